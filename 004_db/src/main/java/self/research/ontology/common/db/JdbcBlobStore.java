package self.research.ontology.common.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

import self.research.ontology.common.db.sql.Ids;

/**
 * Cuts content into rows of {@link #CHUNK_SIZE} in {@code file_chunk} on write, and hands out one chunk at a time on read,
 * so even very large files never get read whole into memory.
 */
public class JdbcBlobStore implements BlobStore {

    // Size of each row in file_chunk; only the last chunk of a file may be shorter.
    public static final int CHUNK_SIZE = 1 << 20;
    public static final String STORAGE = "database";

    private final JdbcTemplate jdbc;
    private final TransactionTemplate tx;
    private final StoredFiles files;

    public JdbcBlobStore(JdbcTemplate jdbc, TransactionTemplate tx, StoredFiles files) {
        this.jdbc = jdbc;
        this.tx = tx;
        this.files = files;
    }

    /**
     * The whole write goes along a single transaction, which commits only once the complete content has arrived so that nobody
     * else could see a half-written file, and rolls back completely whenever anything fails, so as to not store a partial file.
     */
    @Override
    public StoredFile store(String bucket, String filename, String contentType,
                            Map<String, Object> metadata, InputStream content) {
        String id = Ids.newObjectId();
        tx.executeWithoutResult(status -> {
            // Inserted first, inside the transaction, so the chunks have a file id to belong to.
            // The length of 0 and empty hash are placeholders until complete.
            files.insert(id, bucket, filename, contentType, metadata, 0L, "", STORAGE);
            MessageDigest digest = newDigest();
            // One 1048576-byte buffer is reused for every chunk.
            byte[] buffer = new byte[CHUNK_SIZE];
            long total = 0;
            int index = 0;
            try {
                int filled;
                do {
                    // Full chunks, in case the stream returns short reads of any size.
                    for (filled = 0; filled < CHUNK_SIZE; ) {
                        // This keeps reading until the chunk is full or the stream ends, so short
                        // reads never produce undersized middle chunks.
                        int read = content.read(buffer, filled, CHUNK_SIZE - filled);
                        if (read < 0) {
                            break;
                        }
                        filled += read;
                    }
                    // An empty stream stores no chunk rows and a length of 0. Content of exactly n
                    // * CHUNK_SIZE bytes ends here, without an empty trailing chunk.
                    if (filled == 0) {
                        break;
                    }
                    // The last chunk is trimmed to its filled length. Full chunks pass the shared
                    // buffer itself, which the update has finished with before the next read
                    // overwrites it.
                    byte[] piece = filled == CHUNK_SIZE ? buffer : Arrays.copyOf(buffer, filled);
                    digest.update(piece, 0, filled);
                    jdbc.update("insert into file_chunk(file_id, n, data) values (?, ?, ?)", id, index++, piece);
                    total += filled;
                } while (filled >= CHUNK_SIZE);
            } catch (IOException e) {
                // A runtime exception out of the callback makes TransactionTemplate roll back the
                // row and every chunk written so far.
                throw new UncheckedIOException(e);
            }
            // Sets the real length and SHA-256 just before commit.
            files.complete(id, total, HexFormat.of().formatHex(digest.digest()));
        });
        return files.info(id).orElseThrow(() -> new IllegalStateException("Stored file vanished: " + id));
    }

    @Override
    public Optional<StoredFile> info(String id) {
        return files.info(id);
    }

    @Override
    public InputStream open(String id) {
        // Checked up front because the stream itself would simply report end of data for an
        // unknown id.
        if (files.info(id).isEmpty()) {
            throw new IllegalArgumentException("No stored file " + id);
        }
        return new ChunkedInputStream(jdbc, id);
    }

    @Override
    public List<StoredFile> find(String bucket, String filename, Map<String, String> metadataEquals) {
        return files.find(bucket, filename, metadataEquals);
    }

    @Override
    public Optional<StoredFile> findLatest(String bucket, String filename, Map<String, String> metadataEquals) {
        return files.findLatest(bucket, filename, metadataEquals);
    }

    @Override
    public List<StoredFile> recent(String bucket, int limit) {
        return files.recent(bucket, limit);
    }

    @Override
    public boolean delete(String id) {
        return files.deleteRow(id);
    }

    @Override
    public int deleteWhere(String bucket, String filename, Map<String, String> metadataEquals) {
        int removed = 0;
        for (StoredFile file : files.findAllWhere(bucket, filename, metadataEquals)) {
            if (files.deleteRow(file.id())) {
                removed++;
            }
        }
        return removed;
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads chunk by chunk off the database, so it never holds more than one chunk in memory, and can span any number of chunks.
     */
    private static final class ChunkedInputStream extends InputStream {

        private final JdbcTemplate jdbc;
        private final String id;
        private int next;
        private byte[] current = new byte[0];
        private int position;
        private boolean finished;

        ChunkedInputStream(JdbcTemplate jdbc, String id) {
            this.jdbc = jdbc;
            this.id = id;
        }

        /**
         * @return {@code true}, if there is at least one more byte to be read
         */
        private boolean fill() {
            // The loop also passes over zero-length chunk rows.
            while (position >= current.length) {
                if (finished) {
                    return false;
                }
                List<byte[]> rows = jdbc.query("select data from file_chunk where file_id = ? and n = ?",
                        (rs, rowNum) -> rs.getBytes(1), id, next);
                // The first missing n ends the stream, so chunks must be numbered 0, 1, 2 and so
                // on without gaps.
                if (rows.isEmpty()) {
                    finished = true;
                    return false;
                }
                current = rows.get(0);
                position = 0;
                next++;
            }
            return true;
        }

        @Override
        public int read() {
            // Masking turns the signed byte into 0 to 255, so -1 stays reserved for end of stream.
            return fill() ? current[position++] & 0xff : -1;
        }

        @Override
        public int read(byte[] target, int offset, int length) {
            // A zero-length read returns 0 without a query, as the InputStream contract requires.
            if (length == 0) {
                return 0;
            }
            if (!fill()) {
                return -1;
            }
            // Returns at most the rest of the current chunk, so callers see short reads at chunk
            // boundaries.
            int count = Math.min(length, current.length - position);
            System.arraycopy(current, position, target, offset, count);
            position += count;
            return count;
        }
    }
}
