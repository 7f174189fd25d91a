/*
 * Turns a SimpleCharStream into Token objects for the parser package. getNextToken skips the
 * characters in its skip mask, then runs a character-by-character matcher over the fixed literal
 * spellings in jjstrLiteralImages. That matcher is the chain jjMoveStringLiteralDfa0_0 to 25_0,
 * and it hands off to a state-set automaton (jjMoveNfa_0) for text with no fixed image. The
 * literal stage narrows three bitsets of still-possible kinds, where bit k of activeN stands for
 * kind 64N+k; when they empty or input ends, jjStopStringLiteralDfa_0 chooses the automaton state
 * to resume from. Every stage shares the instance fields curChar, jjmatchedKind, jjmatchedPos and
 * the stream. The longest match is then kept, surplus lookahead is pushed back, and jjtoToken and
 * jjtoSpecial decide whether the match is returned, chained as a special token or dropped.
 */
package pelvevo.parser;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Holds one stream plus the scan state that every matching method reads and writes. The methods
 * are not synchronized, and each getNextToken call relies on curChar, jjmatchedKind and
 * jjmatchedPos being left as the previous stage set them.
 */
public class ParserTokenManager implements ParserConstants {

    /**
     * Set through setDebugStream; it starts as standard output.
     */
    public PrintStream debugStream = System.out;
    /**
     * Bit table for characters at or above 128, indexed in jjMoveNfa_0 by (curChar & 0xff) >> 6.
     * Words 0 and 1 are zero and words 2 and 3 are all ones, so only a low byte from 128 to 255
     * passes. For example, code 0xE9 gives index 3 and passes, but code 0x141 gives index 1 and
     * fails.
     */
    static final long[] jjbitVec0 = {0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL};
    /**
     * Successor lists for the automaton, read by index range. Range 0..1 yields states 20 and 27,
     * range 2..4 yields 12, 13 and 14, and range 5..7 yields 1, 2 and 4.
     */
    static final int[] jjnextStates = {20, 27, 12, 13, 14, 1, 2, 4,};
    /**
     * Fixed image for each kind number; jjFillToken uses it instead of the stream text when it is
     * not null. Kinds 1 to 4, 121, 130 and 133 are null, so their image is copied from the input.
     * For example, index 122 is "(" and index 106, "show-concrete-instance-for", is the longest
     * entry at 26 characters.
     */
    public static final String[] jjstrLiteralImages = {"", null, null, null, null, "instance", "max-instance?", "min-instance?", "all-instances?", "max-related?", "min-related?", "max-subs?", "max-g-subs?", "max-l-subs?", "max-kd-subs?", "min-subs?", "min-g-subs?", "min-l-subs?", "min-kd-subs?", "max-sat?", "min-sat?", "max-var?", "min-var?", "sat?", "defuzzify-lom?", "defuzzify-som?", "defuzzify-mom?", "bnp?", "define-truth-constant", "define-concept", "define-primitive-concept", "equivalent-concepts", "define-fuzzy-concept", "define-fuzzy-number", "define-fuzzy-number-range", "define-fuzzy-similarity", "define-fuzzy-equivalence", "related", "define-modifier", "functional", "transitive", "reflexive", "symmetric", "implies-role", "inverse", "inverse-functional", "disjoint", "disjoint-union", "range", "domain", "constraints", "define-fuzzy-logic", "crisp-concept", "crisp-role", "\"", "and", "g-and", "l-and", "implies", "g-implies", "kd-implies", "l-implies", "z-implies", "or", "g-or", "l-or", "not", "some", "b-some", "all", "*top*", "*bottom*", "w-sum", "w-sum-zero", "w-max", "w-min", "self", "ua", "la", "owa", "q-owa", "choquet", "sugeno", "q-sugeno", "tua", "tla", "lua", "lla", "f+",
        "f-", "f*", "f/", "crisp", "left-shoulder", "right-shoulder", "triangular", "trapezoidal", "linear", "modified", "linear-modifier", "triangular-modifier", "show-variables", "show-abstract-fillers", "show-abstract-fillers-for", "show-concrete-fillers", "show-concrete-fillers-for", "show-concrete-instance-for", "show-instances", "show-concepts", "show-language", "free", "binary", "lukasiewicz", "zadeh", "classical", "+", "-", "*", "<=", ">=", "=", null, "(", ")", "[",
        "]", "{", "}", "#", ",", null, "*string*", "*boolean*", null,};
    /**
     * Only one lexical state exists, which is why SwitchTo accepts 0 alone.
     */
    public static final String[] lexStateNames = {"DEFAULT",};
    /**
     * Bit (kind & 63) of word (kind >> 6) marks kinds that getNextToken returns. Word 0 ends in
     * binary 11110001, so kinds 0 and 4 are returned and kinds 1 to 3 are not; words 1 and 2 cover
     * kinds 64 to 127 and 128 to 133 in full.
     */
    static final long[] jjtoToken = {
        0xfffffffffffffff1L, 0xffffffffffffffffL, 0x3fL,};
    /**
     * Same layout; kinds 1, 2 and 3 are flagged. getNextToken never reads this table: any kind not
     * in jjtoToken is simply not returned.
     */
    static final long[] jjtoSkip = {
        0xeL, 0x0L, 0x0L,};
    /**
     * Only kind 3 is flagged, so it is the kind getNextToken links onto the specialToken chain of
     * the next returned token instead of dropping it.
     */
    static final long[] jjtoSpecial = {
        0x8L, 0x0L, 0x0L,};
    /**
     * Source of characters, positions and images. ReInit may replace it.
     */
    protected SimpleCharStream input_stream;

    /**
     * Only stores the new stream.
     */
    public void setDebugStream(PrintStream ds) {
        debugStream = ds;
    }

