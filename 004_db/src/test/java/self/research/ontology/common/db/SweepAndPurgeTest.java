/*
 * Covers the maintenance side of storage. The disk store's sweep deletes old content files that
 * have no stored_file row, and old temp parts. An upload is refused when free space is short.
 * ExpiryPurger deletes expired rows in fixed-size batches across the registered tables.
 * ProjectScopedTables deletes one project's rows.
 */
package self.research.ontology.common.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.support.StaticListableBeanFactory;
import org.springframework.jdbc.core.JdbcTemplate;

import self.research.ontology.common.db.testing.EmbeddedTestDatabase;

class SweepAndPurgeTest {

    @TempDir
    Path root;

    /**
     * Uses the embedded database shared by all tests. JUnit makes a new instance per test, so
     * these fields are rebuilt each time.
     */
    private final JdbcTemplate jdbc = EmbeddedTestDatabase.jdbc();
    private final StoredFiles files = new StoredFiles(jdbc, new ObjectMapper());

    /**
     * Writes a one-byte file and sets its modification time, which is what the sweep's age check
     * reads.
     */
    private static Path file(Path path, Instant modified) throws Exception {
        Files.createDirectories(path.getParent());
        Files.write(path, new byte[]{1});
        Files.setLastModifiedTime(path, FileTime.from(modified));
        return path;
    }

    @Test
    void sweepRemovesOldOrphansOnly() throws Exception {
        DiskBlobStore disk = new DiskBlobStore(files, root, 0);
        StoredFile known = disk.store("b", "k.txt", "text/plain", Map.of(), new ByteArrayInputStream(new byte[]{7}));
        Instant old = Instant.now().minus(Duration.ofDays(1));
        // The known file is made just as old, so only its stored_file row keeps it from being
        // swept.
        Files.setLastModifiedTime(disk.contentPath("b", known.id()), FileTime.from(old));
        // Ids in the 24-hex-character shape that have no stored_file row count as orphans.
        Path oldOrphan = file(disk.contentPath("b", "aaaabbbbccccddddeeeeffff"), old);
        Path youngOrphan = file(disk.contentPath("b", "111122223333444455556666"), Instant.now());
        // A leftover .part file in the .tmp folder is swept on age alone.
        Path oldPart = file(root.resolve(".tmp").resolve("x.part"), old);

        // Two files go with a six-hour threshold: the day-old orphan and the day-old part. The
        // fresh orphan is younger than the threshold and stays.
        assertEquals(2, disk.sweepOrphans(Duration.ofHours(6)));
        assertFalse(Files.exists(oldOrphan));
        assertFalse(Files.exists(oldPart));
        assertTrue(Files.exists(youngOrphan));
        assertEquals(1, disk.open(known.id()).readAllBytes().length);
        disk.delete(known.id());
    }

    @Test
    void uploadWithTooLittleFreeSpaceIsRefusedAndLeavesNothing() throws Exception {
        // A minimum of Long.MAX_VALUE can never be met, so the store is refused before anything is
        // written. The test then finds no file on disk and no row.
        DiskBlobStore disk = new DiskBlobStore(files, root, Long.MAX_VALUE);
        assertThrows(InsufficientStorageException.class, () ->
                disk.store("full", "f.txt", "text/plain", Map.of(), new ByteArrayInputStream(new byte[]{1})));
        try (Stream<Path> left = Files.walk(root)) {
            assertEquals(0, left.filter(Files::isRegularFile).count());
        }
        assertEquals(0, files.find("full", null, null).size());
    }

    @Test
    void expiryPurgeRemovesExpiredRowsInBatches() {
        // The table is recreated on every run so the counts start from a known state.
        jdbc.execute("drop table if exists cache_entry");
        jdbc.execute("create table cache_entry (id int, expires_at timestamptz)");
        // Seven expired rows, then one that expires in the future and one with a null expiry.
        jdbc.update("insert into cache_entry select g, now() - interval '1 hour' from generate_series(1, 7) g");
        jdbc.update("insert into cache_entry values (8, now() + interval '1 hour'), (9, null)");
        StaticListableBeanFactory beans = new StaticListableBeanFactory();
        // A registered table that does not exist must not stop purgeAll from purging the others.
        beans.addBean("missing", ExpiringTable.of("no_such_table"));
        beans.addBean("cache", ExpiringTable.of("cache_entry"));
        // Batch size 3, so the seven expired rows go in batches of 3, 3 and 1. The future row and
        // the null-expiry row remain, hence a count of 2.
        ExpiryPurger purger = new ExpiryPurger(jdbc, beans.getBeanProvider(ExpiringTable.class), 3);

        purger.purgeAll();
        assertEquals(2, jdbc.queryForObject("select count(*) from cache_entry", Integer.class));
        // A second purge finds nothing left to delete and returns 0.
        assertEquals(0, purger.purge(ExpiringTable.of("cache_entry")));
        // Table names are checked when registered, so one with a space or semicolon is rejected.
        assertThrows(IllegalArgumentException.class, () -> ExpiringTable.of("Cache; drop"));
    }

    @Test
    void projectPurgeRemovesOneProjectAndSkipsMissingTables() {
        jdbc.execute("drop table if exists fuzzy_rule");
        jdbc.execute("drop table if exists datatype_definition");
        jdbc.execute("create table fuzzy_rule (project_id text)");
        jdbc.execute("create table datatype_definition (project_id text)");
        jdbc.update("insert into fuzzy_rule values ('p1'), ('p1'), ('p2')");
        jdbc.update("insert into datatype_definition values ('p1'), ('p2')");

        // Returns the total rows deleted for p1 across both tables: 2 from fuzzy_rule plus 1 from
        // datatype_definition. Rows of p2 are untouched.
        assertEquals(3, ProjectScopedTables.purge(jdbc, "p1"));
        assertEquals(1, jdbc.queryForObject("select count(*) from fuzzy_rule", Integer.class));
        assertEquals(1, jdbc.queryForObject("select count(*) from datatype_definition", Integer.class));
        // Registered table names are checked as well, and a space makes one invalid.
        assertThrows(IllegalArgumentException.class, () -> ProjectScopedTables.register("bad name"));
    }
}
