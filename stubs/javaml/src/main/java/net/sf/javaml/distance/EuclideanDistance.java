/* Stand-in for Java-ML's net.sf.javaml.distance.EuclideanDistance: only the members DATIL calls. */
package net.sf.javaml.distance;

import net.sf.javaml.core.Instance;

/**
 * The square root of the summed squared attribute differences.
 */
public class EuclideanDistance implements DistanceMeasure {

    @Override
    public double measure(Instance a, Instance b) {
        double sum = 0;
        for (int i = 0; i < a.noAttributes(); i++) {
            double d = a.value(i) - b.value(i);
            sum += d * d;
        }
        return Math.sqrt(sum);
    }
}
