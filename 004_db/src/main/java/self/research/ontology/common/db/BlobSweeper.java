/*
 * Runs the orphan-file sweep of a DiskBlobStore on a fixed delay, by default hourly after a
 * ten-minute start delay, always passing the same minimum age.
 */
package self.research.ontology.common.db;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Runs {@link DiskBlobStore#sweepOrphans} hourly by default. The interval is configurable, and a manual call is always possible.
 */
public class BlobSweeper {

    private static final Logger LOG = LoggerFactory.getLogger(BlobSweeper.class);

    private final DiskBlobStore disk;
    /**
     * Files modified more recently than now minus this age are kept, since they may still be
     * mid-upload.
     */
    private final Duration minAge;

    public BlobSweeper(DiskBlobStore disk, Duration minAge) {
        this.disk = disk;
        this.minAge = minAge;
    }

    @Scheduled(fixedDelayString = "${ontocode.blobs.sweep.interval-ms:3600000}", initialDelayString = "${ontocode.blobs.sweep.initial-delay-ms:600000}")
    public void sweep() {
        // A failed sweep becomes a single warning carrying only the exception message; the next
        // run follows after the usual delay.
        try {
            disk.sweepOrphans(minAge);
        } catch (RuntimeException e) {
            LOG.warn("[Blobs] Orphan file sweep failed: {}", e.getMessage());
        }
    }
}
