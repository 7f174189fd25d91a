/* Stand-in for Java-ML's net.sf.javaml.distance.DistanceMeasure: only the members DATIL calls. */
package net.sf.javaml.distance;

import net.sf.javaml.core.Instance;

/**
 * A distance between two instances with the same attributes.
 */
public interface DistanceMeasure {

    double measure(Instance a, Instance b);
}
