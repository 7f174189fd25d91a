/*
 * Checks the small SQL helpers. It covers the upsert builder's statement text and its effect on
 * the embedded database, identifier and key checks, placeholder lists and list slicing, the shape
 * of generated ids, and Instant and LocalDateTime round trips through timestamptz.
 */
package self.research.ontology.common.db.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import self.research.ontology.common.db.testing.EmbeddedTestDatabase;

class SqlHelpersTest {

    @Test
    void upsertBuildsAStatementThatInsertsThenUpdates() {
        // The key column is left out of the update set, so only value is overwritten on conflict.
        SqlUpsert upsert = SqlUpsert.into("setting").key("name").columns("name", "value").build();
        assertEquals("insert into setting (name, value) values (?, ?) on conflict (name)"
                + " do update set value = excluded.value", upsert.sql());
        assertEquals(2, upsert.columnCount());
        JdbcTemplate jdbc = EmbeddedTestDatabase.jdbc();
        jdbc.execute("drop table if exists setting");
        jdbc.execute("create table setting (name text primary key, value text)");
        jdbc.update(upsert.sql(), "a", "1");
        // The second insert hits the primary key conflict and updates the row, leaving "2".
        jdbc.update(upsert.sql(), "a", "2");
        assertEquals("2", jdbc.queryForObject("select value from setting where name = 'a'", String.class));
        // When every column is part of the key there is nothing to update, so the builder emits do
        // nothing.
        assertEquals("insert into tag (name) values (?) on conflict (name) do nothing",
                SqlUpsert.into("tag").key("name").columns("name").build().sql());
    }

    @Test
    void upsertRefusesBadIdentifiersAndKeys() {
        // Identifiers are checked at once, so a semicolon or an uppercase letter is rejected. A
        // missing key, or a key that is not among the columns, is only caught at build.
        assertThrows(IllegalArgumentException.class, () -> SqlUpsert.into("t; drop table x"));
        assertThrows(IllegalArgumentException.class, () -> SqlUpsert.into("t").columns("A"));
        assertThrows(IllegalStateException.class, () -> SqlUpsert.into("t").key("k").columns("v").build());
        assertThrows(IllegalStateException.class, () -> SqlUpsert.into("t").columns("v").build());
    }

    @Test
    void listsGivePlaceholdersAndSlices() {
        assertEquals("?, ?, ?", SqlLists.placeholders(3));
        assertThrows(IllegalArgumentException.class, () -> SqlLists.placeholders(0));
        List<List<Integer>> slices = new ArrayList<>();
        // Slices keep the input order and the last one may be short: five items in slices of 2
        // give [1,2], [3,4] and [5]. A slice size of 0 is rejected.
        SqlLists.inChunks(List.of(1, 2, 3, 4, 5), 2, slices::add);
        assertEquals(List.of(List.of(1, 2), List.of(3, 4), List.of(5)), slices);
        assertThrows(IllegalArgumentException.class, () -> SqlLists.inChunks(List.of(1), 0, slices::add));
    }

    @Test
    void idsAreObjectIdShaped() {
        // The given number appears as the id's first eight hex digits. Non-hex text and null are
        // not accepted as ids.
        String id = Ids.newObjectId(0x65000000L);
        assertTrue(id.startsWith("65000000"));
        assertTrue(Ids.looksLikeObjectId(id));
        assertNotEquals(Ids.newObjectId(), Ids.newObjectId());
        assertEquals(false, Ids.looksLikeObjectId("65000000zz"));
        assertEquals(false, Ids.looksLikeObjectId(null));
    }

    @Test
    void instantsRoundTripThroughTheDatabase() {
        JdbcTemplate jdbc = EmbeddedTestDatabase.jdbc();
        Instant instant = Instant.parse("2024-03-01T10:15:30Z");
        // Each value passes through toDb, a timestamptz cast and the matching reader, and must
        // come back unchanged. A null Instant maps to null.
        assertEquals(instant, jdbc.queryForObject("select ?::timestamptz as t",
                (rs, n) -> Instants.read(rs, "t"), Instants.toDb(instant)));
        LocalDateTime local = LocalDateTime.of(2024, 3, 1, 10, 15, 30);
        assertEquals(local, jdbc.queryForObject("select ?::timestamptz as t",
                (rs, n) -> Instants.readLocal(rs, "t"), Instants.toDb(local)));
        assertEquals(null, Instants.toDb((Instant) null));
    }
}
