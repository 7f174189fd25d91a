package org.semanticweb.owlapi.benchmarks.generated;

/**
 * Padding base under the mutex fields of {@link MyBenchmark_jmh_B2}.
 */
@SuppressWarnings({"all"})
public class MyBenchmark_jmh_B1 {

}
