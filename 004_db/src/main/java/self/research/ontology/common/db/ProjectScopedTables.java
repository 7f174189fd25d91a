package self.research.ontology.common.db;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The names of tables that hold project-specific data, used to erase one
 * project across all of them.
 */
public final class ProjectScopedTables {

    private static final Logger log = LoggerFactory.getLogger(ProjectScopedTables.class);

    // Every name here is interpolated straight into SQL while a table cannot
    // be parameterised, so only plain identifiers are allowed.
    private static final Pattern IDENTIFIER = Pattern.compile("[a-z_][a-z0-9_]*");

    /**
     * Copy-on-write, so purge() iterates a snapshot and is not disturbed by a register() running
     * at the same time.
     */
    private static final List<String> NAMES = new CopyOnWriteArrayList<>();

    static {
        // Each of these stores its rows under a "project_id" column. Further
        // tables are added through register().
        register(
                "ontology_file",
                "project_share", "user_project_preference",
                "project_public_graph_version",
                "project_write_lease", "project_recovery_lock",
                "draft_change", "draft_change_parked", "draft_session",
                "draft_pull_request", "draft_pr_change",
                "history_change", "ontology_change",
                "rollback_audit", "undo_intent",
                "class_detail", "entity_usage", "hierarchy_snapshot", "top_level_class_cache",
                "assistant_session", "assistant_edit_group", "assistant_audit",
                "assistant_apply_operation",
                "datatype_definition", "fuzzy_rule",
                "sparql_query", "spreadsheet_import_record", "spreadsheet_rule_set", "swrl_rule"
        );
    }

    private ProjectScopedTables() {
    }

    /**
     * Adds tables to the set purged with a project. Names must be plain
     * identifiers; a name already present is not added twice.
     */
    public static void register(String... tables) {
        for (String table : tables) {
            // Built-in names pass through this same check, so an invalid name fails class
            // initialisation.
            if (!IDENTIFIER.matcher(table).matches()) {
                throw new IllegalArgumentException("Invalid table name: " + table);
            }
            if (!NAMES.contains(table)) {
                NAMES.add(table);
            }
        }
    }

    public static List<String> names() {
        // An unmodifiable snapshot: later registrations do not show up in a list already returned.
        return List.copyOf(NAMES);
    }

    /**
     * Removes the project's rows from every registered table and returns the
     * number removed.
     *
     * <p>A table that does not exist yet is skipped.
     */
    public static int purge(JdbcTemplate jdbc, String projectId) {
        int removed = 0;
        // Each table gets its own delete statement and the counts are summed, e.g. 3 rows in one
        // table and 2 in another return 5.
        for (String table : NAMES) {
            try {
                removed += jdbc.update("delete from " + table + " where project_id = ?", projectId);
            } catch (BadSqlGrammarException missing) {
                log.debug("[Purge] Table {} does not exist yet, skipping", table);
            } catch (DataAccessException e) {
                // Any other database failure stops the purge. Deletes already issued for earlier
                // tables are not undone here.
                throw e;
            }
        }
        return removed;
    }
}
