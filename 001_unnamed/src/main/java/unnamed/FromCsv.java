package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Scanner;
import java.util.Vector;

import org.semanticweb.owlapi.model.OWLOntologyStorageException;

/**
 * Reads numeric columns from one or more CSV files, clusters each configured column and emits the
 * result as fuzzy DL text or as an OWL ontology. State is kept in static fields shared by the
 * helper methods.
 */
public class FromCsv {

	static Scanner reader = new Scanner(System.in);
	static int y=0;
	static String[] SegmentType=null;
	static String[] Directories_path=null;
	static read_file r_file = null;
	/**
	 * Flat array read in groups of four: column index, cluster count, lower bound, upper bound.
	 * Example: {3,4,0,100} clusters column 3 into 4 groups, keeping values in [0,100].
	 */
	static double[] Number_column_datas=null;
	static double[] Number_column_Original=null;
	static Vector<String> results;
	static String c1;
	static String c2;
	static boolean flagFile = true;
	
	
/**
 * This method concentrates all the methods needed to export the ontology.
 * @param option
 * @param outputFormat
 * @param kdefined
 * @param segmento
 * @param input
 * @param zeroData
 * @param D_path
 * @throws IOException
 */	
public static void LearnFromCsv(int option, int outputFormat, int kdefined, boolean segmento, int input, int zeroData, String[] D_path) throws IOException {
	int numClusters = 5;//default
	flagFile = true;
	//zero values that are skipped when input is 3
	if(zeroData==0) {
		c1 = "0";
		c2 = "0.0";	
	}else {
		c1 = "";
		c2 = "";	
	}
	
	//r_file
	read_file f = new read_file();
	Number_column_datas = f.columnas_archivo(kdefined);
	Directories_path = D_path;
	r_file= new read_file();
	// With a configuration file, segmenting goes through the per-segment branch below. Without
	// one, every label from column 0 of the first file is clustered for each column.
	if(segmento) {
		if(Number_column_datas != null) {
			flagFile = false;
			Number_column_Original = read_file.contar_filas_CSV(kdefined, Directories_path[0]);
		}else {
			SegmentType=r_file.label_column(Directories_path[0],0);
		}
	}
	
	//if you don't have configuration file
	if(Number_column_datas==null && kdefined>0){
		System.out.println("sin archivo config");
		numClusters=kdefined;
		Number_column_datas=read_file.contar_filas_CSV(kdefined, Directories_path[0]);
	}else if(kdefined==0) {
		System.out.println("K is 0, It's necessary a number cluster");	
	}
	// Without a configuration file and without a number of clusters there are no columns to learn.
	if(Number_column_datas==null) return;
	
	//outputFormat = 0 writes an OWL ontology, starting from a temporary owl file.
	String filename1=null;
	String pathOwl=null;
	// OWL output starts from a temp.owl created beside the first input. It is loaded here, filled
	// by FromOwl.result and deleted once Csvresult is saved.
	if(outputFormat==0){
		System.out.println("Output owl_ csv");
		String pathTemp = GeneralMethods.fpath(Directories_path[0], 2);
		GeneralMethods.create_file(pathTemp, "temp",  ".owl");
		pathOwl = pathTemp + "temp.owl";
		filename1 = "temp.owl";
		FromOwl.Input_ontology(pathOwl, filename1);
	}

	// Only the fdl output writes this vector to disk; for OWL it just collects the message lines.
	results = new Vector<String>();
	//flagFile is false only when segmenting with a configuration file
	if(flagFile) {
		System.out.println("Number of columns="+Number_column_datas.length);
	for(y=0; y < Number_column_datas.length; y+=4) {
		
			if(segmento) {				
				System.out.println(y);
				Segmentos(numClusters,option,y,input,outputFormat);
			}else {
				SinSegmentos(numClusters,option,y,input,outputFormat);
			}
		}
	}else {
		// Labels are read again because SegmentType is narrowed below to one label per call of
		// Segmentos.
		String[] SegmentTypeCopy = r_file.label_column(Directories_path[0],0);
		SegmentType = new String[1];
		System.out.println("****tamaño vector="+Number_column_datas.length);
		int x=0;
		for(int i=0; i<Number_column_Original.length/4;i++) {
			// x is not reset between segments, so each group of four is visited once. Example:
			// with 3 labels and i=1, index 4 gives value 1 and label SegmentTypeCopy[1].
			for(; x<4*SegmentTypeCopy.length*(i+1);x+=4) {
				if(x<Number_column_datas.length) {
					System.out.println("i="+i+" "+"**" + "x="+x);
					int value=(int) Number_column_datas[x]-(SegmentTypeCopy.length*(i));//If you know you are in another segment, move on, ignore.
					if (x<Number_column_datas.length && value < SegmentTypeCopy.length) {//Otherwise, it is wrong data			
						System.out.println("index="+(int) Number_column_datas[x]);
						SegmentType[0] = SegmentTypeCopy[(int) Number_column_datas[x] - (SegmentTypeCopy.length*i)];//Changed only for this iteration			
						System.out.println("segment="+SegmentType[0]);
						//Number_column_datas,i,+1,2,3
						Number_column_datas[i]=i+1; //Adjust value
						Number_column_datas[i+1]=Number_column_datas[x+1]; //Number column datas, the 4 column of the structure
						Number_column_datas[i+2]=Number_column_datas[x+2];
						Number_column_datas[i+3]=Number_column_datas[x+3];
						// Slot i now starts the group that Segmentos reads, and the cluster count
						// is taken from slot i+1.
						Segmentos((int) Number_column_datas[i+1], option, i, input, outputFormat);
					}
				}
			}
		}
	}
	//In this part we generate only fdl file or owl file.
	String path = read_file.fpath(Directories_path[0],2);
	if(outputFormat==1) {
		System.out.println("Output fdl");
		read_file.write_file(path, "Csvresult",  ".fdl", results);
	}else {
		try {
			FromOwl.saveOntology("Csvresult", path);
			GeneralMethods.delete_file(GeneralMethods.formatpath(pathOwl));
		} catch (OWLOntologyStorageException e) {
			e.printStackTrace();
			GeneralMethods.delete_file(GeneralMethods.formatpath(pathOwl));
			throw new IOException(e);
		}
	}
}

/**
 * Segment data
 * @param numClusters
 * @param option
 * @param y
 * @param input
 * @param outputFormat
 * @throws IOException
 */
static void Segmentos(int numClusters, int option, int y, int input, int outputFormat) throws IOException {	
	String col_name = null;
	String SegType = null;
	System.out.println(SegmentType.length);
	//leer por cada tipo de segmento.
	for(int l=0;l<SegmentType.length;l++) {
		SegType = Baseclass.CapitalWord(SegmentType[l]);
		System.out.println(SegType);
		double[] cols=new double[0];
		
		//read archive to obtaint data or segments.
		for(int d=0;d<Directories_path.length;d++) { 
			// The column index comes from the first slot of the current group.
			Vector<String> column = r_file.vector_file_column(Directories_path[d],(int)Number_column_datas[y],SegmentType[l]);
			System.out.println("tamaño"+column.size());
			
			//Data validation
			int contador=0;
			// The first element is the header and becomes the property name; with several files,
			// the last file's header is kept. An empty vector makes remove(0) throw.
			col_name=column.remove(0);
			col_name=Baseclass.CapitalWord(col_name);
			// Two passes: the first counts valid cells to size the array, the second converts
			// them. Null, empty, a single space and "NaN" are skipped, and c1/c2 only when input
			// is 3. Both conditions must stay identical, or the fill pass overruns the array or
			// leaves trailing zeros.
			for(int i=0;i<column.size();i++) {
				if(column.get(i) == null || (column.get(i).equals(""))|| column.get(i).equals(" ") || (column.get(i).equals("NaN"))|| (column.get(i).equals(c1) && input == 3 )|| (column.get(i).equals(c2) && input == 3)){	
				}else{
					contador++;
				}		
			}
			System.out.println("tamaño CONTADOR"+contador);
			double[] col_double = new double[contador];
			int yy=0;
			for(int i=0;i<column.size();i++) {//estructura almacenar contar validez de data
				if(column.get(i) == null || (column.get(i).equals(""))|| column.get(i).equals(" ") || column.get(i).equals("NaN")|| (column.get(i).equals(c1) && input == 3)|| (column.get(i).equals(c2) && input == 3)){	
				}else{
					col_double[yy]=Baseclass.Cam_notacion(column.elementAt(i));//arreglo columna double
					yy++;
				}		
			}
			cols=Baseclass.concatenate(cols, col_double);
		}
		
		//validate if have maximum and minimum
		System.out.println(Number_column_datas[y+2]+" /"+Number_column_datas[y+3]);
		// Bounds apply only when lower < upper; equal bounds such as 0 and 0 keep every value.
		// Values on either bound are kept, and only a filtered column ends up sorted.
		if(Number_column_datas[y+2]<Number_column_datas[y+3]) {
			Arrays.sort(cols);
			int num_elems=0;
			for (int i = 0; i < cols.length; i++) {
				if(cols[i]>=Number_column_datas[y+2] && cols[i]<=Number_column_datas[y+3]) {
					num_elems++;
				}
			}
			double[] colnew=new double[num_elems];
			int x=0;		
			for (int i = 0; i < cols.length; i++) {
				if(cols[i]>=Number_column_datas[y+2] && cols[i]<=Number_column_datas[y+3]) {
					colnew[x]=cols[i];
					x++;
				}	
			}	
			cols=colnew;
		}
		// A column left with no values is reported as having 0 data and is not clustered.
		if(cols.length > 0 ) {			
			System.out.println("% DataProperty: "+col_name+" "+"SegmentType: "+SegType);
			results.add("% DataProperty: "+ col_name+" "+"SegmentType: "+SegType);
			clustering_message(option);//agrega el metodo de clustering a los resultados
			//llamada clustering
			numClusters=(int)Number_column_datas[y+1];	
			UseCluster column1 = new UseCluster();
			double[] centroids_result = column1.call_cluster(numClusters,cols,option);
			//In this part we generate only fdl file or owl file.
			if(outputFormat==1) {
				results = DataProperty.result(centroids_result,numClusters,col_name,SegType,cols,results,Number_column_datas[y+2],Number_column_datas[y+3]);
			}else {
				FromOwl.result(centroids_result,numClusters,col_name,SegType,cols,Number_column_datas[y+2],Number_column_datas[y+3]);
			}
		}else {//DATA 0
			System.out.println("% DataProperty: "+ col_name+SegType+" has 0 data");
			results.add("% DataProperty: "+ col_name+SegType+" has 0 data");
			System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
			results.add("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		}		
	}//here concludes the for to manage the different types of segments, which are data known to be included.				
}//fin metodo


/**
 * Clusters a column without segmentation.
 * @param numClusters
 * @param option
 * @param y
 * @param input
 * @param outputFormat
 * @throws IOException
 */
static void SinSegmentos(int numClusters, int option, int y, int input, int outputFormat) throws IOException{
	double[] cols=new double[0];
	String col_name=null;
	//read archive to obtaint data or segments.
	for(int d=0;d<Directories_path.length;d++) {
		Vector<String> column = r_file.vector_file_column(Directories_path[d],(int)Number_column_datas[y]);
		int contador=0;
		col_name=column.remove(0);
		// Capitalises only the first character; an empty header makes substring throw.
		col_name=col_name.substring(0, 1).toUpperCase()+col_name.substring(1);
		//Data validation
		for(int i=0;i<column.size();i++) {
			if(column.get(i) == null || (column.get(i).equals(""))|| column.get(i).equals(" ") || (column.get(i).equals("NaN"))|| (column.get(i).equals(c1) && input == 3 )|| (column.get(i).equals(c2) && input == 3)){
			}else{
				contador++;
			}		
		}
		double[] col_double = new double[contador];
		int yy=0;
		for(int i=0;i<column.size();i++) {
			if(column.get(i) == null || (column.get(i).equals(""))|| column.get(i).equals(" ") || column.get(i).equals("NaN")|| (column.get(i).equals(c1) && input == 3)|| (column.get(i).equals(c2) && input == 3)){
			}else{
				col_double[yy]=Baseclass.Cam_notacion(column.elementAt(i));
				yy++;
			}		
		}
		cols=Baseclass.concatenate(cols, col_double);
	}
	
	//validate if have maximum and minimum
	if(Number_column_datas[y+2]<Number_column_datas[y+3]) {
		Arrays.sort(cols);
		int num_elems=0;
		for (int i = 0; i < cols.length; i++) {
		        if(cols[i]>=Number_column_datas[y+2] && cols[i]<=Number_column_datas[y+3]) {
		        	num_elems++;
		        }
		}
		double[] colnew=new double[num_elems];
		int x=0;
		for (int i = 0;i < cols.length; i++) {
		    if(cols[i]>=Number_column_datas[y+2] && cols[i]<=Number_column_datas[y+3]) {
		        colnew[x]=cols[i];
		        x++;
		    }
		}
		cols=colnew;
	}
	if(cols.length>0) {
		System.out.println("% DataProperty: "+col_name);
		results.add("% DataProperty: "+ col_name);
		clustering_message(option);//adds the clustering method to the results
		//call clustering
		numClusters=(int)Number_column_datas[y+1];	
		UseCluster column1 = new UseCluster();
		double[] centroids_result = column1.call_cluster(numClusters,cols,option);
		//In this part we generate only fdl file or owl file
		if(outputFormat==1) {
			System.out.println(Number_column_datas[y+2]+" /"+Number_column_datas[y+3]);
			results = DataProperty.result(centroids_result,numClusters,col_name,"",cols,results,Number_column_datas[y+2],Number_column_datas[y+3]);
		}else {
			System.out.println(Number_column_datas[y+2]+" /"+Number_column_datas[y+3]);
			FromOwl.result(centroids_result,numClusters,col_name,"",cols,Number_column_datas[y+2],Number_column_datas[y+3]);
		}			
	}else {//0
		System.out.println("% DataProperty: "+ col_name+" has 0 data");
		results.add("% DataProperty: "+ col_name+" has 0 data");
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
		results.add("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
	}
}//finmetodo


/**
 * Adds the clustering method used to the results.
 * @param option
 */
public static void clustering_message(int option) {
	// An unknown option still adds a line to results, and clustering is still called with it.
	switch(option) {
		case 1: results.add("% Learnt using fuzzy k-means");
			break;
		case 2: results.add("% Learnt using k-means");
			break;
		case 3: results.add("% Learnt using mean-shift");
			break;
		default: results.add("Error in option ");
			break;
	}
}

}
