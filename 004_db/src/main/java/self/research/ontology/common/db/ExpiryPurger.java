package self.research.ontology.common.db;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Purges expired rows from every registered {@link ExpiringTable}. The statement is the same for every table, only
 * the table and the timestamp column are different.
 *
 * <p>Each deletion is limited to {@code ctid = any(array(subquery limit n))}, so one statement removes at most one
 * batch of rows.
 */
public class ExpiryPurger {

    private static final Logger LOG = LoggerFactory.getLogger(ExpiryPurger.class);

    private final JdbcTemplate jdbc;
    private final ObjectProvider<ExpiringTable> tables;
    private final int batchSize;

    public ExpiryPurger(JdbcTemplate jdbc, ObjectProvider<ExpiringTable> tables, int batchSize) {
        this.jdbc = jdbc;
        this.tables = tables;
        this.batchSize = batchSize;
    }

    /**
     * One round over every configured table; a failure on one table is logged and does not stop the others.
     */
    @Scheduled(fixedDelayString = "${ontocode.db.expiry.interval-ms:60000}",
            initialDelayString = "${ontocode.db.expiry.initial-delay-ms:30000}")
    public void purgeAll() {
        // The tables are re-read every round, in bean order, so tables registered later are picked
        // up.
        List<ExpiringTable> all = tables.orderedStream().toList();
        for (ExpiringTable table : all) {
            try {
                purge(table);
            } catch (RuntimeException e) {
                LOG.warn("Expiry purge failed for {}: {}", table.table(), e.getMessage());
            }
        }
    }

    /**
     * Deletes expired rows in bounded batches until a batch comes back short.
     *
     * @return how many rows have been removed in total
     */
    public int purge(ExpiringTable table) {
        // PostgreSQL DELETE has no LIMIT, so each batch is picked by ctid in a subquery. The names
        // come from ExpiringTable's checked identifiers, and the limit is a bound parameter.
        String sql = "delete from " + table.table() + " where ctid = any(array(select ctid from " +
                table.table() + " where " + table.column() + " < now() limit ?))";
        int total = 0;
        int deleted;
        do {
            deleted = jdbc.update(sql, batchSize);
            total += deleted;
        } while (deleted >= batchSize);
        if (total > 0) {
            LOG.debug("Purged {} expired rows from {}", total, table.table());
        }
        return total;
    }
}
