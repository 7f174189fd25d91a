package unnamed;

import java.util.Random;

import net.sf.javaml.core.Dataset;
import net.sf.javaml.tools.DatasetTools;

/**
 * k-means on the one-attribute instances built by UseCluster.
 */
public class kmeans_cluster {

	private int numClusters;
	private int numIterations;
	private Random rg;

	public kmeans_cluster(int numClusters, int numIterations) {
		this.numClusters = numClusters;
		this.numIterations = numIterations;
		this.rg = new Random(System.currentTimeMillis());
	}

	/**
	 * Starts from instances drawn at random, then assigns every value to its nearest centroid and
	 * moves each centroid to the mean of its values, until numIterations passes or no centroid
	 * moves. A centroid that gets no value stays where it is.
	 * 
	 * @return the value of each centroid
	 */
	public double[] cluster(Dataset data) {
		double[] centroids = new double[numClusters];
		for (int j = 0; j < numClusters; j++)
			centroids[j] = DatasetTools.getRandomInstance(data, rg)[0];

		boolean moved = true;
		for (int it = 0; it < numIterations && moved; it++) {
			double[] sum = new double[numClusters];
			int[] count = new int[numClusters];
			for (int i = 0; i < data.size(); i++) {
				double x = data.instance(i).value(0);
				int nearest = 0;
				for (int j = 1; j < numClusters; j++)
					if (Math.abs(x - centroids[j]) < Math.abs(x - centroids[nearest]))
						nearest = j;
				sum[nearest] += x;
				count[nearest]++;
			}
			moved = false;
			for (int j = 0; j < numClusters; j++) {
				if (count[j] > 0 && sum[j] / count[j] != centroids[j]) {
					centroids[j] = sum[j] / count[j];
					moved = true;
				}
			}
		}
		return centroids;
	}
}