    /**
     * Runs when the literal stage stops, either because no literal can go on or because input
     * ended. pos is the index of the last character the literal stage accepted, and the sets hold
     * the kinds that were still possible. It returns the automaton state that continues from
     * there, or -1 when none applies. Where the text read so far also forms a kind 121 word, it
     * records kind 121 at pos as the fallback match. For example, "ins" followed by end of input
     * reaches case 2 with kind 5 ("instance") in active0, so kind 121 is recorded at pos 2 and
     * "ins" lexes as one kind 121 token.
     */
    private final int jjStopStringLiteralDfa_0(int pos, long active0, long active1, long active2) {
        switch (pos) {
            case 0:
                // Bit 0 of active2 is kind 128 ("#"), whose continuation is state 28.
                if ((active2 & 0x1L) != 0L) {
                    return 28;
                }
                // Bit 54 of active1 is kind 118 ("<="). A lone "<" therefore falls back to kind
                // 121 and may continue through state 10.
                if ((active1 & 0x40000000000000L) != 0L) {
                    jjmatchedKind = 121;
                    return 10;
                }
                // Bit 52 of active1 is kind 116 ("-"). State 29 lets it grow into a kind 130 or
                // kind 121 match.
                if ((active1 & 0x10000000000000L) != 0L) {
                    return 29;
                }
                // active1 bits 6 and 7 and active2 bits 3 and 4 are the asterisk literals 70, 71,
                // 131 and 132. When one of them or kind 117 is pending, the code returns state 20,
                // which starts the character chain that ends in kind 133.
                if ((active1 & 0x200000000000c0L) == 0L && (active2 & 0x18L) == 0L) {
                    // The masks exclude kinds such as "<=" and ">=", whose prefixes are not kind
                    // 121 words, so -1 stops the automaton at once.
                    if ((active0 & 0xffbfffffffffffe0L) == 0L && (active1 & 0x7ffffffffff3fL) == 0L) {
                        return -1;
                    } else {
                        jjmatchedKind = 121;
                        return 30;
                    }
                }
                return 20;
            // Two characters have been read.
            case 1:
                // Bit 24 of active1 is kind 88 ("f+"), resumed through state 10.
                if ((active1 & 0x1000000L) != 0L) {
                    return 10;
                }
                // Kind 63 ("or") and active1 bits 13, 14, 25 and 27 (kinds 77, 78, 89 and 91) are
                // two-character literals. Their state is returned without touching jjmatchedKind,
                // so a match already recorded at pos 1 stands.
                if ((active0 & 0x8000000000000000L) != 0L || (active1 & 0xa006000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x7fbfffffffffffe0L) == 0L && (active1 & 0x7fffff0ff9f3fL) == 0L) {
                    return -1;
                }
                // For example, "de" then end of input records kind 121 for "de", because several
                // define-... kinds were still live.
                jjmatchedKind = 121;
                jjmatchedPos = 1;
                return 30;
            // From here the cases share one pattern: a first mask tests for pending literals whose
            // prefix is a kind 121 word, and a second test only decides between state 30 and -1.
            case 2:
                if ((active0 & 0x7f3ffffffffffee0L) == 0L && (active1 & 0x7fffff00f1f1bL) == 0L) {
                    if ((active0 & 0x80000000000100L) == 0L && (active1 & 0xf08024L) == 0L) {
                        return -1;
                    } else {
                        return 30;
                    }
                }
                // A literal that ended exactly at pos, such as kind 69 ("all") recorded at 2, has
                // a lower kind number than 121 and must not be overwritten. The pos check keeps
                // it.
                if (jjmatchedPos != 2) {
                    jjmatchedKind = 121;
                    jjmatchedPos = 2;
                }
                return 30;
            case 3:
                // Bits 0, 1, 3, 12 and 46 of active1 (kinds 64, 65, 67, 76 and 110) are
                // four-letter literals. They still get state 30, but no kind 121 is recorded over
                // them.
                if ((active0 & 0x7f3ffffff77fffe0L) == 0L && (active1 & 0x7bffff00f0f10L) == 0L) {
                    if ((active1 & 0x40000000100bL) != 0L) {
                        return 30;
                    }
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 3;
                return 30;
            case 4:
                // Word literals ending at index 4, such as "range", "g-and" and "zadeh", take the
                // plain return 30 branch.
                if ((active0 & 0x331000000000000L) == 0L && (active1 & 0x2000010010f00L) == 0L) {
                    if ((active0 & 0x7c0efffff77fffe0L) == 0L && (active1 & 0x5bfffe00e0010L) == 0L) {
                        return -1;
                    }
                    if (jjmatchedPos != 4) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 4;
                    }
                    return 30;
                }
                return 30;
            case 5:
                // Kind 49 ("domain") and the active1 literals ending at index 5 resume at state 30
                // as-is.
                if ((active0 & 0x2000000000000L) == 0L && (active1 & 0x800a00040010L) == 0L) {
                    if ((active0 & 0x7c3cfffff77fffe0L) == 0L && (active1 & 0x53ff5e00a0200L) == 0L) {
                        return -1;
                    }
                    if (jjmatchedPos != 5) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 5;
                    }
                    return 30;
                }
                return 30;
            case 6:
                // The first mask lists kinds that complete at index 6, such as "related",
                // "inverse", "implies" and "choquet".
                if ((active0 & 0x400382000000000L) == 0L && (active1 & 0x20000L) == 0L) {
                    if ((active0 & 0x783cc7dff77fffe0L) == 0L && (active1 & 0x53ffde0080200L) == 0L) {
                        return -1;
                    }
                    if (jjmatchedPos != 6) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 6;
                    }
                    return 30;
                }
                return 30;
            case 7:
                // Kinds finishing at index 7, such as "instance" and "disjoint", keep their
                // recorded match.
                if ((active0 & 0xc00000000020L) == 0L && (active1 & 0x400080000L) == 0L) {
                    if ((active0 & 0x783c2fdff707ffc0L) == 0L && (active1 & 0x53ff9e0000200L) == 0L) {
                        return -1;
                    }
                    if (jjmatchedPos != 7) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 7;
                    }
                    return 30;
                }
                return 30;
            case 8:
                // Kinds ending at index 8 include "g-implies", "symmetric", "reflexive" and
                // "classical".
                if ((active0 & 0x6800060000000000L) == 0L && (active1 & 0x4000000000000L) == 0L) {
                    if ((active0 & 0x103ca9dff70777c0L) == 0L && (active1 & 0x13ff9e0000200L) == 0L) {
                        return -1;
                    }
                    jjmatchedKind = 121;
                    jjmatchedPos = 8;
                    return 30;
                }
                return 30;
            case 9:
                // The outer test is inverted here: pending kinds that the first mask covers record
                // kind 121, and the others only choose between 30 and -1.
                if ((active0 & 0x1ca85ff70777c0L) == 0L && (active1 & 0x13fe960000000L) == 0L) {
                    if ((active0 & 0x1020018000000000L) == 0L && (active1 & 0x1080000200L) == 0L) {
                        return -1;
                    }
                    return 30;
                }
                if (jjmatchedPos != 9) {
                    jjmatchedKind = 121;
                    jjmatchedPos = 9;
                }
                return 30;
            case 10:
                // Index 10 covers literals such as "constraints" (kind 50) and "lukasiewicz" (kind
                // 112).
                if ((active0 & 0x18a85ff70447c0L) == 0L && (active1 & 0x3ff860000000L) == 0L) {
                    if ((active0 & 0x4000000000000L) == 0L && (active1 & 0x1000100000000L) == 0L) {
                        return -1;
                    }
                    return 30;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 10;
                return 30;
            case 11:
                // Kind 43 ("implies-role") completes at index 11, so no kind 121 is recorded over
                // it.
                if ((active0 & 0x80000000000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x18a05ff70001c0L) == 0L && (active1 & 0x3ff860000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 11;
                return 30;
            case 12:
                // Index 12 is the last character of "crisp-concept", "left-shoulder",
                // "show-concepts" and "show-language".
                if ((active0 & 0x10000000000000L) == 0L && (active1 & 0x300020000000L) == 0L) {
                    if ((active0 & 0x8a05ff7000100L) == 0L && (active1 & 0xff840000000L) == 0L) {
                        return -1;
                    }
                    jjmatchedKind = 121;
                    jjmatchedPos = 12;
                    return 30;
                }
                return 30;
            case 13:
                if ((active0 & 0x800020000000L) == 0L && (active1 & 0x82040000000L) == 0L) {
                    if ((active0 & 0x8205fd0000000L) == 0L && (active1 & 0x7d800000000L) == 0L) {
                        return -1;
                    }
                    jjmatchedKind = 121;
                    jjmatchedPos = 13;
                    return 30;
                }
                return 30;
            case 14:
                // Index 14 finishes "define-modifier" (kind 38) and "linear-modifier" (kind 99).
                if ((active0 & 0x8201fd0000000L) == 0L && (active1 & 0x7d000000000L) == 0L) {
                    if ((active0 & 0x4000000000L) == 0L && (active1 & 0x800000000L) == 0L) {
                        return -1;
                    }
                    return 30;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 14;
                return 30;
            case 15:
                if ((active0 & 0x8201fd0000000L) == 0L && (active1 & 0x7d000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 15;
                return 30;
            case 16:
                if ((active0 & 0x8201fd0000000L) == 0L && (active1 & 0x7d000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 16;
                return 30;
            case 17:
                // Kinds 45 ("inverse-functional") and 51 ("define-fuzzy-logic") end at index 17.
                if ((active0 & 0x8200000000000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x1fd0000000L) == 0L && (active1 & 0x7d000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 17;
                return 30;
            case 18:
                // Index 18 is the last character of "define-fuzzy-number", "equivalent-concepts"
                // and "triangular-modifier".
                if ((active0 & 0x680000000L) == 0L && (active1 & 0x1000000000L) == 0L) {
                    if ((active0 & 0x1950000000L) == 0L && (active1 & 0x7c000000000L) == 0L) {
                        return -1;
                    }
                    if (jjmatchedPos != 18) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 18;
                    }
                    return 30;
                }
                return 30;
            case 19:
                // Kind 32 ("define-fuzzy-concept") ends at index 19.
                if ((active0 & 0x100000000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x1c50000000L) == 0L && (active1 & 0x7c000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 19;
                return 30;
            case 20:
                // Index 20 finishes "define-truth-constant", "show-abstract-fillers" and
                // "show-concrete-fillers".
                if ((active0 & 0x1c40000000L) == 0L && (active1 & 0x40000000000L) == 0L) {
                    if ((active0 & 0x10000000L) == 0L && (active1 & 0x3c000000000L) == 0L) {
                        return -1;
                    }
                    return 30;
                }
                if (jjmatchedPos != 20) {
                    jjmatchedKind = 121;
                    jjmatchedPos = 20;
                }
                return 30;
            case 21:
                if ((active0 & 0x1c40000000L) == 0L && (active1 & 0x68000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 21;
                return 30;
            case 22:
                // Kind 35 ("define-fuzzy-similarity") ends at index 22.
                if ((active0 & 0x800000000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x1440000000L) == 0L && (active1 & 0x68000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 22;
                return 30;
            case 23:
                // Kinds 30 and 36 ("define-primitive-concept" and "define-fuzzy-equivalence") end
                // at index 23.
                if ((active0 & 0x1040000000L) != 0L) {
                    return 30;
                }
                if ((active0 & 0x400000000L) == 0L && (active1 & 0x68000000000L) == 0L) {
                    return -1;
                }
                jjmatchedKind = 121;
                jjmatchedPos = 23;
                return 30;
            case 24:
                // Only kinds 34, 103, 105 and 106 can reach index 24. Kind 106 is the one still
                // one character short, so it alone records kind 121 here.
                if ((active0 & 0x400000000L) == 0L && (active1 & 0x28000000000L) == 0L) {
                    if ((active1 & 0x40000000000L) != 0L) {
                        jjmatchedKind = 121;
                        jjmatchedPos = 24;
                        return 30;
                    }
                    return -1;
                }
                return 30;
            // Index 25 is the end of the longest literal, so nothing resumes past it.
            default:
                return -1;
        }
    }

    /**
     * Resumes the automaton one character after pos, from the state jjStopStringLiteralDfa_0
     * chooses. curChar already holds that character, read by the literal method that gave up.
     */
    private final int jjStartNfa_0(int pos, long active0, long active1, long active2) {
        return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0, active1, active2), pos + 1);
    }

    /**
     * Ends a match that no character can extend. It returns pos + 1, the count of characters read,
     * so getNextToken has nothing to push back. For example, "(" returns 1 with kind 122.
     */
    private int jjStopAtPos(int pos, int kind) {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        return pos + 1;
    }

    /**
     * Entry point after getNextToken has loaded the first character. Single-character literals
     * finish here. Letters start the literal chain with every kind whose spelling begins with that
     * letter, and any other character goes straight to the automaton from state 0. The returned
     * value is the number of characters read, which getNextToken compares with jjmatchedPos to
     * work out how much to push back.
     */
    private int jjMoveStringLiteralDfa0_0() {
        switch (curChar) {
            case '\"':
                return jjStopAtPos(0, 54);
            case '#':
                // Records "#" as kind 128, then lets state 28 try for a longer match at the next
                // character. A comment that reaches a terminator becomes kind 3 and outranks the
                // one-character "#" by length.
                return jjStartNfaWithStates_0(0, 128, 28);
            case '(':
                return jjStopAtPos(0, 122);
            case ')':
                return jjStopAtPos(0, 123);
            case '*':
                // "*" alone is recorded as kind 117 first, so it stands if none of "*top*",
                // "*bottom*", "*string*" or "*boolean*" (active1 192 and active2 24) completes.
                jjmatchedKind = 117;
                return jjMoveStringLiteralDfa1_0(0L, 192L, 24L);
            case '+':
                return jjStopAtPos(0, 115);
            case ',':
                return jjStopAtPos(0, 129);
            case '-':
                // Kind 116 is recorded, and state 29 may extend it into kind 130 or kind 121 text.
                return jjStartNfaWithStates_0(0, 116, 29);
            case '<':
                return jjMoveStringLiteralDfa1_0(0L, 18014398509481984L, 0L);
            case '=':
                return jjStopAtPos(0, 120);
            case '>':
                return jjMoveStringLiteralDfa1_0(0L, 36028797018963968L, 0L);
            case '[':
                return jjStopAtPos(0, 124);
            case ']':
                return jjStopAtPos(0, 125);
            case 'a':
                // The sets are kind 8 ("all-instances?") and kind 55 ("and") in active0, plus kind
                // 69 ("all") as bit 5 of active1.
                return jjMoveStringLiteralDfa1_0(36028797018964224L, 32L, 0L);
            case 'b':
                // 134217728 is bit 27, kind 27 ("bnp?"). The active1 value sets bits 4 and 47,
                // kinds 68 ("b-some") and 111 ("binary").
                return jjMoveStringLiteralDfa1_0(134217728L, 140737488355344L, 0L);
            case 'c':
                return jjMoveStringLiteralDfa1_0(14636698788954112L, 1125900175409152L, 0L);
            case 'd':
                return jjMoveStringLiteralDfa1_0(3026266018021376L, 0L, 0L);
            case 'e':
                return jjMoveStringLiteralDfa1_0(2147483648L, 0L, 0L);
            case 'f':
                return jjMoveStringLiteralDfa1_0(549755813888L, 70368995835904L, 0L);
            case 'g':
                return jjMoveStringLiteralDfa1_0(648518346341351424L, 1L, 0L);
            case 'i':
                return jjMoveStringLiteralDfa1_0(288291948802867232L, 0L, 0L);
            case 'k':
                return jjMoveStringLiteralDfa1_0(1152921504606846976L, 0L, 0L);
            case 'l':
                return jjMoveStringLiteralDfa1_0(2449958197289549824L, 281518475853826L, 0L);
            case 'm':
                return jjMoveStringLiteralDfa1_0(8388288L, 17179869184L, 0L);
            case 'n':
                return jjMoveStringLiteralDfa1_0(0L, 4L, 0L);
            case 'o':
                return jjMoveStringLiteralDfa1_0(Long.MIN_VALUE, 32768L, 0L);
            case 'q':
                return jjMoveStringLiteralDfa1_0(0L, 589824L, 0L);
            case 'r':
                return jjMoveStringLiteralDfa1_0(283811438919680L, 1073741824L, 0L);
            case 's':
                return jjMoveStringLiteralDfa1_0(4398054899712L, 70231305490440L, 0L);
            case 't':
                return jjMoveStringLiteralDfa1_0(1099511627776L, 75165073408L, 0L);
            case 'u':
                return jjMoveStringLiteralDfa1_0(0L, 8192L, 0L);
            case 'w':
                return jjMoveStringLiteralDfa1_0(0L, 3840L, 0L);
            case 'z':
                return jjMoveStringLiteralDfa1_0(4611686018427387904L, 562949953421312L, 0L);
            case '{':
                return jjStopAtPos(0, 126);
            case '}':
                return jjStopAtPos(0, 127);
            default:
                // No literal starts with this character, so state 0 sorts it into kind 121, kind
                // 130, comment or line-end matches, or no match at all.
                return jjMoveNfa_0(0, 0);
        }
    }

    /**
     * Reads the second character and selects the literals whose second letter it is. No narrowing
     * is needed here because the first stage passes exact sets.
     */
    private int jjMoveStringLiteralDfa1_0(long active0, long active1, long active2) {
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(0, active0, active1, active2);
            return 1;
        }
        switch (curChar) {
            case '*':
                // Bit 26 of active1 is kind 90 ("f*"), which ends with jjStopAtPos, so "f*x"
                // yields "f*" and then "x".
                if ((active1 & 0x4000000L) != 0L) {
                    return jjStopAtPos(1, 90);
                }
                break;
            case '+':
                if ((active1 & 0x1000000L) != 0L) {
                    // Kinds 88, 89 and 91 ("f+", "f-", "f/") end with jjStartNfaWithStates_0, so a
                    // following character that the state accepts still extends them into a longer
                    // match.
                    return jjStartNfaWithStates_0(1, 88, 10);
                }
                break;
            case '-':
                if ((active1 & 0x2000000L) != 0L) {
                    return jjStartNfaWithStates_0(1, 89, 30);
                }
                return jjMoveStringLiteralDfa2_0(active0, 7710162562058289152L, active1, 593683L, active2, 0L);
            case '/':
                if ((active1 & 0x8000000L) != 0L) {
                    return jjStartNfaWithStates_0(1, 91, 30);
                }
                break;
            case '=':
                if ((active1 & 0x40000000000000L) != 0L) {
                    return jjStopAtPos(1, 118);
                } else if ((active1 & 0x80000000000000L) != 0L) {
                    return jjStopAtPos(1, 119);
                }
                break;
            case 'a':
                // Bit 13 is kind 77 ("ua") and bit 14 is kind 78 ("la").
                if ((active1 & 0x2000L) != 0L) {
                    return jjStartNfaWithStates_0(1, 77, 30);
                } else if ((active1 & 0x4000L) != 0L) {
                    return jjStartNfaWithStates_0(1, 78, 30);
                }
                return jjMoveStringLiteralDfa2_0(active0, 281474987752000L, active1, 562949953421312L, active2, 0L);
            case 'b':
                return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 128L, active2, 16L);
            case 'd':
                return jjMoveStringLiteralDfa2_0(active0, 1152921504606846976L, active1, 0L, active2, 0L);
            case 'e':
                return jjMoveStringLiteralDfa2_0(active0, 2254546294276096L, active1, 536875008L, active2, 0L);
            case 'h':
                return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 70231305355264L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa2_0(active0, 211106238268544L, active1, 140781511770112L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa2_0(active0, 256L, active1, 1125899917328416L, active2, 0L);
            case 'm':
                return jjMoveStringLiteralDfa2_0(active0, 288239172244733952L, active1, 0L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa2_0(active0, 36081573711314976L, active1, 0L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa2_0(active0, 1688849860263936L, active1, 17179869196L, active2, 0L);
            case 'q':
                return jjMoveStringLiteralDfa2_0(active0, 2147483648L, active1, 0L, active2, 0L);
            case 'r':
                // Bit 63 of active0 is kind 63 ("or"). "o" followed by "r" therefore completes
                // here, while other "r" cases keep narrowing.
                if ((active0 & 0x8000000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(1, 63, 30);
                }
                return jjMoveStringLiteralDfa2_0(active0, 13511898393739264L, active1, 70444174540800L, active2, 0L);
            case 's':
                return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 0L, active2, 8L);
            case 't':
                return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 64L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa2_0(active0, 549755813888L, active1, 281474982215680L, active2, 0L);
            case 'w':
                return jjMoveStringLiteralDfa2_0(active0, 0L, active1, 32768L, active2, 0L);
            case 'y':
                return jjMoveStringLiteralDfa2_0(active0, 4398046511104L, active1, 0L, active2, 0L);
            default:
                break;
        }
        // The character matches no literal's second letter, so the automaton restarts from the
        // state chosen for the one-character prefix.
        return jjStartNfa_0(0, active0, active1, active2);
    }

    /**
     * Each stage from 2 on receives the previous sets (old) and the sets of kinds with this letter
     * at this index (active). It ANDs them, so only kinds that agree on every character so far
     * survive. For example, "an" keeps kind 55 ("and") because its bit is in both the 'a' set and
     * the 'n' set.
     */
    private int jjMoveStringLiteralDfa2_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            // An empty intersection means the character read one stage earlier ended every
            // literal. The fallback uses the old sets and a position one lower, because that
            // character is not part of any literal.
            return jjStartNfa_0(0, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(1, active0, active1, active2);
            return 2;
        }
        switch (curChar) {
            case '-':
                // From here, each case handles one character at index 2. A completed literal
                // either stops, continues into the automaton, or is recorded while longer literals
                // stay live.
                return jjMoveStringLiteralDfa3_0(active0, 1152921504606846976L, active1, 0L, active2, 0L);
            case 'a':
                // Bit 15 is "owa" (kind 79), and bits 20 to 23 are "tua", "tla", "lua" and "lla"
                // (kinds 84 to 87).
                if ((active1 & 0x8000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 79, 30);
                } else if ((active1 & 0x100000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 84, 30);
                } else if ((active1 & 0x200000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 85, 30);
                } else if ((active1 & 0x400000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 86, 30);
                } else if ((active1 & 0x800000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 87, 30);
                }
                return jjMoveStringLiteralDfa3_0(active0, 216173881625411584L, active1, 1125904201809920L, active2, 0L);
            case 'd':
                // Bit 55 completes "and". State 30 then decides whether a following character
                // turns it into kind 121 text such as "andx".
                if ((active0 & 0x80000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(2, 55, 30);
                }
                return jjMoveStringLiteralDfa3_0(active0, 0L, active1, 562967133290496L, active2, 0L);
            case 'e':
                return jjMoveStringLiteralDfa3_0(active0, 0L, active1, 70368744177664L, active2, 0L);
            case 'f':
                return jjMoveStringLiteralDfa3_0(active0, 2254408855322624L, active1, 536870912L, active2, 0L);
            case 'g':
                return jjMoveStringLiteralDfa3_0(active0, 0L, active1, 1074003968L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa3_0(active0, 7507500578826616832L, active1, 71135395840L, active2, 0L);
            case 'k':
                return jjMoveStringLiteralDfa3_0(active0, 0L, active1, 281474976710656L, active2, 0L);
            case 'l':
                // "all" (kind 69) is recorded but scanning goes on, because kind 8
                // ("all-instances?") shares its prefix. If that fails, the recorded match at pos 2
                // is what getNextToken sees.
                if ((active1 & 0x20L) != 0L) {
                    jjmatchedKind = 69;
                    jjmatchedPos = 2;
                }
                return jjMoveStringLiteralDfa3_0(active0, 137438953728L, active1, 4096L, active2, 0L);
            case 'm':
                return jjMoveStringLiteralDfa3_0(active0, 567347999932416L, active1, 3080L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa3_0(active0, 1407924645102720L, active1, 140780438028288L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa3_0(active0, 0L, active1, 70231305420995L, active2, 16L);
            case 'p':
                return jjMoveStringLiteralDfa3_0(active0, 288239172378951680L, active1, 0L, active2, 0L);
            case 's':
                return jjMoveStringLiteralDfa3_0(active0, 211106232533024L, active1, 525072L, active2, 0L);
            case 't':
                // Bit 2 of active1 completes "not" (kind 66).
                if ((active1 & 0x4L) != 0L) {
                    return jjStartNfaWithStates_0(2, 66, 30);
                }
                return jjMoveStringLiteralDfa3_0(active0, 8388608L, active1, 0L, active2, 8L);
            case 'u':
                return jjMoveStringLiteralDfa3_0(active0, 2147483648L, active1, 0L, active2, 0L);
            case 'v':
                return jjMoveStringLiteralDfa3_0(active0, 52776558133248L, active1, 0L, active2, 0L);
            case 'x':
                return jjMoveStringLiteralDfa3_0(active0, 2652736L, active1, 0L, active2, 0L);
            default:
                break;
        }
        // Neither the character nor any literal fits, so matching continues from the state for the
        // two characters already accepted.
        return jjStartNfa_0(1, active0, active1, active2);
    }

    /**
     * Same narrowing step for index 3. "sat?" and "bnp?" end here on "?", and several four-letter
     * words end on other letters.
     */
    private int jjMoveStringLiteralDfa3_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(1, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(2, active0, active1, active2);
            return 3;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa4_0(active0, 8388544L, active1, 0L, active2, 0L);
            case '?':
                // Bit 23 is "sat?" (kind 23) and bit 27 is "bnp?" (kind 27). Both stop at once,
                // since nothing extends past "?".
                if ((active0 & 0x800000L) != 0L) {
                    return jjStopAtPos(3, 23);
                } else if ((active0 & 0x8000000L) != 0L) {
                    return jjStopAtPos(3, 27);
                }
                break;
            case 'a':
                return jjMoveStringLiteralDfa4_0(active0, 563087392374784L, active1, 422283332027392L, active2, 0L);
            case 'c':
                return jjMoveStringLiteralDfa4_0(active0, 549755813888L, active1, 0L, active2, 0L);
            case 'e':
                // "some" is kind 67 and "free" is kind 110. Both may still grow into kind 121 text
                // through state 30.
                if ((active1 & 0x8L) != 0L) {
                    return jjStartNfaWithStates_0(3, 67, 30);
                } else if ((active1 & 0x400000000000L) != 0L) {
                    return jjStartNfaWithStates_0(3, 110, 30);
                }
                return jjMoveStringLiteralDfa4_0(active0, 52776558133248L, active1, 562992903356416L, active2, 0L);
            case 'f':
                // "self" is kind 76.
                if ((active1 & 0x1000L) != 0L) {
                    return jjStartNfaWithStates_0(3, 76, 30);
                }
                break;
            case 'g':
                return jjMoveStringLiteralDfa4_0(active0, 281474976710656L, active1, 0L, active2, 0L);
            case 'h':
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 1073741824L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa4_0(active0, 1155173716468957184L, active1, 17179871232L, active2, 0L);
            case 'j':
                return jjMoveStringLiteralDfa4_0(active0, 211106232532992L, active1, 0L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa4_0(active0, 288241371267989504L, active1, 0L, active2, 0L);
            case 'm':
                return jjMoveStringLiteralDfa4_0(active0, 7493994177991016448L, active1, 0L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa4_0(active0, 216173881625411584L, active1, 0L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 16L, active2, 16L);
            case 'p':
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 4294967360L, active2, 0L);
            case 'q':
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 131072L, active2, 0L);
            case 'r':
                // Bits 0 and 1 of active1 complete "g-or" (kind 64) and "l-or" (kind 65).
                if ((active1 & 0x1L) != 0L) {
                    return jjStartNfaWithStates_0(3, 64, 30);
                } else if ((active1 & 0x2L) != 0L) {
                    return jjStartNfaWithStates_0(3, 65, 30);
                }
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 0L, active2, 8L);
            case 's':
                return jjMoveStringLiteralDfa4_0(active0, 14636698788954112L, active1, 1125900175278080L, active2, 0L);
            case 't':
                return jjMoveStringLiteralDfa4_0(active0, 32L, active1, 536871040L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa4_0(active0, 117440512L, active1, 525056L, active2, 0L);
            case 'w':
                return jjMoveStringLiteralDfa4_0(active0, 0L, active1, 70231305289728L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(2, active0, active1, active2);
    }

    /**
     * Index 4 step. "*top*" stops here, and "w-sum" and "crisp" are recorded while longer
     * spellings that share their prefix stay possible.
     */
    private int jjMoveStringLiteralDfa4_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(2, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(3, active0, active1, active2);
            return 4;
        }
        switch (curChar) {
            case '*':
                // Bit 6 of active1 completes "*top*" (kind 70), and it stops at the closing "*".
                if ((active1 & 0x40L) != 0L) {
                    return jjStopAtPos(4, 70);
                }
                break;
            case '-':
                return jjMoveStringLiteralDfa5_0(active0, 0L, active1, 70231842095104L, active2, 0L);
            case 'a':
                // Bit 16 of active1 completes "q-owa" (kind 80).
                if ((active1 & 0x10000L) != 0L) {
                    return jjStartNfaWithStates_0(4, 80, 30);
                }
                return jjMoveStringLiteralDfa5_0(active0, 32L, active1, 42949672960L, active2, 0L);
            case 'd':
                // Bits 56 and 57 complete "g-and" and "l-and".
                if ((active0 & 0x100000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(4, 56, 30);
                } else if ((active0 & 0x200000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(4, 57, 30);
                }
                break;
            case 'e':
                if ((active0 & 0x1000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(4, 48, 30);
                }
                return jjMoveStringLiteralDfa5_0(active0, 6597069766656L, active1, 4294967296L, active2, 0L);
            case 'f':
                return jjMoveStringLiteralDfa5_0(active0, 0L, active1, 17179869184L, active2, 0L);
            case 'g':
                return jjMoveStringLiteralDfa5_0(active0, 69632L, active1, 524288L, active2, 0L);
            case 'h':
                if ((active1 & 0x2000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(4, 113, 30);
                }
                break;
            case 'i':
                return jjMoveStringLiteralDfa5_0(active0, 288802122198155712L, active1, 0L, active2, 8L);
            case 'k':
                return jjMoveStringLiteralDfa5_0(active0, 278528L, active1, 0L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa5_0(active0, 139264L, active1, 0L, active2, 16L);
            case 'm':
                // "w-sum" (kind 72) is recorded at index 4 while "w-sum-zero" (kind 73) stays
                // live. "w-sum-" followed by end of input therefore still returns "w-sum" and
                // pushes back the "-".
                if ((active1 & 0x100L) != 0L) {
                    jjmatchedKind = 72;
                    jjmatchedPos = 4;
                }
                return jjMoveStringLiteralDfa5_0(active0, 1152921504606846976L, active1, 528L, active2, 0L);
            case 'n':
                if ((active1 & 0x800L) != 0L) {
                    return jjStartNfaWithStates_0(4, 75, 30);
                }
                return jjMoveStringLiteralDfa5_0(active0, 2252209714626560L, active1, 70867222528L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa5_0(active0, 211106232532992L, active1, 0L, active2, 0L);
            case 'p':
                // "crisp" (kind 92) is recorded while "crisp-concept" and "crisp-role" (bits 52
                // and 53 of the next set) stay live.
                if ((active1 & 0x10000000L) != 0L) {
                    jjmatchedKind = 92;
                    jjmatchedPos = 4;
                }
                return jjMoveStringLiteralDfa5_0(active0, 7507500578826616832L, active1, 0L, active2, 0L);
            case 'r':
                return jjMoveStringLiteralDfa5_0(active0, 52776558134784L, active1, 140737488355328L, active2, 0L);
            case 's':
                return jjMoveStringLiteralDfa5_0(active0, 1099513235456L, active1, 1407374883553280L, active2, 0L);
            case 't':
                return jjMoveStringLiteralDfa5_0(active0, 1126587101609984L, active1, 1073741952L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa5_0(active0, 0L, active1, 131072L, active2, 0L);
            case 'v':
                return jjMoveStringLiteralDfa5_0(active0, 2153775104L, active1, 0L, active2, 0L);
            case 'x':
                // Bit 10 of active1 completes "w-max" (kind 74). "w-min" (kind 75) completes on
                // 'n' above.
                if ((active1 & 0x400L) != 0L) {
                    return jjStartNfaWithStates_0(4, 74, 30);
                }
                break;
            case 'z':
                return jjMoveStringLiteralDfa5_0(active0, 117440512L, active1, 0L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(3, active0, active1, active2);
    }

    /**
     * Index 5 step.
     */
    private int jjMoveStringLiteralDfa5_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(3, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(4, active0, active1, active2);
            return 5;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa6_0(active0, 13510798882320384L, active1, 1073742336L, active2, 0L);
            case 'a':
                return jjMoveStringLiteralDfa6_0(active0, 2155347968L, active1, 824633720832L, active2, 0L);
            case 'c':
                return jjMoveStringLiteralDfa6_0(active0, 0L, active1, 25288767438848L, active2, 0L);
            case 'd':
                return jjMoveStringLiteralDfa6_0(active0, 278528L, active1, 0L, active2, 0L);
            case 'e':
                // Bit 4 of active1 completes "b-some" (kind 68).
                if ((active1 & 0x10L) != 0L) {
                    return jjStartNfaWithStates_0(5, 68, 30);
                }
                return jjMoveStringLiteralDfa6_0(active0, 290491519398315520L, active1, 655360L, active2, 16L);
            case 'g':
                return jjMoveStringLiteralDfa6_0(active0, 0L, active1, 70866960384L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa6_0(active0, 212755499974656L, active1, 1416188156444672L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa6_0(active0, 7493989779944505344L, active1, 35184372088832L, active2, 0L);
            case 'n':
                // Bit 49 completes "domain".
                if ((active0 & 0x2000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(5, 49, 30);
                }
                return jjMoveStringLiteralDfa6_0(active0, 480L, active1, 0L, active2, 8L);
            case 'o':
                // Bit 18 of active1 completes "sugeno" (kind 82).
                if ((active1 & 0x40000L) != 0L) {
                    return jjStartNfaWithStates_0(5, 82, 30);
                }
                return jjMoveStringLiteralDfa6_0(active0, 0L, active1, 128L, active2, 0L);
            case 'p':
                return jjMoveStringLiteralDfa6_0(active0, 1152921504606846976L, active1, 0L, active2, 0L);
            case 'r':
                // "linear" (kind 97) is recorded while "linear-modifier" (kind 99, bit 35 in the
                // next set) stays possible.
                if ((active1 & 0x200000000L) != 0L) {
                    jjmatchedKind = 97;
                    jjmatchedPos = 5;
                }
                return jjMoveStringLiteralDfa6_0(active0, 1125899906842624L, active1, 34359738368L, active2, 0L);
            case 's':
                return jjMoveStringLiteralDfa6_0(active0, 52776558133248L, active1, 536870912L, active2, 0L);
            case 't':
                return jjMoveStringLiteralDfa6_0(active0, 4398046511104L, active1, 0L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa6_0(active0, 34816L, active1, 0L, active2, 0L);
            case 'v':
                return jjMoveStringLiteralDfa6_0(active0, 0L, active1, 137438953472L, active2, 0L);
            case 'x':
                return jjMoveStringLiteralDfa6_0(active0, 2199023255552L, active1, 0L, active2, 0L);
            case 'y':
                // Bit 47 of active1 completes "binary" (kind 111).
                if ((active1 & 0x800000000000L) != 0L) {
                    return jjStartNfaWithStates_0(5, 111, 30);
                }
                break;
            case 'z':
                return jjMoveStringLiteralDfa6_0(active0, 117440512L, active1, 4294967296L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(4, active0, active1, active2);
    }

    /**
     * Index 6 step. "related" and "choquet" complete here, and "inverse" and "implies" are
     * recorded with longer forms pending.
     */
    private int jjMoveStringLiteralDfa6_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(4, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(5, active0, active1, active2);
            return 6;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa7_0(active0, 2252209714905088L, active1, 34359738368L, active2, 0L);
            case 'a':
                return jjMoveStringLiteralDfa7_0(active0, 1125899906842624L, active1, 35321811042304L, active2, 16L);
            case 'b':
                return jjMoveStringLiteralDfa7_0(active0, 34816L, active1, 824633720832L, active2, 0L);
            case 'c':
                return jjMoveStringLiteralDfa7_0(active0, 4503599627370528L, active1, 1125899906842624L, active2, 0L);
            case 'd':
                // Bit 37 completes "related".
                if ((active0 & 0x2000000000L) != 0L) {
                    return jjStartNfaWithStates_0(6, 37, 30);
                }
                break;
            case 'e':
                // "inverse" (kind 44) is recorded at index 6; "inverse-functional" (kind 45) may
                // still match.
                if ((active0 & 0x100000000000L) != 0L) {
                    jjmatchedKind = 44;
                    jjmatchedPos = 6;
                }
                return jjMoveStringLiteralDfa7_0(active0, 35184372088832L, active1, 281492156579840L, active2, 0L);
            case 'g':
                return jjMoveStringLiteralDfa7_0(active0, 0L, active1, 0L, active2, 8L);
            case 'h':
                return jjMoveStringLiteralDfa7_0(active0, 0L, active1, 536870912L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa7_0(active0, 7493991979085201408L, active1, 0L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa7_0(active0, 1152921506754332160L, active1, 0L, active2, 0L);
            case 'm':
                return jjMoveStringLiteralDfa7_0(active0, 0L, active1, 128L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa7_0(active0, 211106232532992L, active1, 8796093546496L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa7_0(active0, 549755813888L, active1, 25293062406144L, active2, 0L);
            case 'r':
                return jjMoveStringLiteralDfa7_0(active0, 9011597307543552L, active1, 0L, active2, 0L);
            case 's':
                // "implies" (kind 58) is recorded at index 6; "implies-role" (kind 43) may still
                // match.
                if ((active0 & 0x400000000000000L) != 0L) {
                    jjmatchedKind = 58;
                    jjmatchedPos = 6;
                }
                return jjMoveStringLiteralDfa7_0(active0, 8796093231552L, active1, 1073741824L, active2, 0L);
            case 't':
                // Bit 17 of active1 completes "choquet" (kind 81).
                if ((active1 & 0x20000L) != 0L) {
                    return jjStartNfaWithStates_0(6, 81, 30);
                }
                return jjMoveStringLiteralDfa7_0(active0, 1099513200640L, active1, 0L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa7_0(active0, 0L, active1, 70866960384L, active2, 0L);
            case 'z':
                return jjMoveStringLiteralDfa7_0(active0, 0L, active1, 512L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(5, active0, active1, active2);
    }

    /**
     * Index 7 step. Several "?"-terminated queries and two asterisk literals end here.
     */
    private int jjMoveStringLiteralDfa7_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(5, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(6, active0, active1, active2);
            return 7;
        }
        switch (curChar) {
            case '*':
                // "*bottom*" (kind 71) and "*string*" (kind 131) both have eight characters and
                // stop on their closing "*".
                if ((active1 & 0x80L) != 0L) {
                    return jjStopAtPos(7, 71);
                } else if ((active2 & 0x8L) != 0L) {
                    return jjStopAtPos(7, 131);
                }
                break;
            case '-':
                return jjMoveStringLiteralDfa8_0(active0, 43980465111040L, active1, 0L, active2, 0L);
            case '?':
                // Bits 19 to 22 are "max-sat?", "min-sat?", "max-var?" and "min-var?".
                if ((active0 & 0x80000L) != 0L) {
                    return jjStopAtPos(7, 19);
                } else if ((active0 & 0x100000L) != 0L) {
                    return jjStopAtPos(7, 20);
                } else if ((active0 & 0x200000L) != 0L) {
                    return jjStopAtPos(7, 21);
                } else if ((active0 & 0x400000L) != 0L) {
                    return jjStopAtPos(7, 22);
                }
                break;
            case 'a':
                return jjMoveStringLiteralDfa8_0(active0, 1536L, active1, 1125899906842624L, active2, 0L);
            case 'c':
                return jjMoveStringLiteralDfa8_0(active0, 536870912L, active1, 0L, active2, 0L);
            case 'd':
                // Bit 34 of active1 completes "modified" (kind 98).
                if ((active1 & 0x400000000L) != 0L) {
                    return jjStartNfaWithStates_0(7, 98, 30);
                }
                break;
            case 'e':
                // Bit 5 completes "instance" (kind 5). "instance" followed by more word characters
                // becomes kind 121 through state 30.
                if ((active0 & 0x20L) != 0L) {
                    return jjStartNfaWithStates_0(7, 5, 30);
                }
                return jjMoveStringLiteralDfa8_0(active0, 7493989782091988992L, active1, 512L, active2, 0L);
            case 'f':
                return jjMoveStringLiteralDfa8_0(active0, 2251933075111936L, active1, 0L, active2, 0L);
            case 'h':
                return jjMoveStringLiteralDfa8_0(active0, 0L, active1, 1073741824L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa8_0(active0, 1154052902071828480L, active1, 4294967296L, active2, 0L);
            case 'l':
                return jjMoveStringLiteralDfa8_0(active0, 0L, active1, 70866960384L, active2, 0L);
            case 'm':
                return jjMoveStringLiteralDfa8_0(active0, 274877906944L, active1, 34359738368L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa8_0(active0, 549755813888L, active1, 60473139527680L, active2, 16L);
            case 'o':
                // Bit 19 of active1 completes "q-sugeno" (kind 83).
                if ((active1 & 0x80000L) != 0L) {
                    return jjStartNfaWithStates_0(7, 83, 30);
                }
                return jjMoveStringLiteralDfa8_0(active0, 13510798882111488L, active1, 536870912L, active2, 0L);
            case 'p':
                return jjMoveStringLiteralDfa8_0(active0, 1073741824L, active1, 0L, active2, 0L);
            case 'r':
                return jjMoveStringLiteralDfa8_0(active0, 0L, active1, 137438953472L, active2, 0L);
            case 's':
                return jjMoveStringLiteralDfa8_0(active0, 313344L, active1, 9620726743040L, active2, 0L);
            case 't':
                // "disjoint" (kind 46) is recorded while "disjoint-union" (kind 47) stays live.
                if ((active0 & 0x400000000000L) != 0L) {
                    jjmatchedKind = 46;
                    jjmatchedPos = 7;
                }
                return jjMoveStringLiteralDfa8_0(active0, 140737756791232L, active1, 0L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa8_0(active0, 208896L, active1, 0L, active2, 0L);
            case 'v':
                return jjMoveStringLiteralDfa8_0(active0, 2199023255552L, active1, 0L, active2, 0L);
            case 'w':
                return jjMoveStringLiteralDfa8_0(active0, 0L, active1, 281474976710656L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(6, active0, active1, active2);
    }

    /**
     * Index 8 step.
     */
    private int jjMoveStringLiteralDfa8_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(6, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(7, active0, active1, active2);
            return 8;
        }
        switch (curChar) {
            case '*':
                // Bit 4 of active2 completes "*boolean*" (kind 132), the last kind above 127 in
                // the literal chain.
                if ((active2 & 0x10L) != 0L) {
                    return jjStopAtPos(8, 132);
                }
                break;
            case '-':
                return jjMoveStringLiteralDfa9_0(active0, 140737488355328L, active1, 0L, active2, 0L);
            case '?':
                // Bits 11 and 15 are "max-subs?" and "min-subs?".
                if ((active0 & 0x800L) != 0L) {
                    return jjStopAtPos(8, 11);
                } else if ((active0 & 0x8000L) != 0L) {
                    return jjStopAtPos(8, 15);
                }
                break;
            case 'a':
                return jjMoveStringLiteralDfa9_0(active0, 549755814336L, active1, 70866960384L, active2, 0L);
            case 'b':
                return jjMoveStringLiteralDfa9_0(active0, 208896L, active1, 0L, active2, 0L);
            case 'c':
                if ((active0 & 0x40000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 42, 30);
                }
                return jjMoveStringLiteralDfa9_0(active0, 0L, active1, 25288767438848L, active2, 0L);
            case 'd':
                return jjMoveStringLiteralDfa9_0(active0, 0L, active1, 4294967296L, active2, 0L);
            case 'e':
                if ((active0 & 0x20000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 41, 30);
                }
                return jjMoveStringLiteralDfa9_0(active0, 1152921504606846976L, active1, 0L, active2, 0L);
            case 'f':
                return jjMoveStringLiteralDfa9_0(active0, 35184372088832L, active1, 0L, active2, 0L);
            case 'g':
                return jjMoveStringLiteralDfa9_0(active0, 0L, active1, 35184372088832L, active2, 0L);
            case 'i':
                return jjMoveStringLiteralDfa9_0(active0, 0L, active1, 281612415664128L, active2, 0L);
            case 'l':
                // Bit 50 of active1 completes "classical" (kind 114).
                if ((active1 & 0x4000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 114, 30);
                }
                return jjMoveStringLiteralDfa9_0(active0, 9007199254740992L, active1, 0L, active2, 0L);
            case 'n':
                return jjMoveStringLiteralDfa9_0(active0, 5629501681696768L, active1, 0L, active2, 0L);
            case 'o':
                return jjMoveStringLiteralDfa9_0(active0, 275414777856L, active1, 35433480192L, active2, 0L);
            case 'r':
                return jjMoveStringLiteralDfa9_0(active0, 8797435199488L, active1, 512L, active2, 0L);
            case 's':
                // Bits 59, 61 and 62 complete "g-implies", "l-implies" and "z-implies".
                if ((active0 & 0x800000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 59, 30);
                } else if ((active0 & 0x2000000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 61, 30);
                } else if ((active0 & 0x4000000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(8, 62, 30);
                }
                break;
            case 't':
                return jjMoveStringLiteralDfa9_0(active0, 1536L, active1, 9620726743040L, active2, 0L);
            case 'u':
                return jjMoveStringLiteralDfa9_0(active0, 2251932957949952L, active1, 536870912L, active2, 0L);
            case 'v':
                return jjMoveStringLiteralDfa9_0(active0, 1099511627776L, active1, 0L, active2, 0L);
            case 'y':
                return jjMoveStringLiteralDfa9_0(active0, 117440512L, active1, 0L, active2, 0L);
            default:
                break;
        }
        return jjStartNfa_0(7, active0, active1, active2);
    }

    /**
     * No literal above kind 127 is longer than nine characters, so from this stage on active2 is
     * dropped and zero is passed in its place.
     */
    private int jjMoveStringLiteralDfa9_0(long old0, long active0, long old1, long active1, long old2, long active2) {
        if (((active0 &= old0) | (active1 &= old1) | (active2 &= old2)) == 0L) {
            return jjStartNfa_0(7, old0, old1, old2);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(8, active0, active1, 0L);
            return 9;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa10_0(active0, 117440512L, active1, 0L);
            case 'a':
                return jjMoveStringLiteralDfa10_0(active0, 0L, active1, 8937826942976L);
            case 'b':
                return jjMoveStringLiteralDfa10_0(active0, 278528L, active1, 0L);
            case 'c':
                return jjMoveStringLiteralDfa10_0(active0, 4503599627370496L, active1, 281474976710656L);
            case 'd':
                return jjMoveStringLiteralDfa10_0(active0, 274877906944L, active1, 34359738368L);
            case 'e':
                // Bit 40 completes "transitive" and bit 53 completes "crisp-role".
                if ((active0 & 0x10000000000L) != 0L) {
                    return jjStartNfaWithStates_0(9, 40, 30);
                } else if ((active0 & 0x20000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(9, 53, 30);
                }
                return jjMoveStringLiteralDfa10_0(active0, 1536L, active1, 17592186044416L);
            case 'i':
                return jjMoveStringLiteralDfa10_0(active0, 1073741824L, active1, 0L);
            case 'l':
                // Bit 39 completes "functional".
                if ((active0 & 0x8000000000L) != 0L) {
                    return jjStartNfaWithStates_0(9, 39, 30);
                }
                return jjMoveStringLiteralDfa10_0(active0, 0L, active1, 536870912L);
            case 'n':
                return jjMoveStringLiteralDfa10_0(active0, 536871360L, active1, 0L);
            case 'o':
                // Bit 9 of active1 completes "w-sum-zero" (kind 73).
                if ((active1 & 0x200L) != 0L) {
                    return jjStartNfaWithStates_0(9, 73, 30);
                }
                return jjMoveStringLiteralDfa10_0(active0, 8796093022208L, active1, 0L);
            case 'r':
                // "triangular" (kind 95) is recorded while "triangular-modifier" (kind 100) stays
                // live.
                if ((active1 & 0x80000000L) != 0L) {
                    jjmatchedKind = 95;
                    jjmatchedPos = 9;
                }
                return jjMoveStringLiteralDfa10_0(active0, 0L, active1, 8589934592000L);
            case 's':
                // Bit 60 completes "kd-implies".
                if ((active0 & 0x1000000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(9, 60, 30);
                }
                return jjMoveStringLiteralDfa10_0(active0, 208896L, active1, 0L);
            case 't':
                return jjMoveStringLiteralDfa10_0(active0, 1125902054326272L, active1, 0L);
            case 'u':
                return jjMoveStringLiteralDfa10_0(active0, 175922128879616L, active1, 35185445830656L);
            case 'z':
                return jjMoveStringLiteralDfa10_0(active0, 2251932957671424L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(8, active0, active1, 0L);
    }

    /**
     * Index 10 step, on two sets only.
     */
    private int jjMoveStringLiteralDfa10_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(8, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(9, active0, active1, 0L);
            return 10;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa11_0(active0, 2147483648L, active1, 68719476736L);
            case '?':
                // Bits 12, 13, 16 and 17 are "max-g-subs?", "max-l-subs?", "min-g-subs?" and
                // "min-l-subs?".
                if ((active0 & 0x1000L) != 0L) {
                    return jjStopAtPos(10, 12);
                } else if ((active0 & 0x2000L) != 0L) {
                    return jjStopAtPos(10, 13);
                } else if ((active0 & 0x10000L) != 0L) {
                    return jjStopAtPos(10, 16);
                } else if ((active0 & 0x20000L) != 0L) {
                    return jjStopAtPos(10, 17);
                }
                break;
            case 'a':
                return jjMoveStringLiteralDfa11_0(active0, 0L, active1, 36009005809664L);
            case 'b':
                return jjMoveStringLiteralDfa11_0(active0, 0L, active1, 137438953472L);
            case 'c':
                return jjMoveStringLiteralDfa11_0(active0, 536871360L, active1, 0L);
            case 'd':
                return jjMoveStringLiteralDfa11_0(active0, 1536L, active1, 536870912L);
            case 'e':
                return jjMoveStringLiteralDfa11_0(active0, 4503599627370496L, active1, 7696581394432L);
            case 'i':
                return jjMoveStringLiteralDfa11_0(active0, 274877906944L, active1, 34359738368L);
            case 'l':
                // Bit 32 of active1 completes "trapezoidal" (kind 96).
                if ((active1 & 0x100000000L) != 0L) {
                    return jjStartNfaWithStates_0(10, 96, 30);
                }
                return jjMoveStringLiteralDfa11_0(active0, 8796109799424L, active1, 1073741824L);
            case 'm':
                return jjMoveStringLiteralDfa11_0(active0, 1140850688L, active1, 0L);
            case 'n':
                return jjMoveStringLiteralDfa11_0(active0, 175921860444160L, active1, 8796093022208L);
            case 'p':
                return jjMoveStringLiteralDfa11_0(active0, 0L, active1, 17592186044416L);
            case 's':
                // Bit 50 completes "constraints".
                if ((active0 & 0x4000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(10, 50, 30);
                }
                return jjMoveStringLiteralDfa11_0(active0, 33832960L, active1, 0L);
            case 't':
                return jjMoveStringLiteralDfa11_0(active0, 268435456L, active1, 0L);
            case 'z':
                // Bit 48 of active1 completes "lukasiewicz" (kind 112).
                if ((active1 & 0x1000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(10, 112, 30);
                }
                return jjMoveStringLiteralDfa11_0(active0, 2251932957671424L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(9, active0, active1, 0L);
    }

    /**
     * Index 11 step.
     */
    private int jjMoveStringLiteralDfa11_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(9, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(10, active0, active1, 0L);
            return 11;
        }
        switch (curChar) {
            case '?':
                // Bits 9, 10, 14 and 18 are "max-related?", "min-related?", "max-kd-subs?" and
                // "min-kd-subs?".
                if ((active0 & 0x200L) != 0L) {
                    return jjStopAtPos(11, 9);
                } else if ((active0 & 0x400L) != 0L) {
                    return jjStopAtPos(11, 10);
                } else if ((active0 & 0x4000L) != 0L) {
                    return jjStopAtPos(11, 14);
                } else if ((active0 & 0x40000L) != 0L) {
                    return jjStopAtPos(11, 18);
                }
                break;
            case 'c':
                return jjMoveStringLiteralDfa12_0(active0, 35186519572480L, active1, 9620726743040L);
            case 'd':
                return jjMoveStringLiteralDfa12_0(active0, 0L, active1, 1073741824L);
            case 'e':
                // Bit 43 completes "implies-role".
                if ((active0 & 0x80000000000L) != 0L) {
                    return jjStartNfaWithStates_0(11, 43, 30);
                }
                return jjMoveStringLiteralDfa12_0(active0, 536871360L, active1, 536870912L);
            case 'f':
                return jjMoveStringLiteralDfa12_0(active0, 274877906944L, active1, 34359738368L);
            case 'g':
                return jjMoveStringLiteralDfa12_0(active0, 0L, active1, 35184372088832L);
            case 'h':
                return jjMoveStringLiteralDfa12_0(active0, 268435456L, active1, 0L);
            case 'i':
                return jjMoveStringLiteralDfa12_0(active0, 140738562097152L, active1, 0L);
            case 'l':
                return jjMoveStringLiteralDfa12_0(active0, 0L, active1, 137438953472L);
            case 'm':
                return jjMoveStringLiteralDfa12_0(active0, 0L, active1, 68719476736L);
            case 'o':
                return jjMoveStringLiteralDfa12_0(active0, 117440512L, active1, 0L);
            case 'p':
                return jjMoveStringLiteralDfa12_0(active0, 4503599627370496L, active1, 0L);
            case 't':
                return jjMoveStringLiteralDfa12_0(active0, 0L, active1, 25288767438848L);
            case 'y':
                return jjMoveStringLiteralDfa12_0(active0, 2251932957671424L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(10, active0, active1, 0L);
    }

    /**
     * Index 12 step.
     */
    private int jjMoveStringLiteralDfa12_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(10, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(11, active0, active1, 0L);
            return 12;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa13_0(active0, 2251933226106880L, active1, 0L);
            case '?':
                // Bits 6 and 7 are "max-instance?" and "min-instance?".
                if ((active0 & 0x40L) != 0L) {
                    return jjStopAtPos(12, 6);
                } else if ((active0 & 0x80L) != 0L) {
                    return jjStopAtPos(12, 7);
                }
                break;
            case 'e':
                if ((active1 & 0x200000000000L) != 0L) {
                    return jjStartNfaWithStates_0(12, 109, 30);
                }
                return jjMoveStringLiteralDfa13_0(active0, 0L, active1, 16631187111936L);
            case 'i':
                return jjMoveStringLiteralDfa13_0(active0, 274877906944L, active1, 34359738368L);
            case 'm':
                return jjMoveStringLiteralDfa13_0(active0, 117440512L, active1, 0L);
            case 'o':
                return jjMoveStringLiteralDfa13_0(active0, 140739635838976L, active1, 68719476736L);
            case 'p':
                return jjMoveStringLiteralDfa13_0(active0, 536870912L, active1, 0L);
            case 'r':
                // Bit 29 of active1 completes "left-shoulder" (kind 93).
                if ((active1 & 0x20000000L) != 0L) {
                    return jjStartNfaWithStates_0(12, 93, 30);
                }
                break;
            case 's':
                if ((active1 & 0x100000000000L) != 0L) {
                    return jjStartNfaWithStates_0(12, 108, 30);
                }
                return jjMoveStringLiteralDfa13_0(active0, 256L, active1, 0L);
            case 't':
                // Bit 52 completes "crisp-concept".
                if ((active0 & 0x10000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(12, 52, 30);
                }
                return jjMoveStringLiteralDfa13_0(active0, 35185445830656L, active1, 824633720832L);
            default:
                break;
        }
        return jjStartNfa_0(11, active0, active1, 0L);
    }

    /**
     * Index 13 step.
     */
    private int jjMoveStringLiteralDfa13_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(11, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(12, active0, active1, 0L);
            return 13;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa14_0(active0, 0L, active1, 8521215115264L);
            case '?':
                // Bit 8 is "all-instances?", and bits 24 to 26 are the three "defuzzify-" queries.
                if ((active0 & 0x100L) != 0L) {
                    return jjStopAtPos(13, 8);
                } else if ((active0 & 0x1000000L) != 0L) {
                    return jjStopAtPos(13, 24);
                } else if ((active0 & 0x2000000L) != 0L) {
                    return jjStopAtPos(13, 25);
                } else if ((active0 & 0x4000000L) != 0L) {
                    return jjStopAtPos(13, 26);
                }
                break;
            case 'c':
                return jjMoveStringLiteralDfa14_0(active0, 4563402752L, active1, 0L);
            case 'd':
                return jjMoveStringLiteralDfa14_0(active0, 0L, active1, 68719476736L);
            case 'e':
                return jjMoveStringLiteralDfa14_0(active0, 343597383680L, active1, 34359738368L);
            case 'i':
                return jjMoveStringLiteralDfa14_0(active0, 35185445830656L, active1, 0L);
            case 'l':
                return jjMoveStringLiteralDfa14_0(active0, 2251799813685248L, active1, 0L);
            case 'n':
                // Bit 47 completes "disjoint-union".
                if ((active0 & 0x800000000000L) != 0L) {
                    return jjStartNfaWithStates_0(13, 47, 30);
                }
                return jjMoveStringLiteralDfa14_0(active0, 27917287424L, active1, 0L);
            case 'r':
                // Bit 30 of active1 completes "right-shoulder" (kind 94).
                if ((active1 & 0x40000000L) != 0L) {
                    return jjStartNfaWithStates_0(13, 94, 30);
                }
                break;
            case 's':
                // Bit 37 of active1 is "show-variables" (kind 101) and bit 43 is "show-instances"
                // (kind 107).
                if ((active1 & 0x2000000000L) != 0L) {
                    return jjStartNfaWithStates_0(13, 101, 30);
                } else if ((active1 & 0x80000000000L) != 0L) {
                    return jjStartNfaWithStates_0(13, 107, 30);
                }
                return jjMoveStringLiteralDfa14_0(active0, 34359738368L, active1, 0L);
            case 't':
                // Bit 29 completes "define-concept".
                if ((active0 & 0x20000000L) != 0L) {
                    return jjStartNfaWithStates_0(13, 29, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(12, active0, active1, 0L);
    }

    /**
     * Index 14 step. From here on only the define-..., equivalent-..., show-... and modifier
     * spellings remain.
     */
    private int jjMoveStringLiteralDfa14_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(12, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(13, active0, active1, 0L);
            return 14;
        }
        switch (curChar) {
            case 'c':
                return jjMoveStringLiteralDfa15_0(active0, 2147483648L, active1, 0L);
            case 'f':
                return jjMoveStringLiteralDfa15_0(active0, 0L, active1, 4123168604160L);
            case 'i':
                return jjMoveStringLiteralDfa15_0(active0, 34359738368L, active1, 4466765987840L);
            case 'o':
                return jjMoveStringLiteralDfa15_0(active0, 2286988749176832L, active1, 0L);
            case 'q':
                return jjMoveStringLiteralDfa15_0(active0, 68719476736L, active1, 0L);
            case 'r':
                // "define-modifier" (kind 38) and "linear-modifier" (kind 99) complete here.
                if ((active0 & 0x4000000000L) != 0L) {
                    return jjStartNfaWithStates_0(14, 38, 30);
                } else if ((active1 & 0x800000000L) != 0L) {
                    return jjStartNfaWithStates_0(14, 99, 30);
                }
                break;
            case 'u':
                return jjMoveStringLiteralDfa15_0(active0, 25769803776L, active1, 0L);
            case 'v':
                return jjMoveStringLiteralDfa15_0(active0, 1073741824L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(13, active0, active1, 0L);
    }

    /**
     * Index 15 step. No literal ends at this index, so every case only narrows.
     */
    private int jjMoveStringLiteralDfa15_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(13, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(14, active0, active1, 0L);
            return 15;
        }
        switch (curChar) {
            case 'e':
                return jjMoveStringLiteralDfa16_0(active0, 3221225472L, active1, 0L);
            case 'f':
                return jjMoveStringLiteralDfa16_0(active0, 0L, active1, 68719476736L);
            case 'g':
                return jjMoveStringLiteralDfa16_0(active0, 2251799813685248L, active1, 0L);
            case 'i':
                return jjMoveStringLiteralDfa16_0(active0, 0L, active1, 4123168604160L);
            case 'm':
                return jjMoveStringLiteralDfa16_0(active0, 60129542144L, active1, 0L);
            case 'n':
                return jjMoveStringLiteralDfa16_0(active0, 35188935491584L, active1, 4398046511104L);
            case 'u':
                return jjMoveStringLiteralDfa16_0(active0, 68719476736L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(14, active0, active1, 0L);
    }

    /**
     * Index 16 step, again only narrowing.
     */
    private int jjMoveStringLiteralDfa16_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(14, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(15, active0, active1, 0L);
            return 16;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa17_0(active0, 1073741824L, active1, 0L);
            case 'a':
                return jjMoveStringLiteralDfa17_0(active0, 35184372088832L, active1, 0L);
            case 'b':
                return jjMoveStringLiteralDfa17_0(active0, 25769803776L, active1, 0L);
            case 'c':
                return jjMoveStringLiteralDfa17_0(active0, 4294967296L, active1, 0L);
            case 'i':
                return jjMoveStringLiteralDfa17_0(active0, 2251902892900352L, active1, 68719476736L);
            case 'l':
                return jjMoveStringLiteralDfa17_0(active0, 0L, active1, 4123168604160L);
            case 'p':
                return jjMoveStringLiteralDfa17_0(active0, 2147483648L, active1, 0L);
            case 's':
                return jjMoveStringLiteralDfa17_0(active0, 268435456L, active1, 4398046511104L);
            default:
                break;
        }
        return jjStartNfa_0(15, active0, active1, 0L);
    }

    /**
     * Index 17 step.
     */
    private int jjMoveStringLiteralDfa17_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(15, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(16, active0, active1, 0L);
            return 17;
        }
        switch (curChar) {
            case 'c':
                // Bit 51 completes "define-fuzzy-logic".
                if ((active0 & 0x8000000000000L) != 0L) {
                    return jjStartNfaWithStates_0(17, 51, 30);
                }
                return jjMoveStringLiteralDfa18_0(active0, 1073741824L, active1, 0L);
            case 'e':
                return jjMoveStringLiteralDfa18_0(active0, 30064771072L, active1, 68719476736L);
            case 'l':
                // Bit 45 completes "inverse-functional".
                if ((active0 & 0x200000000000L) != 0L) {
                    return jjStartNfaWithStates_0(17, 45, 30);
                }
                return jjMoveStringLiteralDfa18_0(active0, 34359738368L, active1, 4123168604160L);
            case 't':
                return jjMoveStringLiteralDfa18_0(active0, 2415919104L, active1, 4398046511104L);
            case 'v':
                return jjMoveStringLiteralDfa18_0(active0, 68719476736L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(16, active0, active1, 0L);
    }

    /**
     * Index 18 step.
     */
    private int jjMoveStringLiteralDfa18_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(16, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(17, active0, active1, 0L);
            return 18;
        }
        switch (curChar) {
            case 'a':
                return jjMoveStringLiteralDfa19_0(active0, 103347650560L, active1, 4398046511104L);
            case 'e':
                return jjMoveStringLiteralDfa19_0(active0, 0L, active1, 4123168604160L);
            case 'o':
                return jjMoveStringLiteralDfa19_0(active0, 1073741824L, active1, 0L);
            case 'p':
                return jjMoveStringLiteralDfa19_0(active0, 4294967296L, active1, 0L);
            case 'r':
                if ((active0 & 0x200000000L) != 0L) {
                    // "define-fuzzy-number" (kind 33) is recorded, not returned, because
                    // "define-fuzzy-number-range" (kind 34) is still live. For
                    // "triangular-modifier" (kind 100) no longer spelling exists, so it is
                    // returned through the automaton.
                    jjmatchedKind = 33;
                    jjmatchedPos = 18;
                } else if ((active1 & 0x1000000000L) != 0L) {
                    return jjStartNfaWithStates_0(18, 100, 30);
                }
                return jjMoveStringLiteralDfa19_0(active0, 17179869184L, active1, 0L);
            case 's':
                // Bit 31 completes "equivalent-concepts".
                if ((active0 & 0x80000000L) != 0L) {
                    return jjStartNfaWithStates_0(18, 31, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(17, active0, active1, 0L);
    }

    /**
     * Index 19 step.
     */
    private int jjMoveStringLiteralDfa19_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(17, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(18, active0, active1, 0L);
            return 19;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa20_0(active0, 17179869184L, active1, 0L);
            case 'l':
                return jjMoveStringLiteralDfa20_0(active0, 68719476736L, active1, 0L);
            case 'n':
                return jjMoveStringLiteralDfa20_0(active0, 1342177280L, active1, 4398046511104L);
            case 'r':
                return jjMoveStringLiteralDfa20_0(active0, 34359738368L, active1, 4123168604160L);
            case 't':
                // Bit 32 completes "define-fuzzy-concept".
                if ((active0 & 0x100000000L) != 0L) {
                    return jjStartNfaWithStates_0(19, 32, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(18, active0, active1, 0L);
    }

    /**
     * Index 20 step.
     */
    private int jjMoveStringLiteralDfa20_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(18, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(19, active0, active1, 0L);
            return 20;
        }
        switch (curChar) {
            case 'c':
                return jjMoveStringLiteralDfa21_0(active0, 1073741824L, active1, 4398046511104L);
            case 'e':
                return jjMoveStringLiteralDfa21_0(active0, 68719476736L, active1, 0L);
            case 'i':
                return jjMoveStringLiteralDfa21_0(active0, 34359738368L, active1, 0L);
            case 'r':
                return jjMoveStringLiteralDfa21_0(active0, 17179869184L, active1, 0L);
            case 's':
                if ((active1 & 0x4000000000L) != 0L) {
                    // "show-abstract-fillers" (kind 102) or "show-concrete-fillers" (kind 104) is
                    // recorded. The next set keeps their "-for" forms, kinds 103 and 105, live.
                    jjmatchedKind = 102;
                    jjmatchedPos = 20;
                } else if ((active1 & 0x10000000000L) != 0L) {
                    jjmatchedKind = 104;
                    jjmatchedPos = 20;
                }
                return jjMoveStringLiteralDfa21_0(active0, 0L, active1, 2748779069440L);
            case 't':
                // Bit 28 completes "define-truth-constant".
                if ((active0 & 0x10000000L) != 0L) {
                    return jjStartNfaWithStates_0(20, 28, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(19, active0, active1, 0L);
    }

    /**
     * Index 21 step.
     */
    private int jjMoveStringLiteralDfa21_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(19, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(20, active0, active1, 0L);
            return 21;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa22_0(active0, 0L, active1, 2748779069440L);
            case 'a':
                return jjMoveStringLiteralDfa22_0(active0, 17179869184L, active1, 0L);
            case 'e':
                return jjMoveStringLiteralDfa22_0(active0, 1073741824L, active1, 4398046511104L);
            case 'n':
                return jjMoveStringLiteralDfa22_0(active0, 68719476736L, active1, 0L);
            case 't':
                return jjMoveStringLiteralDfa22_0(active0, 34359738368L, active1, 0L);
            default:
                break;
        }
        return jjStartNfa_0(20, active0, active1, 0L);
    }

    /**
     * Index 22 step.
     */
    private int jjMoveStringLiteralDfa22_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(20, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(21, active0, active1, 0L);
            return 22;
        }
        switch (curChar) {
            case '-':
                return jjMoveStringLiteralDfa23_0(active0, 0L, active1, 4398046511104L);
            case 'c':
                return jjMoveStringLiteralDfa23_0(active0, 68719476736L, active1, 0L);
            case 'f':
                return jjMoveStringLiteralDfa23_0(active0, 0L, active1, 2748779069440L);
            case 'n':
                return jjMoveStringLiteralDfa23_0(active0, 17179869184L, active1, 0L);
            case 'p':
                return jjMoveStringLiteralDfa23_0(active0, 1073741824L, active1, 0L);
            case 'y':
                // Bit 35 completes "define-fuzzy-similarity".
                if ((active0 & 0x800000000L) != 0L) {
                    return jjStartNfaWithStates_0(22, 35, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(21, active0, active1, 0L);
    }

    /**
     * Index 23 step.
     */
    private int jjMoveStringLiteralDfa23_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(21, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(22, active0, active1, 0L);
            return 23;
        }
        switch (curChar) {
            case 'e':
                if ((active0 & 0x1000000000L) != 0L) {
                    return jjStartNfaWithStates_0(23, 36, 30);
                }
                break;
            case 'f':
                return jjMoveStringLiteralDfa24_0(active0, 0L, active1, 4398046511104L);
            case 'g':
                return jjMoveStringLiteralDfa24_0(active0, 17179869184L, active1, 0L);
            case 'o':
                return jjMoveStringLiteralDfa24_0(active0, 0L, active1, 2748779069440L);
            case 't':
                if ((active0 & 0x40000000L) != 0L) {
                    return jjStartNfaWithStates_0(23, 30, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(22, active0, active1, 0L);
    }

    /**
     * Index 24 step.
     */
    private int jjMoveStringLiteralDfa24_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(22, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(23, active0, active1, 0L);
            return 24;
        }
        switch (curChar) {
            case 'e':
                // Bit 34 completes "define-fuzzy-number-range", replacing the kind 33 match
                // recorded at index 18.
                if ((active0 & 0x400000000L) != 0L) {
                    return jjStartNfaWithStates_0(24, 34, 30);
                }
                break;
            case 'o':
                return jjMoveStringLiteralDfa25_0(active0, 0L, active1, 4398046511104L);
            case 'r':
                // Bits 39 and 41 of active1 complete the two "-fillers-for" spellings, kinds 103
                // and 105.
                if ((active1 & 0x8000000000L) != 0L) {
                    return jjStartNfaWithStates_0(24, 103, 30);
                } else if ((active1 & 0x20000000000L) != 0L) {
                    return jjStartNfaWithStates_0(24, 105, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(23, active0, active1, 0L);
    }

    /**
     * Only "show-concrete-instance-for" (kind 106, bit 42 of active1) can reach index 25. That is
     * why zero is passed for the first set in both fallback calls.
     */
    private int jjMoveStringLiteralDfa25_0(long old0, long active0, long old1, long active1) {
        if (((active0 &= old0) | (active1 &= old1)) == 0L) {
            return jjStartNfa_0(23, old0, old1, 0L);
        }
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            jjStopStringLiteralDfa_0(24, 0L, active1, 0L);
            return 25;
        }
        switch (curChar) {
            case 'r':
                if ((active1 & 0x40000000000L) != 0L) {
                    return jjStartNfaWithStates_0(25, 106, 30);
                }
                break;
            default:
                break;
        }
        return jjStartNfa_0(24, 0L, active1, 0L);
    }

    /**
     * Records a completed literal and then tries to extend it through the automaton from the given
     * state. For example, "or" is kind 63 at pos 1. If the next character is one state 30 accepts,
     * the automaton records kind 121 at a later position, and the longer text wins. If input ends,
     * pos + 1 characters were read and the literal stands.
     */
    private int jjStartNfaWithStates_0(int pos, int kind, int state) {
        jjmatchedKind = kind;
        jjmatchedPos = pos;
        try {
            curChar = input_stream.readChar();
        } catch (java.io.IOException e) {
            return pos + 1;
        }
        return jjMoveNfa_0(state, pos + 1);
    }

    // Runs the NFA from startState and records the longest match seen.
    private int jjMoveNfa_0(int startState, int curPos) {
        // jjstateSet is used as two halves of 28 slots. The states for the current character are
        // read from one half while their successors are written into the other half, starting at
        // jjnewStateCnt. Setting i to 1 with startsAt 0 makes the first round scan only the start
        // state in slot 0.
        int startsAt = 0;
        jjnewStateCnt = 28;
        int i = 1;
        jjstateSet[0] = startState;
        // Sentinel meaning no kind accepted yet for this character. Each acceptance keeps the
        // smaller kind number, so when two kinds end at the same length the lower-numbered one
        // wins.
        int kind = 0x7fffffff;
        for (;;) {
            // jjround stamps each character round so jjCheckNAdd can skip duplicates. Before the
            // counter overflows, ReInitRounds moves every stamp to a range the counter will not
            // reach for a long time.
            if (++jjround == 0x7fffffff) {
                ReInitRounds();
            }
            // Characters below 64 map directly to bit positions in the 64-bit masks below.
            if (curChar < 64) {
                long l = 1L << curChar;
                do {
                    switch (jjstateSet[--i]) {
                        case 28:
                            // After "#", any character outside the terminator mask goes on into
                            // comment states 1, 2 and 4. A terminator at once gives kind 3, the
                            // special kind, which getNextToken chains onto the next token.
                            if ((0xffffffffffffdbffL & l) != 0L) {
                                jjCheckNAddStates(5, 7);
                            } else if ((0x2400L & l) != 0L) {
                                if (kind > 3) {
                                    kind = 3;
                                }
                            }
                            // State 28 can also start kind 121 text, so "#" followed by word
                            // characters and then end of input lexes as one kind 121 token instead
                            // of a comment.
                            if ((0x7ffe08800000000L & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            } else if ((0x1000001000000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            } else if (curChar == 13) {
                                jjstateSet[jjnewStateCnt++] = 3;
                            }
                            break;
                        case 29:
                            // State 29 follows the "-" literal. Word characters lead to kind 121,
                            // and the 0x3ff000000000000 class or code 46 leads to the kind 130
                            // states.
                            if ((0x7ffe08800000000L & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            } else if ((0x1000001000000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            // Kind 130 is accepted after each character in this class, and states
                            // 12 to 14 stay active so the match can keep growing.
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 130) {
                                    kind = 130;
                                }
                                jjCheckNAddStates(2, 4);
                            } else if (curChar == 46) {
                                jjCheckNAdd(13);
                            }
                            break;
                        case 0:
                            // State 0 is the start state for characters with no literal case. It
                            // fans out to the kind 121 states, the kind 130 states, the kind 4
                            // line-end match and the kind 133 asterisk chain.
                            if ((0x7ffe08800000000L & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            } else if ((0x1000001000000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            } else if ((0x2400L & l) != 0L) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                            } else if (curChar == 42) {
                                // After code 42, states 20 and 27 (jjnextStates 0 and 1) begin the
                                // two letter chains that end at state 16.
                                jjAddStates(0, 1);
                            }
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 130) {
                                    kind = 130;
                                }
                                jjCheckNAddStates(2, 4);
                            } else if ((0x2800000000L & l) != 0L) {
                                jjCheckNAddStates(5, 7);
                            } else if (curChar == 46) {
                                jjCheckNAdd(13);
                            } else if (curChar == 45) {
                                jjCheckNAddTwoStates(12, 14);
                            } else if (curChar == 13) {
                                jjstateSet[jjnewStateCnt++] = 6;
                            }
                            break;
                        case 30:
                            // State 30 follows a completed or partial literal and accepts any
                            // further character of the continuation mask as kind 121. This is how
                            // "andx" or "instancex" becomes kind 121 text.
                            if ((0x57fff89800000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            if ((0x7ffe08800000000L & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            } else if ((0x1000001000000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 1:
                            // States 1, 2 and 4 form the comment body. State 1 loops on
                            // non-terminators, and states 2 to 4 accept the terminator as kind 3.
                            // States 5 to 7 are the matching kind 4 group.
                            if ((0xffffffffffffdbffL & l) != 0L) {
                                jjCheckNAddStates(5, 7);
                            }
                            break;
                        case 2:
                            if ((0x2400L & l) != 0L) {
                                if (kind > 3) {
                                    kind = 3;
                                }
                            }
                            break;
                        case 3:
                            if (curChar == 10) {
                                if (kind > 3) {
                                    kind = 3;
                                }
                            }
                            break;
                        case 4:
                            if (curChar == 13) {
                                jjstateSet[jjnewStateCnt++] = 3;
                            }
                            break;
                        case 5:
                            if ((0x2400L & l) != 0L) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                            }
                            break;
                        case 6:
                            if (curChar == 10) {
                                if (kind > 4) {
                                    kind = 4;
                                }
                            }
                            break;
                        case 7:
                            if (curChar == 13) {
                                jjstateSet[jjnewStateCnt++] = 6;
                            }
                            break;
                        case 8:
                            // States 8, 9 and 10 build kind 121 text. State 8 loops over its
                            // class, state 9 is the point where kind 121 is accepted, and state 10
                            // keeps extending an accepted match.
                            if ((0x7ffe08800000000L & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            break;
                        case 9:
                            if ((0x1000001000000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 10:
                            if ((0x57fff89800000000L & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 11:
                            // States 11 to 14 build kind 130 text. Code 45 enters states 12 and
                            // 14, code 46 leads into 13, and the mask class repeats in 13 and 14.
                            if (curChar == 45) {
                                jjCheckNAddTwoStates(12, 14);
                            }
                            break;
                        case 12:
                            if (curChar == 46) {
                                jjCheckNAdd(13);
                            }
                            break;
                        case 13:
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 130) {
                                    kind = 130;
                                }
                                jjCheckNAdd(13);
                            }
                            break;
                        case 14:
                            if ((0x3ff000000000000L & l) != 0L) {
                                if (kind > 130) {
                                    kind = 130;
                                }
                                jjCheckNAddStates(2, 4);
                            }
                            break;
                        case 15:
                            // State 16 is the last step of the asterisk chain. Code 42 there
                            // accepts kind 133, which is later read from the stream because its
                            // image is null.
                            if (curChar == 42) {
                                jjAddStates(0, 1);
                            }
                            break;
                        case 16:
                            if (curChar == 42) {
                                if (kind > 133) {
                                    kind = 133;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else if (curChar < 128) {
                // For characters 64 to 127, the bit index is the code minus 64, so the masks below
                // cover this second block of 64 characters.
                long l = 1L << (curChar & 077);
                do {
                    switch (jjstateSet[--i]) {
                        case 30:
                            // The first and third tests both accept kind 121 and differ only in
                            // their lowest bit, the character with code 64. That bit appears in
                            // the first mask but not in the third.
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 19:
                            // States 17 to 27 form fixed single-character chains, each comparing
                            // against one code and moving to the next state. This spells the body
                            // of the asterisk words that end in state 16.
                            if (curChar == 101) {
                                jjstateSet[jjnewStateCnt++] = 18;
                            }
                            break;
                        case 28:
                            // In a comment every character of this block continues the comment, so
                            // no mask is tested.
                            jjCheckNAddStates(5, 7);
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 29:
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 1:
                            jjCheckNAddStates(5, 7);
                            break;
                        case 9:
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 21:
                            if (curChar == 114) {
                                jjCheckNAdd(16);
                            }
                            break;
                        case 10:
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 0:
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            if ((0x7fffffe87fffffeL & l) != 0L) {
                                if (kind > 121) {
                                    kind = 121;
                                }
                                jjCheckNAdd(10);
                            }
                            break;
                        case 20:
                            // State 20 branches into the two chains: code 105 continues through
                            // 26, 25, 24, 23, 22 and 21, and code 114 continues through 19, 18 and
                            // 17, both reaching 16.
                            if (curChar == 105) {
                                jjstateSet[jjnewStateCnt++] = 26;
                            } else if (curChar == 114) {
                                jjstateSet[jjnewStateCnt++] = 19;
                            }
                            break;
                        case 17:
                            if (curChar == 108) {
                                jjCheckNAdd(16);
                            }
                            break;
                        case 8:
                            if ((0x7fffffe87ffffffL & l) != 0L) {
                                jjCheckNAddTwoStates(8, 9);
                            }
                            break;
                        case 25:
                            if (curChar == 116) {
                                jjstateSet[jjnewStateCnt++] = 24;
                            }
                            break;
                        case 22:
                            if (curChar == 101) {
                                jjstateSet[jjnewStateCnt++] = 21;
                            }
                            break;
                        case 18:
                            if (curChar == 97) {
                                jjstateSet[jjnewStateCnt++] = 17;
                            }
                            break;
                        case 26:
                            if (curChar == 110) {
                                jjstateSet[jjnewStateCnt++] = 25;
                            }
                            break;
                        case 27:
                            if (curChar == 105) {
                                jjstateSet[jjnewStateCnt++] = 26;
                            }
                            break;
                        case 23:
                            if (curChar == 103) {
                                jjstateSet[jjnewStateCnt++] = 22;
                            }
                            break;
                        case 24:
                            if (curChar == 101) {
                                jjstateSet[jjnewStateCnt++] = 23;
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            } else {
                // i2 selects the 64-bit word of jjbitVec0 from the low byte's top two bits, and l2
                // selects the bit inside it.
                int i2 = (curChar & 0xff) >> 6;
                long l2 = 1L << (curChar & 077);
                do {
                    switch (jjstateSet[--i]) {
                        case 1:
                        // Only the comment states accept characters at or above 128; every other
                        // state drops them, which ends a kind 121 or kind 130 match at such a
                        // character.
                        case 28:
                            if ((jjbitVec0[i2] & l2) != 0L) {
                                jjCheckNAddStates(5, 7);
                            }
                            break;
                        default:
                            break;
                    }
                } while (i != startsAt);
            }
            // A kind accepted on this character becomes the best match so far at curPos. It is
            // recorded only after every active state has run, so the smallest kind among them
            // wins.
            if (kind != 0x7fffffff) {
                jjmatchedKind = kind;
                jjmatchedPos = curPos;
                kind = 0x7fffffff;
            }
            ++curPos;
            // Swaps the halves. i becomes the end of the slots just written, jjnewStateCnt goes
            // back to where the old half began, and startsAt becomes the other half's start. For
            // example, after the first round adds two states, i is 30 and startsAt is 28. If
            // nothing was added, i equals startsAt and the scan ends with curPos characters read.
            if ((i = jjnewStateCnt) == (startsAt = 28 - (jjnewStateCnt = startsAt))) {
                return curPos;
            }
            try {
                curChar = input_stream.readChar();
            } catch (java.io.IOException e) {
                return curPos;
            }
        }
    }

    /**
     * Round stamp per state, used by jjCheckNAdd. Its 28 slots match the state count.
     */
    private final int[] jjrounds = new int[28];
    /**
     * Two halves of 28 state slots each, swapped after every character in jjMoveNfa_0.
     */
    private final int[] jjstateSet = new int[2 * 28];
    /**
     * The character under examination. Literal methods and the automaton each read the next
     * character into it before returning control.
     */
    protected char curChar;

    /**
     * jjround and jjrounds start at their default zeros. Because the first round raises jjround to
     * 1, no state looks already added.
     */
    public ParserTokenManager(SimpleCharStream stream) {
        input_stream = stream;
    }

    public ParserTokenManager(SimpleCharStream stream, int lexState) {
        this(stream);
        // Any lexical state other than 0 makes SwitchTo throw TokenMgrError after the stream has
        // been stored.
        SwitchTo(lexState);
    }

    /**
     * Prepares the instance for a new stream: match position and state count are cleared, the
     * lexical state goes back to the default, and the round stamps are reset so no earlier stamp
     * can equal the next round.
     */
    public void ReInit(SimpleCharStream stream) {
        jjmatchedPos
                = jjnewStateCnt
                = 0;
        curLexState = defaultLexState;
        input_stream = stream;
        ReInitRounds();
    }

    private void ReInitRounds() {
        int i;
        // The counter restarts just above Integer.MIN_VALUE and the stamps sit at MIN_VALUE. The
        // first increment makes jjround differ from every stamp, and it then has nearly the whole
        // int range before it wraps again.
        jjround = 0x80000001;
        for (i = 28; i-- > 0;) {
            jjrounds[i] = 0x80000000;
        }
    }

    public void ReInit(SimpleCharStream stream, int lexState) {
        ReInit(stream);
        SwitchTo(lexState);
    }

    public void SwitchTo(int lexState) {
        // Only state 0 exists. Any other value throws, and curLexState is left as it was.
        if (lexState >= 1 || lexState < 0) {
            throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.",
                                    TokenMgrError.INVALID_LEXICAL_STATE);
        } else {
            curLexState = lexState;
        }
    }

    /**
     * Builds the Token for jjmatchedKind. The image comes from the literal table, or from the
     * stream's current text when the table entry is null, and the begin and end line and column
     * come from the stream.
     */
    protected Token jjFillToken() {
        final Token t;
        final String curTokenImage;
        final int beginLine;
        final int endLine;
        final int beginColumn;
        final int endColumn;
        String im = jjstrLiteralImages[jjmatchedKind];
        // For kinds with a fixed image the table string is used even though the stream holds the
        // same text. Kinds 121, 130, 133, 3 and 4 take the characters actually read.
        curTokenImage = (im == null) ? input_stream.GetImage() : im;
        beginLine = input_stream.getBeginLine();
        beginColumn = input_stream.getBeginColumn();
        endLine = input_stream.getEndLine();
        endColumn = input_stream.getEndColumn();
        t = Token.newToken(jjmatchedKind, curTokenImage);

        t.beginLine = beginLine;
        t.endLine = endLine;
        t.beginColumn = beginColumn;
        t.endColumn = endColumn;

        return t;
    }
    /**
     * The current and default lexical state; both can only be 0.
     */
    int curLexState = 0;
    int defaultLexState = 0;
    /**
     * Count and write position of successor states in jjstateSet during a round.
     */
    int jjnewStateCnt;
    int jjround;
    /**
     * Index of the last character of the best match so far in the current token, and that match's
     * kind. 0x7fffffff in jjmatchedKind means no match.
     */
    int jjmatchedPos;
    int jjmatchedKind;

    /**
     * Returns the next token and attaches any special tokens met before it. Each loop pass starts
     * one token. If the stream has no more characters, a kind 0 token is returned. The literal and
     * automaton stages run, then the result is either returned, chained as special, or dropped
     * with the loop going on. When no kind matches, a TokenMgrError reports the position and
     * offending character.
     */
    public Token getNextToken() {
        Token specialToken = null;
        Token matchedToken;
        int curPos = 0;

        for (;;) {
            try {
                curChar = input_stream.BeginToken();
            } catch (java.io.IOException e) {
                // End of input is reported as kind 0, and it still carries the special tokens
                // collected before it.
                jjmatchedKind = 0;
                matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;
                return matchedToken;
            }

            try {
                // A zero-length backup around BeginToken. The characters that follow are only ever
                // skipped, never kept as a token.
                input_stream.backup(0);
                // Characters in this mask (all codes 32 or below) are discarded one by one, each
                // starting a new token, so leading skip characters never become part of an image.
                while (curChar <= 32 && (0x100000200L & (1L << curChar)) != 0L) {
                    curChar = input_stream.BeginToken();
                }
            } catch (java.io.IOException e1) {
                // Input ended while skipping. The next pass calls BeginToken again, which at end
                // of input takes the kind 0 path above.
                continue;
            }
            // Reset before each attempt. If still unchanged after the literal stage, nothing
            // matched.
            jjmatchedKind = 0x7fffffff;
            jjmatchedPos = 0;
            curPos = jjMoveStringLiteralDfa0_0();
            if (jjmatchedKind == 0x7fffffff) {
                break;
            }
            // curPos counts characters read, and the match covers jjmatchedPos + 1 of them, so the
            // difference goes back to the stream. For example, "and " reads 4 characters with the
            // match ending at index 2, so one character is pushed back.
            if (jjmatchedPos + 1 < curPos) {
                input_stream.backup(curPos - jjmatchedPos - 1);
            }
            // Kinds flagged in jjtoToken are returned at once, with the chain of special tokens
            // seen since the last token.
            if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L) {
                matchedToken = jjFillToken();
                matchedToken.specialToken = specialToken;

                return matchedToken;
            }
            // Special tokens are linked both ways. The newest one's specialToken points to the
            // earlier one and the earlier one's next points forward, so the returned token reaches
            // the most recent special token first.
            if ((jjtoSpecial[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L) {
                matchedToken = jjFillToken();
                if (specialToken == null) {
                    specialToken = matchedToken;
                } else {
                    matchedToken.specialToken = specialToken;
                    specialToken = specialToken.next = matchedToken;
                }
            }
        }
        // No kind matched. The error is located at the end of the text read so far.
        int error_line = input_stream.getEndLine();
        int error_column = input_stream.getEndColumn();
        String error_after = null;
        boolean EOFSeen = false;
        try {
            // Reads one character to find out whether input has ended. If it has not, the backup
            // puts that character back.
            input_stream.readChar();
            input_stream.backup(1);
        } catch (java.io.IOException e1) {
            EOFSeen = true;
            // At end of input the column (or, after a line break character, the line) is moved on
            // by one, so the error points just past the last character. With one character or
            // fewer read, no text is quoted.
            error_after = curPos <= 1 ? "" : input_stream.GetImage();
            if (curChar == '\n' || curChar == '\r') {
                error_line++;
                error_column = 0;
            } else {
                error_column++;
            }
        }
        if (!EOFSeen) {
            // One more character is stepped back before the image is taken, so the quoted text
            // stops short of the character that failed.
            input_stream.backup(1);
            error_after = curPos <= 1 ? "" : input_stream.GetImage();
        }
        throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
    }

    /**
     * Adds a state to the successor half unless it was already added in this round. This keeps
     * each state to one entry per character, no matter how many predecessors lead to it.
     */
    private void jjCheckNAdd(int state) {
        if (jjrounds[state] != jjround) {
            jjstateSet[jjnewStateCnt++] = state;
            jjrounds[state] = jjround;
        }
    }

    /**
     * Adds the successors in jjnextStates[start..end] with no duplicate check. The loop body runs
     * once before the test, so a range always adds at least one state.
     */
    private void jjAddStates(int start, int end) {
        do {
            jjstateSet[jjnewStateCnt++] = jjnextStates[start];
        } while (start++ != end);
    }

    /**
     * Adds two states, each with the once-per-round check.
     */
    private void jjCheckNAddTwoStates(int state1, int state2) {
        jjCheckNAdd(state1);
        jjCheckNAdd(state2);
    }

    /**
     * Adds jjnextStates[start..end] with the once-per-round check. For example, range 5..7 adds
     * comment states 1, 2 and 4.
     */
    private void jjCheckNAddStates(int start, int end) {
        do {
            jjCheckNAdd(jjnextStates[start]);
        } while (start++ != end);
    }
}
