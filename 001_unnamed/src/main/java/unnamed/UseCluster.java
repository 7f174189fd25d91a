package unnamed;

import java.io.IOException;
import java.util.Arrays;

import net.sf.javaml.core.Dataset;
import net.sf.javaml.core.DefaultDataset;
import net.sf.javaml.core.DenseInstance;
import net.sf.javaml.core.Instance;

public class UseCluster {
	
	/**
	 * Sorts a[izq..der] inclusive in descending order, because larger values move left.
	 */
	public static void quicksort(double[] a, int izq, int der) {
		int i = izq;
		int j = der;
		double pivote = a[(izq + der) / 2];
		double aux;

		while (true) {
			while (a[i] > pivote)
				i++;
			while (a[j] < pivote)
				j--;
			if (i <= j) {
				aux = a[i];
				a[i] = a[j];
				a[j] = aux;
				i++;
				j--;
			}
			if (i > j) {
				if (izq < j)
					quicksort(a, izq, j);
				if (i < der)
					quicksort(a, i, der);
				return;
			}
		}
	}

	/**
	 * Sorts v itself and returns the same array.
	 */
	public static double[] order(double[] v) {
		quicksort(v, 0, v.length - 1);

		return v;
	}

	/**
	 * This method choose which classification use to obtain result
	 * 
	 * @param data 
	 * @param Xdata 
	 * @param numClusters 
	 * @param numIterations 
	 * @param option 
	 */
	
	private double[] clusterS(Dataset data, double[] Xdata, int numClusters, int numIterations, int option){
		
		switch (option){
		//Option 1: Fuzzy k-means
		case 1:
			System.out.println("% Learnt using fuzzy k-means");
			FuzzyKmeans fkm = new FuzzyKmeans(numClusters,numIterations);
			fkm.cluster(data);				

			int j = 0;
			double[] centroids = new double[numClusters];
			// Extract Centroids of Fuzzy k-means
			for(Instance i: fkm.getCentroids()) {
				// Only the first attribute is read; call_cluster builds one-attribute instances.
				centroids[j++] = i.get(0);
			}			
			// Centroids are returned in ascending order.
			Arrays.sort(centroids);
			return centroids;
			
			
		//Option 2: K-means
		case 2:
			System.out.println("% Learnt using k-means");
			kmeans_cluster km1=new kmeans_cluster(numClusters,numIterations);
			double[] centroid1=km1.cluster(data);
			Arrays.sort(centroid1);
			return centroid1;
		
		//Option 3: Mean shift	
		case 3:		
			System.out.println("% Learnt using mean-shift");
			MeanShift meanShift=new MeanShift();
			// Mean shift reads Xdata, not data. The number of centroids comes from its grouping,
			// not from numClusters.
			return meanShift.MeanShiftCentroids(Xdata,numIterations);
		default:
			System.out.println("Error in option ");
			break;
		}
		// An unknown option returns null.
		return null;	        
	}

	/**
	 * Splits into segments using clustering classification
	 * 
	 * @param numClusters
	 * @param col_double selected tupla
	 * @param option 
	 * @return
	 * @throws IOException
	 */
	double[] call_cluster(int numClusters, double[]col_double, int option) throws IOException {
		double[] centroids = null;

		/** Values for k-means **/
		int numIterations = 200; // Número de iteraciones a calcular
		
		Dataset data = new DefaultDataset();

		double ds=Baseclass.desviacion(col_double);

		// Zero deviation means every value is equal, so that value is the single centroid and no
		// clustering runs.
		if(ds==0){
			centroids=new double[1];
			centroids[0]=col_double[0];
			return centroids;
		}
		else{
				
			//Re-format the dataset
			Instance instance;
			/** Load file into a java-ml object **/
		
		
		if (option<3){
			// Each value becomes a one-attribute instance for the java-ml clusterers.
			double[] n1=new double[1];
			for(int i=0;i<col_double.length;i++){
				n1[0]=col_double[i];
				instance = new DenseInstance(n1);
				data.add(instance);
			}			
		}
		else{
			
			// Mean shift runs only 5 passes and does not use data, so data stays empty.
			numIterations=5;			
		}
		 centroids = clusterS(data,col_double,numClusters,numIterations,option);
		return centroids;	        
		}

		
	}
}
