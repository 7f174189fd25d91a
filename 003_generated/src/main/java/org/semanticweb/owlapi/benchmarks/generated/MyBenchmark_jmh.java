/*
 * Declares an empty, instantiable class whose members all come from MyBenchmark_jmh_B3.
 */
package org.semanticweb.owlapi.benchmarks.generated;

public class MyBenchmark_jmh extends MyBenchmark_jmh_B3 {

}
