package self.research.ontology.common.db.sql;

import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Generates identifiers shaped like MongoDB's ObjectId: 24-character hex strings.
 */
public final class Ids {

    private static final SecureRandom RANDOM = new SecureRandom();

    private static final byte[] PROCESS_UNIQUE = new byte[5];

    // Mongo's 24-bit counter starts at a random value so two processes are
    // unlikely to mint the same run.
    private static final AtomicInteger COUNTER;

    static {
        RANDOM.nextBytes(PROCESS_UNIQUE);
        // The start value lies in 0..2^24-1, the full range the three counter bytes can hold.
        COUNTER = new AtomicInteger(RANDOM.nextInt(1 << 24));
    }

    private Ids() {
    }

    /**
     * A 24-character hex id laid out as MongoDB's ObjectId: four bytes of epoch
     * seconds, five random per-process bytes and a three-byte counter.
     */
    public static String newObjectId() {
        return newObjectId(System.currentTimeMillis() / 1000);
    }

    static String newObjectId(long epochSeconds) {
        byte[] bytes = new byte[12];
        // Big-endian low 32 bits of the seconds. For example 0x65000000 gives bytes 65 00 00 00,
        // so the id starts "65000000".
        bytes[0] = (byte) (epochSeconds >> 24);
        bytes[1] = (byte) (epochSeconds >> 16);
        bytes[2] = (byte) (epochSeconds >> 8);
        bytes[3] = (byte) epochSeconds;
        System.arraycopy(PROCESS_UNIQUE, 0, bytes, 4, 5);
        // Only the low 24 bits are kept, so the counter wraps to 0 after 0xFFFFFF, even once the
        // int itself overflows to negative.
        int count = COUNTER.incrementAndGet() & 0x00FFFFFF;
        bytes[9] = (byte) (count >> 16);
        bytes[10] = (byte) (count >> 8);
        bytes[11] = (byte) count;
        // 12 bytes give 24 lower-case hex characters.
        return HexFormat.of().formatHex(bytes);
    }

    public static boolean looksLikeObjectId(String value) {
        // Checks shape only: length 24 and every character a digit in base 16, so upper case is
        // accepted too.
        return value != null && value.length() == 24
                && value.chars().allMatch(c -> Character.digit(c, 16) >= 0);
    }
}
