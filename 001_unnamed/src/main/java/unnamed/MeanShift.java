/*
 * One-dimensional mean shift that turns a list of values into a short sorted list of cluster
 * centres. MeanShiftCentroids runs the shift passes, using neighbourhood_points, euclid_distance
 * and gaussian_kernel for each value, then sorts the values, passes them through
 * Baseclass.redondear and hands them to centroidsMed, which merges nearby values into one centre
 * each. The bandwidth h from Baseclass.rule_of_thumb_h is shared by the kernel and the merging
 * step.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

public class MeanShift{
	

   /**
    * X is the caller's array, so it is shifted, rounded and sorted in place.
    */
   public double[] MeanShiftCentroids(double[] X, int n_iterations){
	   
	
	double h = Baseclass.rule_of_thumb_h(X);
	// Neighbours are taken within half the bandwidth, while the kernel weight still uses the full
	// h.
	double look_distance = h/2;

		for(int it=0; it<n_iterations;it++){
			// X[i] is overwritten in place, so later values in the same pass see neighbours that
			// have already been shifted.
			for(int i=0; i<X.length;i++){
				double[] neighbours=neighbourhood_points(X,X[i],look_distance);
				double numerator=0;
				double denominator=0;
				for(int ii=0;ii<neighbours.length;ii++){
					double distance=euclid_distance(neighbours[ii],X[i]);
					double weight=gaussian_kernel(distance,h);
					numerator=numerator+(weight*neighbours[ii]);
					denominator=denominator+weight;
				}
				// The neighbourhood always holds X[i] itself at distance 0, so the denominator is
				// positive when h is positive.
				double m=numerator/denominator;
				X[i]=Baseclass.redondear(m,2);
			}		
		}

		Arrays.sort(X);
		double[] num=new double[X.length];
		for(int ii=0;ii<X.length;ii++){
			 num[ii]=Baseclass.redondear(X[ii],1);
		
		}
		

		return centroidsMed(num,h);
	}

    public double euclid_distance(double x,double xi){
        
        return Math.abs(xi - x);
    
    }

    public double[] neighbourhood_points(double[]X, double x_centroid, double distance){
        
        //  if element in X is within the distance from x_centroid 
        //  then add that element to the neighbourhood list and return

        Vector<Double> eligible_x=new Vector<Double>();
        double  distance_between=0;
    	
        for(int i=0;i<X.length;i++){
        	
            distance_between=euclid_distance(X[i],x_centroid);
            if(distance_between <= distance){
                eligible_x.add(X[i]);
            }
        }
       
    	double[] eligible_xcopy = new double[eligible_x.size()];
    	for (int i=0; i < eligible_x.size(); i++)
    	{
    		eligible_xcopy[i] = eligible_x.get(i).doubleValue();
    	}

        return eligible_xcopy;
    }

    public double gaussian_kernel(double distance,double h){
        
        return (1/(h*(Math.sqrt(2*Math.PI)))) * Math.exp(-0.5*Math.pow(distance/h,2));

    }
    
    public double[] centroidsMed(double[] v, double h){

        int i,j=0;
        Vector<Double>arrayc=new Vector<Double>();
        
            // Group sorted values closer than h and keep the middle of each group
            for( i=0;i<v.length;i=j){
                j=i+1;
                // Example with h=1: valc is v[i]+0.9, so sorted values 1.0, 1.5, 1.8, 2.0 give the
                // group 1.0 to 1.8 (all below 1.9), and 2.0 starts a new group; the centres come
                // from (1.0+1.8)/2 and (2.0+2.0)/2.
                double valc=v[i]+h-0.1;
                
                while(j<v.length && v[j]<valc){
                j++;
                }

                // j stops at the first value outside the group, so v[j-1] is its last member; a
                // lone value becomes its own centre.
                arrayc.add(Baseclass.redondear((v[i]+v[j-1])/2,2));
            }

            double[] cluster_copy = new double[arrayc.size()];
            for (int l=0; l < arrayc.size(); l++)
            {
                cluster_copy[l] = arrayc.get(l).doubleValue();
            }

            return cluster_copy;
    }
}
