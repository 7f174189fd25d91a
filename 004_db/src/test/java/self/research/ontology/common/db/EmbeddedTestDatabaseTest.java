/*
 * Checks the shared embedded database. dataSource returns one instance on every call, migration
 * has created the stored_file and file_chunk tables, and the transaction template runs a callback
 * and returns its value.
 */
package self.research.ontology.common.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import self.research.ontology.common.db.testing.EmbeddedTestDatabase;

class EmbeddedTestDatabaseTest {

    @Test
    void startsOnceMigratesAndHandsOutAPool() {
        assertSame(EmbeddedTestDatabase.dataSource(), EmbeddedTestDatabase.dataSource());
        assertEquals(2, EmbeddedTestDatabase.jdbc().queryForObject(
                "select count(*) from information_schema.tables where table_name in ('stored_file', 'file_chunk')",
                Integer.class));
        Integer one = EmbeddedTestDatabase.transactions().execute(status ->
                EmbeddedTestDatabase.jdbc().queryForObject("select 1", Integer.class));
        assertEquals(1, one);
    }
}
