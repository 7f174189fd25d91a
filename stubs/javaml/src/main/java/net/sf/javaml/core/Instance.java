/* Stand-in for Java-ML's net.sf.javaml.core.Instance: only the members DATIL calls. */
package net.sf.javaml.core;

/**
 * One data point: a fixed number of numeric attributes.
 */
public interface Instance {

    /** How many attributes the instance has. */
    int noAttributes();

    /** The value of attribute {@code index}. */
    double value(int index);

    /** The value of attribute {@code index}, boxed. */
    Double get(int index);
}
