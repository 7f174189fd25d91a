package self.research.ontology.common.db;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.FileTime;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import self.research.ontology.common.db.sql.Ids;

/**
 * Keeps file content in a folder on the server's own disk, with its metadata in a row kept by {@link StoredFiles}.
 *
 * <p>Uploads land in a temporary folder first and are moved into place before the row is written; if the row cannot be
 * written, the file is deleted again right away. Deleting removes the row first. Files that are somehow left behind
 * regardless, for example because the process died mid-upload, are removed again by {@link #sweepOrphans}, once they are
 * old enough.
 */
public class DiskBlobStore implements BlobStore {

    private static final Logger LOG = LoggerFactory.getLogger(DiskBlobStore.class);

    public static final String STORAGE = "disk";

    private static final String TEMP_DIR = ".tmp";
    private static final int BUFFER = 1 << 18;

    private final StoredFiles files;
    private final Path root;
    private final long minFreeBytes;

    /**
     * @param minFreeBytes uploads are refused (see {@link InsufficientStorageException}) once less than this much space
     *                     is free on the file system
     */
    public DiskBlobStore(StoredFiles files, Path root, long minFreeBytes) {
        this.files = files;
        // The root is absolute and normalized so that the startsWith check in pathOf compares
        // against the same form as the resolved paths.
        this.root = root.toAbsolutePath().normalize();
        this.minFreeBytes = minFreeBytes;
    }

    /**
     * Streams the content into a temporary file on the same volume, so that very large files never have to fit into
     * memory, moves it into place and then records the metadata row; if that fails, the file is deleted again.
     */
    @Override
    public StoredFile store(String bucket, String filename, String contentType,
                            Map<String, Object> metadata, InputStream content) {
        return storeWithId(Ids.newObjectId(), bucket, filename, contentType, metadata, null, content);
    }

    /**
     * Same as {@link #store}, but the file gets the given id and optionally a given upload date.
     */
    public StoredFile storeWithId(String id, String bucket, String filename, String contentType,
                                  Map<String, Object> metadata, Instant uploadDate, InputStream content) {
        // The temp file lives under the root, so the later move stays on one volume and can be
        // atomic. It is named by id so the sweep can find leftover .part files.
        Path temp = root.resolve(TEMP_DIR).resolve(id + ".part");
        Path target = pathOf(bucket, id);
        // A file already stored under this id stays until the new content is moved over it.
        boolean replacing = Files.exists(target);
        try {
            Files.createDirectories(temp.getParent());
            // This must follow createDirectories, because getFileStore fails for a path that does
            // not exist yet.
            requireFreeSpace();

            MessageDigest digest = newDigest();
            long length;
            try (DigestInputStream in = new DigestInputStream(content, digest)) {
                // Closing the digest stream also closes the caller's content stream.
                length = copy(in, temp);
            }
            Files.createDirectories(target.getParent());
            // The file is moved into place before the row exists. A crash after this point leaves
            // only an orphan file for sweepOrphans, never a row without content.
            move(temp, target);

            try {
                files.upsert(id, bucket, filename, contentType, metadata, length,
                        HexFormat.of().formatHex(digest.digest()), STORAGE, uploadDate);
            } catch (RuntimeException e) {
                // No row was written, so the file must not stay behind.
                deleteQuietly(target); // rollback
                throw e;
            }
        } catch (IOException e) {
            // Either file may exist at this point, depending on where the I/O failed. The target is
            // removed only when it was not there before, so earlier content under this id is kept.
            deleteQuietly(temp);
            if (!replacing) {
                deleteQuietly(target);
            }
            throw new UncheckedIOException(e);
        } catch (RuntimeException e) {
            // This is also reached for InsufficientStorageException and for a failed upsert, whose
            // target was already removed above.
            deleteQuietly(temp);
            throw e;
        }
        // Returns the row as StoredFiles reads it back, not the values passed in.
        return files.info(id).orElseThrow(() -> new IllegalStateException("Stored file vanished: " + id));
    }

    @Override
    public Optional<StoredFile> info(String id) {
        return files.info(id);
    }

    /**
     * The location on disk where the content of the given stored file is kept.
     */
    public Path contentPath(String bucket, String id) {
        return pathOf(bucket, id);
    }

