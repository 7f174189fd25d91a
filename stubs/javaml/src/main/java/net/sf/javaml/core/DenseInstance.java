/* Stand-in for Java-ML's net.sf.javaml.core.DenseInstance: only the members DATIL calls. */
package net.sf.javaml.core;

/**
 * An instance holding every attribute value in an array of its own.
 */
public class DenseInstance implements Instance {

    private final double[] values;

    /** Keeps a copy, so the caller may refill its array for the next instance. */
    public DenseInstance(double[] values) {
        this.values = values.clone();
    }

    @Override
    public int noAttributes() {
        return values.length;
    }

    @Override
    public double value(int index) {
        return values[index];
    }

    @Override
    public Double get(int index) {
        return values[index];
    }
}
