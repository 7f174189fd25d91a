/*
 * Boots a Spring Boot application without a web server against the embedded test database and a
 * temporary blob directory. It checks that auto-configuration supplies the storage beans, and that
 * a StoredFiles bean defined by the application replaces the default one.
 */
package self.research.ontology.common.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.ObjectMapper;

import self.research.ontology.common.db.testing.EmbeddedTestDatabase;

class AutoConfigurationTest {

    @TempDir
    Path blobs;

    /**
     * A bare host with auto-configuration switched on, so every storage bean must come from
     * auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Host {
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class HostWithOwnStoredFiles {
        /**
         * Built outside Spring on the embedded database, so the test can check that the context
         * hands back this exact instance.
         */
        static final StoredFiles OWN = new StoredFiles(EmbeddedTestDatabase.jdbc(), new ObjectMapper());

        @Bean
        StoredFiles storedFiles() {
            return OWN;
        }
    }

    /**
     * Points the datasource at the embedded database and the blob directory at the temp folder.
     * The free-space minimum is set to zero, so the upload in the first test is not refused for
     * space.
     */
    private ConfigurableApplicationContext start(Class<?> host) {
        return new SpringApplicationBuilder(host).web(WebApplicationType.NONE).properties(
                "spring.datasource.url=" + EmbeddedTestDatabase.jdbcUrl(),
                "spring.datasource.username=postgres",
                "spring.datasource.password=postgres",
                "ontocode.blobs.dir=" + blobs,
                "ontocode.blobs.min-free-mb=0").run();
    }

    @Test
    void applicationWithDataSourceGetsTheStorageBeans() throws Exception {
        // try-with-resources closes the context, and with it every bean, after each test.
        try (ConfigurableApplicationContext context = start(Host.class)) {
            BlobStore store = context.getBean(BlobStore.class);
            assertInstanceOf(RoutingBlobStore.class, store);
            // getBean throws when no bean of the type exists, so each bare call here acts as an
            // assertion.
            context.getBean(StoredFiles.class);
            context.getBean(DiskBlobStore.class);
            context.getBean(BlobSweeper.class);
            context.getBean(ExpiryPurger.class);
            StoredFile file = store.store("host", "a.txt", "text/plain", Map.of(),
                    new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)));
            try (var in = store.open(file.id())) {
                assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // No storage property is set, so this shows that the routed store writes new files to
            // disk by default.
            assertEquals(DiskBlobStore.STORAGE, file.storage());
            store.delete(file.id());
        }
    }

    @Test
    void ownBeanOfAFallbackTypeReplacesIt() {
        try (ConfigurableApplicationContext context = start(HostWithOwnStoredFiles.class)) {
            assertSame(HostWithOwnStoredFiles.OWN, context.getBean(StoredFiles.class));
            // Exactly one StoredFiles bean means the default one backed off rather than being
            // added next to the host's bean.
            assertEquals(1, context.getBeansOfType(StoredFiles.class).size());
            // The JdbcTemplate still comes from auto-configuration even though the host supplies
            // its own StoredFiles.
            context.getBean(JdbcTemplate.class);
        }
    }
}
