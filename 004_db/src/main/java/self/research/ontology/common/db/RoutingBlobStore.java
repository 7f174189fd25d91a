/*
 * Sends each file operation either to one of two backing stores or to the StoredFiles rows. New
 * files go to the store picked once in the constructor. Lookups and listings (info, find,
 * findLatest, recent) are answered from the rows alone and never reach a backend. open and delete
 * first read the file's row and then pick the backend named by its storage column.
 */
package self.research.ontology.common.db;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Stores new files wherever {@code ontocode.blobs.storage} says, and reads or
 * deletes a file wherever it already lives.
 *
 * <p>That second rule is what makes the setting switchable. Changing it decides
 * where new files go; every file already stored stays readable, and removable,
 * because its row records where its bytes are.
 */
public class RoutingBlobStore implements BlobStore {

    private final BlobStore database;

    private final BlobStore disk;

    /**
     * Set only in the constructor to the same object as disk or database and never reassigned, so
     * a changed setting takes effect only in a new instance.
     */
    private final BlobStore writeTarget;

    private final StoredFiles files;

    public RoutingBlobStore(BlobStore database, BlobStore disk, String writeStorage, StoredFiles files) {
        this.database = database;
        this.disk = disk;
        this.files = files;
        // The constant is on the left, so a null setting falls through to the final branch and
        // throws instead of failing with a NullPointerException.
        if ("disk".equals(writeStorage)) {
            this.writeTarget = disk;
        } else if ("database".equals(writeStorage)) {
            this.writeTarget = database;
        } else {
            throw new IllegalArgumentException("ontocode.blobs.storage must be 'disk' or 'database', not " + writeStorage);
        }
    }

    @Override
    public StoredFile store(String bucket, String filename, String contentType,
                            Map<String, Object> metadata, InputStream content) {
        return writeTarget.store(bucket, filename, contentType, metadata, content);
    }

    @Override
    public Optional<StoredFile> info(String id) {
        return files.info(id);
    }

    @Override
    public InputStream open(String id) {
        // storeFor throws IllegalArgumentException when the id has no row, before any backend is
        // asked.
        return storeFor(id).open(id);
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
        Optional<StoredFile> file = files.info(id);
        // The && stops early when the row is missing, so an unknown id returns false without
        // calling either backend.
        return file.isPresent() && storeOf(file.get()).delete(id);
    }

    @Override
    public int deleteWhere(String bucket, String filename, Map<String, String> metadataEquals) {
        int removed = 0;
        // Each matching row is routed by its own storage value, so disk and database files can be
        // removed in one call; if three rows match and two deletes return true, the result is 2.
        for (StoredFile file : files.findAllWhere(bucket, filename, metadataEquals)) {
            if (storeOf(file).delete(file.id())) removed++;
        }
        return removed;
    }

    private BlobStore storeFor(String id) {
        StoredFile file = files.info(id).orElseThrow(() -> new IllegalArgumentException("No stored file " + id));
        return storeOf(file);
    }

    private BlobStore storeOf(StoredFile file) {
        // Any value other than "disk", including null, resolves to the database store.
        return "disk".equals(file.storage()) ? disk : database;
    }
}
