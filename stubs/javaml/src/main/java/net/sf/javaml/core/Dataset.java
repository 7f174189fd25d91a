/* Stand-in for Java-ML's net.sf.javaml.core.Dataset: only the members DATIL calls. */
package net.sf.javaml.core;

/**
 * An ordered collection of instances.
 */
public interface Dataset {

    boolean add(Instance instance);

    int size();

    /** The instance at {@code index}, in the order they were added. */
    Instance instance(int index);
}
