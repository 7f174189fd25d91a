/*
 * Turns one column's cluster centroids into fuzzy-concept text lines, printing each to standard
 * output and appending it to the given results vector. result first passes every centroid through
 * Baseclass.redondear and removes repeats. It then names the concepts from a fixed list when there
 * are 2 to 7 distinct centroids, or with numbered labels otherwise, and writes a left shoulder,
 * the triangular concepts and a right shoulder; with a single centroid it writes one triangular
 * concept instead. The range bounds live in the static K1 and K2, which come from the k1 and k2
 * arguments or, when k1 is not below k2, from k1_k2 over the column data; every call overwrites
 * them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Vector;

public class DataProperty {
	
	/**
	 * Range bounds written into every concept; they are static, so each call to result replaces
	 * them, and the single-centroid branch widens them in place.
	 */
	static double K1 = 0.0;
	static double K2 = 0.0;
	
	
	public static Vector<String> result(double[] centroids_result,int numClusters,String col_name,String SegType,double[] cols, Vector<String> results,double k1, double k2) {
		
		
		System.out.print("% Centroids results: ");
		for (int i = 0; i < centroids_result.length; i++) {
			// This overwrites the caller's centroid array in place before the distinct copy is
			// taken.
			centroids_result[i] = Baseclass.redondear(centroids_result[i], 2);
		}

		
		/**Returns an array with the repeated elements deleted**/
		centroids_result = Baseclass.printDistinctElements(centroids_result);
		// The caller's numClusters is replaced by the distinct count, e.g. centroids 1.0, 2.0, 2.0
		// give 2.
		numClusters = centroids_result.length;
		String Centroid_string = "";
		for (int i = 0; i < centroids_result.length; i++) {
			 System.out.print("["+centroids_result[i]+"]");
			 Centroid_string = Centroid_string+ "["+centroids_result[i]+"]";
		}
		results.add("% Centroids results:" + Centroid_string);
		  
		System.out.println();
		
		  	/**Names of the fuzzy concepts, at most 7**/
			String prefix[] = {"VeryVeryLow","VeryLow","Low","Neutral","High","VeryHigh","VeryVeryHigh"};
			String prefixP[] = {"VeryVeryLow","VeryLow","Low","High","VeryHigh","VeryVeryHigh"};
			// Bounds with k1<k2 are used as given; otherwise, e.g. both 0.0, k1_k2 derives them
			// from cols and sorts that array.
			if (k1<k2) {
				K1 = k1;
				K2 = k2;
				}
			else
				{k1_k2(cols);}
	
			String label = null;
			String DeFuzzConcept = null;
			
			
			/**Boolean that decides if you use a numbered name or main Array**/
			boolean bandera = false;
			
			/**Position of Main Array**/
			int j=1;
			
			
			/**With these cases we divide the Array in 2 to 7 quantities of Fuzzy Concepts**/
			switch(numClusters)
			{
				// j offsets into the name list so the names centre on the scale: with 3 clusters
				// the seven names and j=2 give Low, Neutral, High, while even counts use the
				// six-name list without Neutral, e.g. 2 clusters with j=2 give Low and High.
				case 2:j=2;bandera = true;prefix=prefixP;break;
				case 3:j=2;bandera = true;break;
				case 4:j=1;bandera = true;prefix=prefixP;break;
				case 5:j=1;bandera = true;break;
				case 6:j=0;bandera = true;prefix=prefixP;break;
				case 7:j=0;bandera = true;break;
								
			  // Counts of 8 or more fall here and are named Label1, Label2 and so on, starting
			  // from j=1; 0 and 1 also land here.
			  default:bandera = false;
				
			}
			
			if (numClusters > 1)
			{
				System.out.println("(functional "+col_name+SegType+")");
				results.add("(functional "+col_name+SegType+")");
				System.out.println("(range "+col_name+SegType+" *real* "+K1+" "+K2+")");
				results.add("(range "+col_name+SegType+" *real* "+K1+" "+K2+")");
							
				
				if(bandera)
				{
					// The left shoulder uses the first two centroids, triangular concept t uses
					// centroids t, t+1 and t+2, and the right shoulder uses the last two.
					DeFuzzConcept = "(define-fuzzy-concept "+prefix[j]+col_name+SegType+" left-shoulder(" + K1 + "," + K2 + "," + centroids_result[0] + "," + centroids_result[1] + "))";				
					System.out.println(DeFuzzConcept);
					results.add(DeFuzzConcept);
				}
				else
				{
					label = "Label"+j++;
					DeFuzzConcept = "(define-fuzzy-concept "+label+col_name+SegType+" left-shoulder(" + K1 + "," + K2 + "," + centroids_result[0] + "," + centroids_result[1] + "))";				
					System.out.println(DeFuzzConcept);
					results.add(DeFuzzConcept);
				}
				
								
			}
		   /**with these subtraction we know how many triangular classes we have defined**/
		   int nTriangular = numClusters - 2;
		   // e.g. 5 centroids give 3 triangular concepts between the two shoulders; with fewer
		   // than 3 none are written.
		   if(nTriangular > 0)
		   {   
			   if(bandera)
				{
				   for (int t = 0; t < nTriangular; t++) { 
					   
					   DeFuzzConcept =  "(define-fuzzy-concept "+prefix[j+(t+1)]+col_name+SegType+" triangular(" + K1+ "," +K2+ "," +centroids_result[t]+ "," +                centroids_result[t+1]+ "," +centroids_result[t+2]+ "))";               
					   System.out.println(DeFuzzConcept);
					   results.add(DeFuzzConcept);
				   }
				}
			else
			{
				   for (int t = 0; t < nTriangular; t++) { 
					   label = "Label"+j++;
					   DeFuzzConcept =  "(define-fuzzy-concept "+label+col_name+SegType+" triangular(" + K1+ "," +K2+ "," +centroids_result[t]+ "," +                centroids_result[t+1]+ "," +centroids_result[t+2]+ "))";               
					   System.out.println(DeFuzzConcept);
					   results.add(DeFuzzConcept);
				   }
			}
		   }
		   
		   if(numClusters > 1)
		   {
				if(bandera)
				{
					DeFuzzConcept = "(define-fuzzy-concept "+prefix[j+(numClusters-1)]+col_name+SegType+" right-shoulder(" + K1 + "," + K2 + "," + centroids_result[centroids_result.length-2] + "," + centroids_result[centroids_result.length-1] + "))";				
					System.out.println(DeFuzzConcept);
					results.add(DeFuzzConcept);
				}
				else
				{
					label = "Label"+j++;
					DeFuzzConcept = "(define-fuzzy-concept "+label+col_name+SegType+" right-shoulder(" + K1 + "," + K2 + "," + centroids_result[centroids_result.length-2] + "," + centroids_result[centroids_result.length-1] + "))";				
					System.out.println(DeFuzzConcept);
					results.add(DeFuzzConcept);
					
				}
				
		   }
		
		   else if (numClusters == 1)
		   {
			   label = "Label"+j++;
				// With one centroid c the range grows by 0.1 on each side and the triangle spans
				// c-0.05 to c+0.05, e.g. K1=0, K2=10 and c=4 give -0.1, 10.1 and 3.95, 4, 4.05,
				// each passed through Baseclass.redondear with 2; an empty centroid array writes
				// only the separator line.
				double e1 =-0.05;
				double e2 =0.05;
				K1=Baseclass.redondear(K1 + (e1 * 2.0), 2);
				K2=Baseclass.redondear(K2 + (e2 * 2.0), 2);
				e1 = Baseclass.redondear(e1 + centroids_result[0], 2);
				e2 = Baseclass.redondear(e2 + centroids_result[0], 2);
				
				System.out.println("(functional "+col_name+SegType+")");
				results.add("(functional "+col_name+SegType+")");
				System.out.println("(range "+col_name+SegType+" *real* "+K1+" "+K2+" )");
				results.add("(range "+col_name+SegType+" *real* "+K1+" "+K2+" )");
	
				DeFuzzConcept ="(define-fuzzy-concept "+label+col_name+SegType+" triangular("+K1+","+K2+","+e1+","+centroids_result[0]+","+e2+"))";
				System.out.println(DeFuzzConcept);
				results.add(DeFuzzConcept);
				
		   }
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		results.add("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		return results;
	}
	
	
	
	
	
	public static void k1_k2(double[] cols) {
		// This sorts the caller's array in place; the bounds are the minimum minus half of
		// Baseclass.rule_of_thumb_h and the maximum plus the same half, e.g. min 1, max 9 and h 2
		// give 0 and 10, and an empty array throws at cols[0].
		Arrays.sort(cols);
		K1=Baseclass.redondear(cols[0] - (Baseclass.rule_of_thumb_h(cols) / 2.0), 2);
		K2=Baseclass.redondear(cols[cols.length - 1] + (Baseclass.rule_of_thumb_h(cols) / 2.0), 2);
	}
	
	
	
	
}
