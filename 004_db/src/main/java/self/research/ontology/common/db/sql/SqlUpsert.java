/*
 * Builds an upsert statement once, and the result is then reused. Each name passed to the Builder
 * is checked against a lowercase identifier pattern before it is stored. build() requires the key
 * to be a subset of the columns and emits one marker per column, in the order the columns were
 * given. For example, into("t").key("id").columns("id", "name") gives "insert into t (id, name)
 * values (?, ?) on conflict (id) do update set name = excluded.name", with columnCount 2.
 */
package self.research.ontology.common.db.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Builds one parameterised {@code insert ... on conflict} statement. On a
 * conflict over the key, every non-key column is taken from the new row; when
 * every column is part of the key, the conflict does nothing.
 */
public final class SqlUpsert {

    /**
     * Only lowercase names pass, so mixed-case or quoted names are rejected rather than quoted.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[a-z_][a-z0-9_]*");

    private final String sql;

    private final int columnCount;

    private SqlUpsert(String sql, int columnCount) {
        this.sql = sql;
        this.columnCount = columnCount;
    }

    public static Builder into(String table) {
        return new Builder(table);
    }

    public String sql() {
        return sql;
    }

    /** How many {@code ?} markers the statement carries, in binding order. */
    public int columnCount() {
        return columnCount;
    }

    public static final class Builder {

        private final String table;

        /**
         * Both lists start empty, so build() fails unless key and columns have each been called;
         * calling either one again replaces the earlier list.
         */
        private List<String> keys = List.of();

        private List<String> columns = List.of();

        private Builder(String table) {
            this.table = identifier(table);
        }

        public Builder key(String... keyColumns) {
            this.keys = Arrays.stream(keyColumns).map(SqlUpsert::identifier).toList();
            return this;
        }

        public Builder columns(String... allColumns) {
            this.columns = Arrays.stream(allColumns).map(SqlUpsert::identifier).toList();
            return this;
        }

        public SqlUpsert build() {
            // For example, key("id") with columns("name") throws here, because the conflict target
            // must be one of the inserted columns.
            if (keys.isEmpty() || columns.isEmpty() || !columns.containsAll(keys)) {
                throw new IllegalStateException(
                        "An upsert needs columns and a key that is one of them");
            }
            // Every name has passed identifier(), so none can carry clause text.
            List<String> updates = new ArrayList<>();
            for (String column : columns) {
                if (!keys.contains(column)) {
                    updates.add(column + " = excluded." + column);
                }
            }
            // Markers follow the order of the columns list, so callers must bind their values in
            // that same order.
            String marks = String.join(", ", Collections.nCopies(columns.size(), "?"));
            StringBuilder sql = new StringBuilder("insert into ").append(table)
                    .append(" (").append(String.join(", ", columns)).append(") values (").append(marks).append(")")
                    .append(" on conflict (").append(String.join(", ", keys)).append(")");
            // This is the case where every column is a key, for example key("a", "b") with
            // columns("a", "b"); with no columns to update, a conflicting row is left as it is.
            if (updates.isEmpty()) {
                sql.append(" do nothing");
            } else {
                sql.append(" do update set ").append(String.join(", ", updates));
            }
            return new SqlUpsert(sql.toString(), columns.size());
        }
    }

    /**
     * Null is rejected along with any name the pattern does not match, so only checked names reach
     * the SQL text.
     */
    private static String identifier(String name) {
        if (name == null || !IDENTIFIER.matcher(name).matches()) {
            throw new IllegalArgumentException("Invalid SQL identifier: " + name);
        }
        return name;
    }
}
