/*
 * Checks the clustering entry point and its helpers through their results. It covers the centroids
 * each of three options gives for the same ten values, and edge cases with one point or one
 * distinct value. It also covers Baseclass's numeric and text helpers, path trimming, and the FDL
 * lines generated from centroids.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import net.sf.javaml.core.Dataset;
import net.sf.javaml.core.DefaultDataset;
import net.sf.javaml.core.DenseInstance;

class ClusteringTest {

	/**
	 * Two groups of five values: 21 to 25 with mean 23 (115/5), and 65 to 70 with mean 67.6
	 * (338/5), the targets checked below.
	 */
	static final double[] VALUES = {21, 65, 25, 70, 23, 68, 22, 66, 24, 69};

	@Test
	void eachAlgorithmGivesSortedCentroidsInsideTheRange() throws Exception {
		for (int option = 1; option <= 3; option++) {
			// VALUES is cloned for each call, so a call that sorts or changes its array cannot
			// affect the next option.
			double[] centroids = new UseCluster().call_cluster(2, VALUES.clone(), option);
			assertTrue(centroids.length >= 1 && centroids.length <= 2, "option " + option);
			for (int i = 0; i < centroids.length; i++) {
				assertTrue(centroids[i] >= 21 && centroids[i] <= 70, "option " + option + ": " + centroids[i]);
				assertTrue(i == 0 || centroids[i - 1] <= centroids[i], "option " + option + " unsorted");
			}
		}
		// two far apart groups: both means are found
		double[] fuzzy = new UseCluster().call_cluster(2, VALUES.clone(), 1);
		// Option 1's centroids must lie within 0.5 of the group means 23 and 67.6.
		assertEquals(23, fuzzy[0], 0.5);
		assertEquals(67.6, fuzzy[1], 0.5);
		// equal values: that value is the one centroid
		assertArrayEquals(new double[]{4}, new UseCluster().call_cluster(3, new double[]{4, 4, 4}, 2));
	}

	@Test
	void aPointOnItsCentroidAndALoneLastValueKeepTheirCentroids() {
		Dataset one = new DefaultDataset();
		one.add(new DenseInstance(new double[]{3}));
		FuzzyKmeans fuzzy = new FuzzyKmeans(1, 10);
		fuzzy.cluster(one);
		assertEquals(1.0, fuzzy.getMembershipValues()[0][0]);
		assertEquals(3.0, fuzzy.getCentroids()[0].value(0));

		// mean-shift's grouping: a last value farther than h from the others, and one value alone
		assertArrayEquals(new double[]{1.1, 5.0}, new MeanShift().centroidsMed(new double[]{1.0, 1.2, 5.0}, 1));
		assertArrayEquals(new double[]{3.0}, new MeanShift().centroidsMed(new double[]{3.0}, 1));
	}

	@Test
	void numbersAndPathsAsTheLearnersReadThem() {
		assertEquals(1500.0, Baseclass.Cam_notacion("1.5E3"));
		assertEquals(0, Baseclass.desviacion(new double[]{3, 3, 3}));
		// Mean 2, squared deviations 1+0+1 = 2, divided by n-1 = 2, square root 1.
		assertEquals(1.0, Baseclass.desviacion(new double[]{1, 2, 3}), 1e-9);
		assertEquals(2.35, Baseclass.redondear(2.345, 2));
		assertArrayEquals(new double[]{3, 1, 2}, Baseclass.printDistinctElements(new double[]{3, 1, 3, 2, 1}));
		// With standard deviation 1 and n = 3, the bandwidth is 1.06 * 3^(-1/5).
		assertEquals(1.06 * Math.pow(3, -0.2), Baseclass.rule_of_thumb_h(new double[]{1, 2, 3}), 1e-9);
		assertEquals("Age", Baseclass.CapitalWord("age"));

		// Paths are joined with File.separator so the expectations hold on any platform; the
		// leading empty part makes them absolute.
		String csv = String.join(File.separator, "", "home", "u", "data", "a.csv");
		String home = String.join(File.separator, "", "home", "u", "");
		// A second argument of 1 is expected to drop the file name, and 2 to drop one folder more.
		assertEquals(home + "data" + File.separator, GeneralMethods.fpath(csv, 1));
		assertEquals(home, read_file.fpath(csv, 2));
	}

	@Test
	void fuzzyConceptNamesFollowTheNumberOfCentroids() {
		Vector<String> two = DataProperty.result(new double[]{2, 8}, 2, "Age", "", new double[]{1, 9}, new Vector<String>(), 0, 10);
		// The bounds 0 and 10 come from the last two arguments, not from the data range 1 to 9.
		assertTrue(two.contains("(range Age *real* 0.0 10.0)"), two.toString());
		assertTrue(two.contains("(define-fuzzy-concept LowAge left-shoulder(0.0,10.0,2.0,8.0))"), two.toString());
		assertTrue(two.contains("(define-fuzzy-concept HighAge right-shoulder(0.0,10.0,2.0,8.0))"), two.toString());

		// one distinct centroid: a narrow triangle, the bounds widened by 0.1
		Vector<String> one = DataProperty.result(new double[]{3, 3}, 2, "Age", "", new double[]{1, 5}, new Vector<String>(), 1, 5);
		assertTrue(one.contains("(define-fuzzy-concept Label1Age triangular(0.9,5.1,2.95,3.0,3.05))"), one.toString());

		// more than seven: numbered labels
		Vector<String> eight = DataProperty.result(new double[]{1, 2, 3, 4, 5, 6, 7, 8}, 8, "X", "", new double[]{1, 8},
				new Vector<String>(), 0, 9);
		// With eight centroids, the last label is a right shoulder from the seventh centroid 7.0
		// to the eighth 8.0.
		assertTrue(eight.contains("(define-fuzzy-concept Label8X right-shoulder(0.0,9.0,7.0,8.0))"), eight.toString());
	}
}
