/*
 * Exercises the disk and database blob stores, both directly and through RoutingBlobStore, on the
 * embedded Postgres database. Before each test the stored_file rows are cleared and fresh stores
 * are built over a new temp root. The tests cover the full store, find and delete cycle on both
 * backends, a failed overwrite, and reading and deleting files after the storage setting changes.
 */
package self.research.ontology.common.db;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.jdbc.core.JdbcTemplate;

import self.research.ontology.common.db.testing.EmbeddedTestDatabase;

class BlobStoreTest {

    @TempDir
    Path root;

    private JdbcTemplate jdbc;
    private StoredFiles files;
    private DiskBlobStore disk;
    private JdbcBlobStore database;

    @BeforeEach
    void setUp() {
        jdbc = EmbeddedTestDatabase.jdbc();
        // The database is shared with other test classes. Clearing stored_file keeps the counts
        // from find and recent limited to this test's files.
        jdbc.update("delete from stored_file");
        files = new StoredFiles(jdbc, new ObjectMapper());
        // The last argument 0 keeps the disk store from refusing uploads for space.
        // SweepAndPurgeTest passes Long.MAX_VALUE to see them refused.
        disk = new DiskBlobStore(files, root, 0);
        database = new JdbcBlobStore(jdbc, EmbeddedTestDatabase.transactions(), files);
    }

    /**
     * Every router shares the same two backends and metadata store, and only the storage name for
     * new files changes. This is what lets files written under one setting be read under another.
     */
    private RoutingBlobStore router(String storage) {
        return new RoutingBlobStore(database, disk, storage, files);
    }

    /**
     * All files go under the "docs" bucket, which the find, recent and deleteWhere calls below
     * query.
     */
    private static StoredFile put(BlobStore store, String name, Map<String, Object> metadata, byte[] content) {
        return store.store("docs", name, "application/octet-stream", metadata, new ByteArrayInputStream(content));
    }

    private static byte[] read(BlobStore store, String id) throws Exception {
        try (InputStream in = store.open(id)) {
            return in.readAllBytes();
        }
    }

    /**
     * Runs the whole cycle once with the disk setting and once with the database setting.
     */
    @ParameterizedTest
    @ValueSource(strings = {"disk", "database"})
    void storesFindsReadsAndDeletes(String storage) throws Exception {
        BlobStore store = router(storage);
        // Two full chunks plus 17 bytes force the database backend to split the content across
        // three chunk rows.
        byte[] big = new byte[JdbcBlobStore.CHUNK_SIZE * 2 + 17];
        // A fixed seed makes the random content the same on every run.
        new Random(1).nextBytes(big);
        StoredFile first = put(store, "a.bin", Map.of("lang", "en", "v", 1), big);
        // A second file with the same name makes two versions, for findLatest. The third file has
        // null metadata and empty content.
        StoredFile second = put(store, "a.bin", Map.of("lang", "de"), "zwei".getBytes(StandardCharsets.UTF_8));
        StoredFile other = put(store, "b.bin", null, new byte[0]);

        assertEquals(storage, first.storage());
        assertEquals(big.length, first.length());
        // The stored sha256 is the lowercase hex digest of the exact bytes written.
        assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(big)), first.sha256());
        assertArrayEquals(big, read(store, first.id()));
        assertArrayEquals(new byte[0], read(store, other.id()));
        assertEquals(Map.of("lang", "en", "v", 1), store.info(first.id()).orElseThrow().metadata());
        // Null metadata is stored and returned as an empty map.
        assertEquals(Map.of(), store.info(other.id()).orElseThrow().metadata());

        assertEquals(2, store.find("docs", "a.bin", null).size());
        // The filter gives "v" as the string "1" while it was stored as the number 1, so the match
        // compares values as text.
        assertEquals(List.of(first.id()), store.find("docs", "a.bin", Map.of("lang", "en", "v", "1"))
                .stream().map(StoredFile::id).toList());
        assertEquals(List.of(), store.find("docs", null, Map.of("lang", "fr")));
        // A null name matches every name, and an empty metadata map applies no filter, so all
        // three files come back.
        assertEquals(3, store.find("docs", null, Map.of()).size());
        // Without a filter the newer version wins. With lang=en only the first version matches.
        assertEquals(second.id(), store.findLatest("docs", "a.bin", Map.of()).orElseThrow().id());
        assertEquals(first.id(), store.findLatest("docs", "a.bin", Map.of("lang", "en")).orElseThrow().id());
        assertEquals(2, store.recent("docs", 2).size());
        assertEquals(List.of(), store.recent("none", 5));

        // Delete reports true once, then false for an id that is already gone. Opening a deleted
        // id throws IllegalArgumentException.
        assertTrue(store.delete(second.id()));
        assertFalse(store.delete(second.id()));
        assertThrows(IllegalArgumentException.class, () -> store.open(second.id()));
        assertEquals(1, store.deleteWhere("docs", "a.bin", Map.of("lang", "en")));
        // No file_chunk rows remain for the deleted file. For disk storage there were none to
        // begin with.
        assertEquals(0, jdbc.queryForObject("select count(*) from file_chunk where file_id = ?", Integer.class, first.id()));
        assertEquals(List.of(other.id()), store.find("docs", null, null).stream().map(StoredFile::id).toList());
        // A null name and null metadata delete everything left in the bucket.
        assertEquals(1, store.deleteWhere("docs", null, null));
        assertTrue(store.info(other.id()).isEmpty());
    }

    @Test
    void failedRestoreUnderAnIdKeepsItsEarlierContent() throws Exception {
        StoredFile stored = put(disk, "a.txt", Map.of(), "first".getBytes(StandardCharsets.UTF_8));
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        assertThrows(UncheckedIOException.class,
                () -> disk.storeWithId(stored.id(), "docs", "a.txt", "text/plain", Map.of(), null, failing));
        assertArrayEquals("first".getBytes(StandardCharsets.UTF_8), read(disk, stored.id()));
    }

    @Test
    void changedStorageSettingKeepsOldFilesReadableAndDeletable() throws Exception {
        StoredFile onDisk = put(router("disk"), "d.txt", Map.of(), "disk".getBytes(StandardCharsets.UTF_8));
        StoredFile inDb = put(router("database"), "b.txt", Map.of(), "db".getBytes(StandardCharsets.UTF_8));
        // The disk path is taken before deletion so the test can check that the file itself is
        // gone.
        Path diskPath = disk.contentPath("docs", onDisk.id());

        // Files are read and deleted through the backend they were written to, whatever the
        // router's current setting.
        BlobStore nowDatabase = router("database");
        assertArrayEquals("disk".getBytes(StandardCharsets.UTF_8), read(nowDatabase, onDisk.id()));
        assertTrue(nowDatabase.delete(onDisk.id()));
        assertFalse(diskPath.toFile().exists());

        BlobStore nowDisk = router("disk");
        assertArrayEquals("db".getBytes(StandardCharsets.UTF_8), read(nowDisk, inDb.id()));
        assertEquals(1, nowDisk.deleteWhere("docs", "b.txt", null));
        // Deleting through the disk-set router still removes the database file's chunk rows.
        assertEquals(0, jdbc.queryForObject("select count(*) from file_chunk", Integer.class));

        // An unknown storage name is rejected when the router is built.
        assertThrows(IllegalArgumentException.class, () -> router("cloud"));
    }
}
