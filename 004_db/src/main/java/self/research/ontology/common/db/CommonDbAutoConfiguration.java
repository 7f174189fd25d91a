package self.research.ontology.common.db;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Path;
import java.time.Duration;

import javax.sql.DataSource;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.flyway.FlywayMigrationStrategy;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.JdbcTemplateAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Wires up the shared db plumbing: the {@link StoredFile} bookkeeping, the routing {@link BlobStore} over disk and
 * database storage, the orphan file sweep, and the {@link ExpiryPurger} for time-to-live tables. Most beans are
 * fallbacks; a project that declares its own beans of the same type is used instead.
 */
@AutoConfiguration(after = {DataSourceAutoConfiguration.class, JdbcTemplateAutoConfiguration.class,
        DataSourceTransactionManagerAutoConfiguration.class})
@ConditionalOnBean(DataSource.class)
@EnableScheduling
public class CommonDbAutoConfiguration {

    // This is used only when the context has no ObjectMapper of its own, and it is handed to
    // StoredFiles.
    @Bean
    @ConditionalOnMissingBean
    ObjectMapper commonDbObjectMapper() {
        return new ObjectMapper();
    }

    /**
     * A failed migration only produces a warning and leaves starting up itself untouched.
     */
    @Bean
    @ConditionalOnMissingBean
    FlywayMigrationStrategy tolerantFlywayMigration() {
        // Swallowing the exception lets the context start even when the schema is outdated.
        // Queries that need the missing tables then fail when they run, not at startup.
        return flyway -> {
            try {
                flyway.migrate();
            } catch (RuntimeException e) {
                LoggerFactory.getLogger(CommonDbAutoConfiguration.class)
                        .warn("[Database] Could not prepare the database schema, " +
                                "the service keeps running without it for now: {}", e.getMessage());
            }
        };
    }

    // This is built on whichever transaction manager the data source configuration provides.
    // JdbcBlobStore runs each upload inside it.
    @Bean
    @ConditionalOnMissingBean
    TransactionTemplate commonDbTransactionTemplate(PlatformTransactionManager manager) {
        return new TransactionTemplate(manager);
    }

    @Bean
    @ConditionalOnMissingBean
    StoredFiles storedFiles(JdbcTemplate jdbc, ObjectMapper objectMapper) {
        return new StoredFiles(jdbc, objectMapper);
    }

    /**
     * Always provided, whichever storage new files go to. The sweep can be switched off separately (see
     * {@link #blobSweeper}).
     */
    @Bean
    @ConditionalOnMissingBean
    DiskBlobStore diskBlobStore(StoredFiles storedFiles,
                                @Value("${ontocode.blobs.dir:${ontocode.data.dir:./data}/blobs}") Path root,
                                @Value("${ontocode.blobs.min-free-mb:1024}") long minFreeMb) {
        // Converts megabytes to bytes: the default 1024 gives 1024 * 1024 * 1024 = 1073741824
        // bytes that must stay free. The root falls back from ontocode.blobs.dir to
        // ontocode.data.dir/blobs, and then to ./data/blobs relative to the working directory.
        return new DiskBlobStore(storedFiles, root, minFreeMb * 1024L * 1024L);
    }

    /**
     * ontocode.blobs.storage={disk | database} decides where a new file goes: the default is the folder of project
     * files, while {@code database} keeps them in the chunk tables.
     */
    @Bean
    @Primary
    @ConditionalOnMissingBean(RoutingBlobStore.class)
    BlobStore blobStore(JdbcTemplate jdbc, TransactionTemplate tx, StoredFiles storedFiles, DiskBlobStore disk,
                        @Value("${ontocode.blobs.storage:disk}") String storage) {
        // The JDBC store is created here, not as a bean, so only the router uses it. The disk
        // store is the shared bean that the sweeper also works on.
        return new RoutingBlobStore(new JdbcBlobStore(jdbc, tx, storedFiles), disk, storage, storedFiles);
    }

    // This is on unless ontocode.blobs.sweep.enabled is set to something other than true. It has
    // no missing-bean condition, so a project's own BlobSweeper does not replace it.
    @Bean
    @ConditionalOnProperty(name = "ontocode.blobs.sweep.enabled", havingValue = "true", matchIfMissing = true)
    BlobSweeper blobSweeper(DiskBlobStore disk,
                            @Value("${ontocode.blobs.sweep.min-age-hours:6}") long minAgeHours) {
        // The age is the time an upload gets between writing its file and recording its row. A
        // smaller value risks sweeping files of uploads that are still running.
        return new BlobSweeper(disk, Duration.ofHours(minAgeHours));
    }

    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(name = "ontocode.db.expiry.enabled", havingValue = "true", matchIfMissing = true)
    ExpiryPurger expiryPurger(JdbcTemplate jdbc, ObjectProvider<ExpiringTable> tables,
                              @Value("${ontocode.db.expiry.batch-size:5000}") int batchSize) {
        // batchSize is the most rows one delete statement removes. The purger repeats the
        // statement until a batch comes back short.
        return new ExpiryPurger(jdbc, tables, batchSize);
    }
}
