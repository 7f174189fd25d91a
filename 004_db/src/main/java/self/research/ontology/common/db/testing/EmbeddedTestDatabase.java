package self.research.ontology.common.db.testing;

import com.zaxxer.hikari.HikariDataSource;

import io.zonky.test.db.postgres.embedded.EmbeddedPostgres;

import java.io.IOException;

import javax.sql.DataSource;

import org.flywaydb.core.Flyway;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Shared embedded PostgreSQL for DB-backed test suites.
 *
 * <p>One process-wide {@link EmbeddedPostgres} instance (lazily started once on first
 * use, closed via a JVM shutdown hook), with Flyway migrations applied and a Hikari
 * pool over the cluster's default database.</p>
 */
public final class EmbeddedTestDatabase {
    private static EmbeddedPostgres postgres;
    private static HikariDataSource dataSource;

    private EmbeddedTestDatabase() {}

    /** Lazily starts the shared cluster, applies Flyway, and returns the pooled DataSource. */
    public static synchronized DataSource dataSource() {
        // dataSource is assigned last, so if startup or migration throws it stays null and the
        // next call starts over, on the cluster already started if there is one.
        if (dataSource == null) {
            if (postgres == null) {
                try {
                    postgres = EmbeddedPostgres.builder().start();
                    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                        try {
                            postgres.close();
                        } catch (IOException ignored) {
                        }
                    }));
                } catch (IOException e) {
                    throw new IllegalStateException("Could not start embedded PostgreSQL", e);
                }
            }
            // Migrations run on the same default database the pool connects to, and before the
            // pool is published, so callers never see an unmigrated schema.
            Flyway.configure().dataSource(postgres.getPostgresDatabase()).load().migrate();
            var pooled = new HikariDataSource();
            pooled.setJdbcUrl(postgres.getJdbcUrl("postgres", "postgres"));
            pooled.setUsername("postgres");
            pooled.setPassword("postgres");
            pooled.setMaximumPoolSize(5);
            dataSource = pooled;
        }
        return dataSource;
    }

    /** JDBC URL for the shared cluster's default database (starts it if needed). */
    public static String jdbcUrl() {
        // Called only for its side effect of starting the cluster, so postgres is never null when
        // read below.
        dataSource();
        return postgres.getJdbcUrl("postgres", "postgres");
    }

    public static JdbcTemplate jdbc() {
        return new JdbcTemplate(dataSource());
    }

    /**
     * Each call builds a new manager over the one shared pool.
     */
    public static TransactionTemplate transactions() {
        return new TransactionTemplate(new DataSourceTransactionManager(dataSource()));
    }
}
