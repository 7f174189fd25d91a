package self.research.ontology.common.db;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Moves files in and out of storage kept alongside a project database. Ontocode only depends on this, so a project can decide
 * where its files go, the database itself or a folder on disk, by providing the matching bean.
 *
 * <p>I/O failures surface as {@link java.io.UncheckedIOException}. The {@code metadataEquals} filter is equality matching on
 * top-level metadata fields.
 */
public interface BlobStore {

    /**
     * Streams whatever has to be stored into storage, given an auto-generated id, keeps track of its length and SHA-256 and records
     * the bookkeeping row, cleaning up again if anything fails along the way so no partial storage is left behind.
     */
    StoredFile store(String bucket, String filename, String contentType, Map<String, Object> metadata, InputStream content);

    /** The stored-file record with the given id, if it is known. */
    Optional<StoredFile> info(String id);

    /**
     * A stream over the stored content.
     * @throws IllegalArgumentException if the id is unknown
     */
    InputStream open(String id);

    /**
     * Looks up by bucket and filename. metadataEquals is matched by equality on top-level metadata
     * fields only, the same as in findLatest and deleteWhere.
     */
    List<StoredFile> find(String bucket, String filename, Map<String, String> metadataEquals);

    /** The newest matching stored file. */
    Optional<StoredFile> findLatest(String bucket, String filename, Map<String, String> metadataEquals);

    /**
     * Returns at most limit stored files from the bucket, in the order StoredFiles hands them
     * back.
     */
    List<StoredFile> recent(String bucket, int limit);

    /** @return whether there was such a stored file at all */
    boolean delete(String id);

    /** @return how many stored files were deleted */
    int deleteWhere(String bucket, String filename, Map<String, String> metadataEquals);
}
