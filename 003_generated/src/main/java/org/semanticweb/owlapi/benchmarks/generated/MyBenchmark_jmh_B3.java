package org.semanticweb.owlapi.benchmarks.generated;

/**
 * Padding above the mutex fields of {@link MyBenchmark_jmh_B2}.
 */
@SuppressWarnings({"all"})
public class MyBenchmark_jmh_B3 extends MyBenchmark_jmh_B2 {

}
