package unnamed;

import java.io.IOException;

/**
 * The class is responsible for learning from the different inputs and calling each type of file
 *
 */
public class LearnFromFile {

	/**
	 * The method is in charge of learn from a dataset or a file depending on the type of input
	 * @param  input choice of file type (0:OWL-1:FDL-2:CSV without segments-3:CSV with segments)
	 * @param outputFormat if the output type is equal to the input type
	 * @param Clustering clustering type used (1)Fuzzy k-means-(2)k-means-(3)Mean shift
	 * @param Kdefined defined number of clusters
	 * @param ZeroData if the cluster include zero values
	 * @param F_path input file absolute path
	 * @param D_path is the input dataset.
	 * @throws IOException 
	 */
	public static void LearnDatil(int input, int outputFormat, int Clustering, int Kdefined, int ZeroData, String F_path, String[] D_path) throws IOException{
		// Only the CSV cases use this flag. It tells FromCsv whether the file is already split
		// into segments.
		boolean segmento_csv = false;
		
		//Identify the type of file
		switch (input) {
		//If it is owl call the class FromOwl
		case 0:
			System.out.println("Input OWL");
			// The input code is passed on unchanged so the learner knows the source format.
			FromOwl.LearnFromOwl(Clustering, outputFormat, Kdefined, input, F_path);	
			break;
		//If it is fdl call the class FromFdl
		case 1:	
			System.out.println("Input FDL");
			FromFdl.LearnFromFdl(Clustering, outputFormat, Kdefined, input, F_path);			
			break;
		//If it is csv call the class FromCsv
		case 2:	
			System.out.println("Input CSV without segments");
			segmento_csv = false;
			FromCsv.LearnFromCsv(Clustering, outputFormat, Kdefined, segmento_csv, input, ZeroData, D_path);		
			break;
			
		case 3:	
			System.out.println("Input CSV with segments");
    		segmento_csv=true;
			FromCsv.LearnFromCsv(Clustering, outputFormat, Kdefined, segmento_csv, input, ZeroData, D_path);		
			break;
		//Print Error option
		default:
			System.out.println("Error option");			
			break;
		}
	}

}
