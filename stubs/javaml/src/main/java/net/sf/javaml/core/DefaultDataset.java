/* Stand-in for Java-ML's net.sf.javaml.core.DefaultDataset: only the members DATIL calls. */
package net.sf.javaml.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A dataset kept in a list.
 */
public class DefaultDataset implements Dataset {

    private final List<Instance> instances = new ArrayList<>();

    @Override
    public boolean add(Instance instance) {
        return instances.add(instance);
    }

    @Override
    public int size() {
        return instances.size();
    }

    @Override
    public Instance instance(int index) {
        return instances.get(index);
    }
}
