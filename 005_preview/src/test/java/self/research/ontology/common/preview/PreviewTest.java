/*
 * Checks RulesFingerprint and PreviewStamp. The fingerprint must not depend on rule order but must
 * change with any content, and null or empty input maps to NONE. A stamp must round-trip through
 * Jackson, and it counts as empty only when all three fields are null.
 */
package self.research.ontology.common.preview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PreviewTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void fingerprintIgnoresOrderButNotContent() {
        // A mutable list lets the test check that of() leaves the caller's order alone, as the
        // assertion on the first element does.
        List<String[]> rules = new ArrayList<>(List.of(new String[]{"a", "x > 1"}, new String[]{"b", "y < 2"}));
        String first = RulesFingerprint.of(rules);
        String reversed = RulesFingerprint.of(List.of(new String[]{"b", "y < 2"}, new String[]{"a", "x > 1"}));
        assertEquals(first, reversed);
        // Fingerprints are 64 characters long.
        assertEquals(64, first.length());
        assertEquals("a", rules.get(0)[0]);
        assertNotEquals(first, RulesFingerprint.of(List.of(new String[]{"a", "x > 1"}, new String[]{"b", "y < 3"})));
        // "ab"+"c" and "a"+"bc" must differ, so a rule's fields are not simply joined together.
        assertNotEquals(RulesFingerprint.of(List.<String[]>of(new String[]{"ab", "c"})),
                RulesFingerprint.of(List.<String[]>of(new String[]{"a", "bc"})));
        assertEquals(RulesFingerprint.NONE, RulesFingerprint.of(null));
        assertEquals(RulesFingerprint.NONE, RulesFingerprint.of(List.of()));
    }

    @Test
    void stampRoundTripsThroughJson() throws Exception {
        PreviewStamp stamp = new PreviewStamp(7L, "draft-3", "abc");
        String json = mapper.writeValueAsString(stamp);
        // isEmpty is not written out as a JSON property.
        assertFalse(json.contains("empty"));
        assertEquals(stamp, mapper.readValue(json, PreviewStamp.class));
        // Unknown properties such as "extra" are ignored, and missing ones read as null.
        PreviewStamp read = mapper.readValue("{\"draftVersion\":\"d\",\"extra\":1}", PreviewStamp.class);
        assertEquals(new PreviewStamp(null, "d", null), read);
    }

    @Test
    void stampIsEmptyOnlyWhenAllFieldsAreNull() {
        assertTrue(new PreviewStamp(null, null, null).isEmpty());
        assertFalse(new PreviewStamp(1L, null, null).isEmpty());
        assertFalse(new PreviewStamp(null, "d", null).isEmpty());
        assertFalse(new PreviewStamp(null, null, "f").isEmpty());
    }
}
