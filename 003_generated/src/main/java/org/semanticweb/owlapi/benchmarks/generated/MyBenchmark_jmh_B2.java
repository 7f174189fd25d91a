package org.semanticweb.owlapi.benchmarks.generated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Padded state for {@link MyBenchmark_jmh}.
 */
@SuppressWarnings({"all"})
public class MyBenchmark_jmh_B2 extends MyBenchmark_jmh_B1 {

    // Mutex fields and their updaters for setup and teardown at trial, iteration and invocation level
    public volatile int setupTrialMutex;
    // Plain volatile ints rather than AtomicInteger, so one static updater per field serves every
    // instance without an extra object each.
    public volatile int tearTrialMutex;
    // newUpdater requires the named field to be a volatile int declared in this class, so renaming
    // a mutex field or dropping volatile makes class initialization fail.
    public static final AtomicIntegerFieldUpdater setupTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "setupTrialMutex");
    public static final AtomicIntegerFieldUpdater tearTrialMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "tearTrialMutex");
    public volatile int setupIterationMutex;
    public volatile int tearIterationMutex;
    public static final AtomicIntegerFieldUpdater setupIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "setupIterationMutex");
    public static final AtomicIntegerFieldUpdater tearIterationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "tearIterationMutex");
    public volatile int setupInvocationMutex;
    public volatile int tearInvocationMutex;
    public static final AtomicIntegerFieldUpdater setupInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "setupInvocationMutex");
    public static final AtomicIntegerFieldUpdater tearInvocationMutexUpdater = AtomicIntegerFieldUpdater.newUpdater(MyBenchmark_jmh_B2.class, "tearInvocationMutex");

    /*
     * Flags marking whether the state has been set up for trial, iteration
     * and invocation.
     */
    public boolean readyTrial;
    public boolean readyIteration;
    public boolean readyInvocation;

}
