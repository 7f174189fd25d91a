package self.research.ontology.common.db;

/** Thrown when an upload is refused because the volume has less than the configured minimum free space. */
public class InsufficientStorageException extends RuntimeException {

    /**
     * This is unchecked, so store's RuntimeException handler removes the temp file and rethrows
     * it.
     */
    public InsufficientStorageException(String message) {
        super(message);
    }
}
