package unnamed;

import java.util.Random;

import net.sf.javaml.core.Dataset;
import net.sf.javaml.core.DenseInstance;
import net.sf.javaml.core.Instance;
import net.sf.javaml.distance.DistanceMeasure;
import net.sf.javaml.distance.EuclideanDistance;
import net.sf.javaml.tools.DatasetTools;

/**
 * Fuzzy c-means with fuzziness 2.
 */
public class FuzzyKmeans {
	private final double FUZZINESS = 2;
	// Minimum centroid shift that still counts as a change between iterations
	private final double PRECISION = 0.0001;
	
	private int numClusters=0;
	private int numIterations=-1; 
	private Random rg;
	private DistanceMeasure dm;
	private Instance[] centroids;
	//tableo de membership values
	double M[][];
	
	public FuzzyKmeans(int numClusters, int numIterations) {
		
		this.numClusters = numClusters;
		this.numIterations = numIterations;
		this.dm = new EuclideanDistance();
		this.rg = new Random(System.currentTimeMillis());
	}
	/**
	 * @return the centroids
	 */
	public Instance[] getCentroids() {
		return centroids;
	}
	
	/**
	 * Returns the membership values table obtained from clustering
	 * @return the M
	 */
	public double[][] getMembershipValues() {
		return M;
	}

	public void cluster(Dataset data){
		
		//Centroids of the dataset obtained by clustering
		
		int numData = data.size();
 
		// Cannot deal with an empty dataset
		if(numData==0) throw new RuntimeException("The dataset should not be empty");
		// A negative count passes this check but fails when the arrays below are allocated.
		if(numClusters==0) throw new RuntimeException("There should be at least one cluster");

		// Every instance is taken to have as many attributes as the first one.
		int numAttributes = data.instance(0).noAttributes();

		//Initialize centroids:
		centroids = new Instance[numClusters];
		
		M = new double[numData][numClusters];
		
				
		//Populate membership function
		for (int i=0; i < numData;i++)
			for (int j=0; j < numClusters;j++)
				//The membership values do not need to add up to one.
				//Random between 0–1 (randomly distribution) is enough.
				M[i][j] = rg.nextDouble();

			
		// Choose randomly from the data the initial center of each cluster
		
		for(int j=0;j<numClusters;j++){
			// Draws are independent, so two clusters can start on the same instance.
			double[] randomInstance = DatasetTools.getRandomInstance(data, rg);
			centroids[j] = new DenseInstance(randomInstance);
		}
		
	
		int iterationCount = 0;
		boolean centroidsChanged = true;
		
		// Stops after numIterations passes or once no centroid moved more than PRECISION. With
		// numIterations <= 0 the random start is returned unchanged.
		while(iterationCount < numIterations && centroidsChanged){
			
			iterationCount++;
			centroidsChanged = false;
			
			
			// Re-estimar los Valores centrales (centroides)
			for(int j=0;j<numClusters;j++){
				double[] tmp = new double[numAttributes];
				
				double denominator = 0.0;
				for(int i=0;i<numData;i++)
					denominator += Math.pow(M[i][j], FUZZINESS);
			
				for(int k=0; k < numAttributes; k++){
					double numerator = 0.0;
					for(int i=0; i < numData; i++)
						numerator += Math.pow(M[i][j], FUZZINESS)*data.instance(i).value(k);

					tmp[k] = numerator/denominator;
					
				}
				Instance newCentroid = new DenseInstance(tmp);
				
				// Shifts of PRECISION or less are dropped and the old centroid is kept.
				if(dm.measure(newCentroid,centroids[j]) > PRECISION){
					centroidsChanged = true;
					centroids[j] = newCentroid;
				}
			}
			
			 
			// Re-calculate membership function values
			for (int i=0; i<numData; i++)
			  for (int j=0; j<numClusters; j++) {
			    double numerator = dm.measure(data.instance(i), centroids[j]);
			    double sum = 0.0;
			 
			    for (int k=0; k<numClusters; k++) {
			      double denominator = dm.measure(data.instance(i), centroids[k]);
			      // Example: distance 1 to cluster j and 2 to cluster k adds (1/2)^2 = 0.25 to the
			      // sum. A point on both centroids (0/0) adds 1, so a point on centroid j alone gets
			      // membership 1 there.
			      double fraction = numerator == denominator ? 1.0 : Math.pow(numerator / denominator, 2.0 / (FUZZINESS - 1));
			      sum += fraction;
			    }
			    // For each point the memberships now add up to 1. Distances 1 and 2 give
			    // 1/(1+0.25) = 0.8 and 1/(4+1) = 0.2.
			    M[i][j] = 1.0 / sum;
			  }
			
		}
	}
}
