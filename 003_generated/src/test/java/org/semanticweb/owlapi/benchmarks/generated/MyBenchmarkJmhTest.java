/*
 * Checks that the static field updaters on MyBenchmark_jmh_B2 act on a MyBenchmark_jmh instance. A
 * 0-to-1 compareAndSet succeeds once, then fails because the field already holds 1.
 */
package org.semanticweb.owlapi.benchmarks.generated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MyBenchmarkJmhTest {

    @Test
    void updatersFlipTheMutexFieldsOfTheState() {
        MyBenchmark_jmh state = new MyBenchmark_jmh();
        assertTrue(MyBenchmark_jmh_B2.setupTrialMutexUpdater.compareAndSet(state, 0, 1));
        assertFalse(MyBenchmark_jmh_B2.setupTrialMutexUpdater.compareAndSet(state, 0, 1));
        assertEquals(1, state.setupTrialMutex);
        assertTrue(MyBenchmark_jmh_B2.tearInvocationMutexUpdater.compareAndSet(state, 0, 1));
        assertEquals(1, state.tearInvocationMutex);
        // Each updater changes only its own field, so setupIterationMutex stays at 0.
        assertEquals(0, state.setupIterationMutex);
    }
}