    @Override
    public InputStream open(String id) {
        StoredFile file = files.info(id).orElseThrow(() -> new IllegalArgumentException("No stored file " + id));
        try {
            return Files.newInputStream(pathOf(file.bucket(), id));
        } catch (NoSuchFileException e) {
            // A known row with no file is reported as a state error. This keeps it separate from
            // the IllegalArgumentException thrown for an unknown id.
            throw new IllegalStateException("The content of stored file " + id + " is missing from disk", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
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

    /** Deletes the metadata row first, so a crash in between leaves an orphan file rather than a broken reference. */
    @Override
    public boolean delete(String id) {
        Optional<StoredFile> file = files.info(id);
        if (file.isEmpty()) {
            return false;
        }
        // The row goes first. The result reflects only the row, so a file that fails to delete
        // stays behind as an orphan for the sweep.
        boolean removed = files.deleteRow(id);
        deleteQuietly(pathOf(file.get().bucket(), id));
        return removed;
    }

    @Override
    public int deleteWhere(String bucket, String filename, Map<String, String> metadataEquals) {
        int removed = 0;
        // Goes through delete so every file keeps the row-first order. Only rows actually removed
        // are counted, so a file deleted concurrently is not counted.
        for (StoredFile file : files.findAllWhere(bucket, filename, metadataEquals)) {
            if (delete(file.id())) {
                removed++;
            }
        }
        return removed;
    }

    /**
     * Removes files under the root, and temporary files, that the metadata no longer claims, which is exactly what
     * {@link #store} leaves behind when it crashes between writing the file and recording its row. Files younger than
     * {@code minAge} are kept, because a file that has no metadata row yet may still be being written. Scheduled
     * through {@link BlobSweeper}, also callable by hand.
     *
     * @return how many files have been removed
     */
    public int sweepOrphans(Duration minAge) {
        Instant cutoff = Instant.now().minus(minAge);
        int removed = 0;

        removed += sweepTemporary(cutoff);

        // Bucket, two shard folders and the file itself: four levels deep is everything.
        List<Path> candidates = new ArrayList<>();
        // The layout is root/bucket/xx/yy/id, so depth 4 reaches every content file. Any regular
        // file at shallower depth is a candidate too.
        try (Stream<Path> walk = Files.walk(root, 4)) {
            walk.filter(Files::isRegularFile)
                    .filter(p -> !p.startsWith(root.resolve(TEMP_DIR)))
                    .filter(p -> olderThan(p, cutoff))
                    .forEach(candidates::add);
        } catch (IOException e) {
            LOG.warn("[Blobs] Could not scan {} for orphan files: {}", root, e.getMessage());
            return removed;
        }
        // Ids are checked against StoredFiles in slices of 500, so each lookup stays bounded
        // however many files the tree holds.
        for (int from = 0; from < candidates.size(); from += 500) {
            List<Path> chunk = candidates.subList(from, Math.min(from + 500, candidates.size()));
            List<String> ids = chunk.stream().map(p -> p.getFileName().toString()).toList();
            Set<String> known = files.existing(ids);
            for (Path path : chunk) {
                // The file name is the id. Any file old enough whose name is not a known id is
                // deleted, whatever it is.
                if (!known.contains(path.getFileName().toString()) && deleteQuietly(path)) {
                    removed++;
                }
            }
        }
        if (removed > 0) {
            LOG.info("[Blobs] Removed {} orphan file(s) from {}", removed, root);
        }
        return removed;
    }

    private int sweepTemporary(Instant cutoff) {
        Path temp = root.resolve(TEMP_DIR);
        int removed = 0;
        if (!Files.isDirectory(temp)) {
            return 0;
        }
        try (Stream<Path> list = Files.list(temp)) {
            // Iterating as an Iterable lets the deletes run inside the try that closes the
            // directory stream.
            for (Path p : (Iterable<Path>) list::iterator) {
                if (olderThan(p, cutoff) && deleteQuietly(p)) {
                    removed++;
                }
            }
        } catch (IOException e) {
            LOG.warn("[Blobs] Could not clean {}: {}", temp, e.getMessage());
        }
        return removed;
    }

    /**
     * Sharded two deep by the leading id characters, so no folder ever grows without bound.
     */
    private Path pathOf(String bucket, String id) {
        // A bucket of ".." still matches this pattern. The startsWith check below catches that
        // case after normalize.
        if (!bucket.matches("[A-Za-z0-9._-]+") || !id.matches("[A-Za-z0-9]+")) {
            throw new IllegalArgumentException("Unsafe bucket or id");
        }
        // Example: id "abcdef" maps to bucket/ab/cd/abcdef, and id "a" maps to bucket/00/00/a.
        String first = id.length() >= 2 ? id.substring(0, 2) : "00";
        String second = id.length() >= 4 ? id.substring(2, 4) : "00";
        Path path = root.resolve(bucket).resolve(first).resolve(second).resolve(id).normalize();
        if (!path.startsWith(root)) {
            throw new IllegalArgumentException("Path escapes the blob folder");
        }
        return path;
    }

    /** Refuses the upload up front, if the volume already has less than the configured minimum free space. */
    private void requireFreeSpace() throws IOException {
        // Measured on the temp folder, which is the volume the upload is written to.
        long usable = Files.getFileStore(root.resolve(TEMP_DIR)).getUsableSpace();
        if (usable < minFreeBytes) {
            throw new InsufficientStorageException("Not enough free disk space to store a file: "
                    + (usable / (1024 * 1024)) + " MB free, at least "
                    + (minFreeBytes / (1024 * 1024)) + " MB must stay free");
        }
    }

    private static long copy(InputStream in, Path target) throws IOException {
        long total = 0;
        byte[] buffer = new byte[BUFFER];
        try (OutputStream out = Files.newOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) >= 0) {
                out.write(buffer, 0, read);
                total += read;
            }
        }
        return total;
    }

    private static void move(Path from, Path to) throws IOException {
        try {
            // With an atomic move, the target appears either complete or not at all. The fallback
            // replaces any existing file with the same id.
            Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
        } catch (AtomicMoveNotSupportedException e) {
            Files.move(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static boolean olderThan(Path path, Instant cutoff) {
        try {
            FileTime modified = Files.getLastModifiedTime(path);
            return modified.toInstant().isBefore(cutoff);
        } catch (IOException e) {
            // An unreadable modification time counts as young, so the file is kept.
            return false;
        }
    }

    private static boolean deleteQuietly(Path path) {
        try {
            // A file that is already gone returns false, without a warning.
            return Files.deleteIfExists(path);
        } catch (IOException e) {
            LOG.warn("[Blobs] Could not delete {}: {}", path, e.getMessage());
            return false;
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
