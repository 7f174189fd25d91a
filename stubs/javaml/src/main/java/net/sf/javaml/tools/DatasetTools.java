/* Stand-in for Java-ML's net.sf.javaml.tools.DatasetTools: only the members DATIL calls. */
package net.sf.javaml.tools;

import java.util.Random;

import net.sf.javaml.core.Dataset;
import net.sf.javaml.core.Instance;

/**
 * Helpers over datasets.
 */
public final class DatasetTools {

    private DatasetTools() {
    }

    /** The attribute values of one instance of {@code data}, drawn at random. */
    public static double[] getRandomInstance(Dataset data, Random random) {
        Instance drawn = data.instance(random.nextInt(data.size()));
        double[] values = new double[drawn.noAttributes()];
        for (int i = 0; i < values.length; i++) {
            values[i] = drawn.value(i);
        }
        return values;
    }
}
