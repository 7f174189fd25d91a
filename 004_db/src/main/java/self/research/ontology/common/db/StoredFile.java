package self.research.ontology.common.db;

import java.time.Instant;
import java.util.Map;

/**
 * A file's information row. The bytes are kept by the backing {@link StoredFile#storage()}
 * in {@link BlobStore}.
 *
 * @param id stable identifier
 * @param bucket namespace for a family of files
 * @param filename name within the bucket
 * @param contentType MIME type the file was stored with
 * @param length number of bytes
 * @param sha256 sha256 digest over the stored bytes
 * @param uploadDate when the file was written
 * @param metadata arbitrary caller defined attributes
 * @param storage where the bytes live, {@code database} or {@code disk}. Recorded
 *                against every file so a file written while the backend was one
 *                setting is still readable after that setting is changed.
 */
public record StoredFile(
        String id,
        String bucket,
        String filename,
        String contentType,
        long length,
        String sha256,
        Instant uploadDate,
        Map<String, Object> metadata,
        String storage
) {
}
