package self.research.ontology.common.db;

import java.util.regex.Pattern;

/**
 * A table that holds cache data which is allowed to disappear, purged in batches by {@link ExpiryPurger}.
 *
 * @param table the table name
 * @param column the timestamp column that the purge routine looks at, by default {@code expires_at}
 */
public record ExpiringTable(String table, String column) {

    /**
     * ExpiryPurger pastes these names into SQL, so only lowercase unquoted identifiers pass.
     * Uppercase or schema-qualified names are rejected.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[a-z_][a-z0-9_]*");

    public ExpiringTable {
        if (!IDENTIFIER.matcher(table).matches() || !IDENTIFIER.matcher(column).matches()) {
            throw new IllegalArgumentException("Invalid table or column name: " + table + "." + column);
        }
    }

    public static ExpiringTable of(String table) {
        return new ExpiringTable(table, "expires_at");
    }
}
