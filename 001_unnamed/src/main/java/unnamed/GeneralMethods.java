package unnamed;

import pelvevo.PelvevoToOwl2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.semanticweb.HermiT.Reasoner;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.DataRangeType;
import org.semanticweb.owlapi.model.OWLDataIntersectionOf;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDatatypeRestriction;
import org.semanticweb.owlapi.model.OWLFacetRestriction;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.vocab.OWLFacet;

/**
 * All state is static, so every call shares one loaded ontology and one K1/K2 pair.
 */
public class GeneralMethods {

	
	//Ontology Variables
	private static File file;
	private static String inputFile;
	private static OWLOntology ontology;
	private static OWLOntologyManager manager;	
	static String ontologyPath;
	
	
	//This variables are used to storage K1 and K2 value
	static int correctness = 0;
	/**
	 * Lower (K1) and upper (K2) limit found by the last getK1andK2 call. Both are reset to 0
	 * there, so a bound that was not found reads as 0.
	 */
	static double K1 = 0, K2 = 0;
	// Needed to determine the closest values to the exclusive limits of the attributes
	static  double EPSILON = 0.01;
	
	/**
	 * Shows a dialog so we can browse thorugh our folders and select an specific File
	 * @param message
	 * @return the path to a file
	 */
	public static File filechooser(String message){
		File archivoElegido = null;
		JFileChooser fc=new JFileChooser();
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.fdl","fdl"));
        fc.addChoosableFileFilter(new FileNameExtensionFilter("*.csv","csv"));
        fc.addChoosableFileFilter(new FileNameExtensionFilter("*.owl","owl"));

		fc.setDialogTitle(message);
		// The returned file is null when the dialog is cancelled or closed.
		int respuesta=fc.showOpenDialog(fc);
		if(respuesta == JFileChooser.APPROVE_OPTION){
			  archivoElegido = fc.getSelectedFile();
			}
		return archivoElegido;
	}
	
	/**
	 * Splits a path to a file and returns the format of the file
	 * @param path is the path
	 * @return the format of the file
	 */
	static String Format_File(String path){
		// Returns the text after the last dot, e.g. "v1.2/data.csv" gives "csv". A path with no dot
		// gives the whole path.
		String separador = Pattern.quote(".");
		String[] fields = path.split(separador);
		return fields[fields.length-1];		
	}

	/**
	 * Writes a file
	 * @param path is the path of the file
	 * @param name is the name of the file
	 * @param format is the format of the file
	 * @param results
	 */
	public static void write_file(String path, String name, String format, Vector<String>results){

		Calendar cal1 = Calendar.getInstance();
		// MONTH is zero-based, hence +1. HOUR_OF_DAY is the 24-hour field, so a morning and an
		// afternoon run at the same clock time get different names.
		String fName=cal1.get(Calendar.YEAR) + "_" + (cal1.get(Calendar.MONTH) + 1) + "_" + cal1.get(Calendar.DATE) + "_" + cal1.get(Calendar.HOUR_OF_DAY) + "_" + cal1.get(Calendar.MINUTE) + "_" + cal1.get(Calendar.SECOND);

		if(!results.isEmpty()){
			// Plain concatenation: path must end with a separator and format must include its dot.
			String ruta=path+name+fName+format;
			File archivo = new File(ruta);
			
			try {
				BufferedWriter bw = new BufferedWriter(new FileWriter(archivo));
				for (int i = 0; i < results.size(); i++) {
					bw.write(results.elementAt(i)+"\n");		
				}
				bw.close();
			} catch (Exception e) {
				System.out.println("Error file"+e);
				JOptionPane.showMessageDialog(null,"Error file"+e);
				return;
			}
			JOptionPane.showMessageDialog(null,"The file have been saved in "+ruta);

		}
		else{
			
			System.out.println("The config file is empty");
		}
	}
	
	/**
	 * Creates a file
	 * @param path is the path of the file
	 * @param name is the name of the file
	 * @param format is the format of the file
	 */
	public static void create_file(String path, String name, String format){

			String ruta=path+name+format;
			File archivo = new File(ruta);
			
			try {
				// FileWriter truncates an existing file, so this leaves an empty file at ruta.
				BufferedWriter bw = new BufferedWriter(new FileWriter(archivo));				
				bw.close();
				System.out.println("The file have been saved:"+ruta);
			} catch (Exception e) {
				System.out.println("Error file"+e);
			}
	
	}
		
	/**
	 * Deletes a file
	 * @param path is the path of the file
	 */
	public static void delete_file(String path) {
		File fichero = new File(path);
        if (fichero.delete())
            System.out.println("Delete file");
        else
              System.out.println("Error to delete");
    }

	/**
	 * Splits the path and discard a given number of folders
	 * @param path is the path of the file
	 * @param n is the number of folders to be discarded
	 * @return return where all the files will be saved
	 */
	static String fpath(String path, int n){
		String save_path="";
		// Splits on the system's file separator. Example: "C:\a\b\f.csv" on Windows, or
		// "/a/b/f.csv" on Linux, with n=1 gives "C:\a\b\" or "/a/b/".
		String separador = Pattern.quote(File.separator);
		String[] fields = path.split(separador);
		
		for (int i=0;i<fields.length-n;i++){
			save_path=save_path+fields[i]+File.separator;
		}
		
		return save_path;
	}

	
	/**
	 * Reads the first row of the csv file and splits all the ","
	 * @param path is the path of a file
	 * @return the fields of the first row, or null if it could not be read
	 * @throws IOException 
	 */
	public static String[] contar_filas_CSV(String path) throws IOException{
		String[] fields = null;
		
		String line = "";
		BufferedReader br = null;
		try {

			br = new BufferedReader(new FileReader(path));
			line = br.readLine();
			// An empty file gives a null line. The exception is caught and null is returned.
			fields=line.split(",");
			
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			if (br != null) {
				br.close();
			}
		}
		return fields;
		
	}
	
	/**
	 * Loads an OWL ontology from the given file
	 * @param path is the path of the owl file
	 * @param nameOntology is the name of the ontology
	 */
	public static void Input_ontology(String path, String nameOntology){
		inputFile = path;
		ontologyPath = "http://ontologies.example/"+nameOntology;
		System.out.println(ontologyPath);		
		initOntology();
	}
	
	/**
	 * Creates a file and an OWL ontology from file and an ontology manager
	 */
    public static void initOntology(){
    	// On a load failure the error is printed and thrown on, so the previous ontology is never
    	// read in its place.
    	try {
			file = new File(inputFile);
			manager = OWLManager.createOWLOntologyManager();
			//LoadOntologyFromOntologyDocument means the following: manager will transform the FileDocumentSource (description of an OWL document) into an Object, an owl document, and storage the result into ontology 
			ontology = manager.loadOntologyFromOntologyDocument(file);
		} catch (Exception e) {
			System.err.println("Exception: " + e);
			throw new IllegalArgumentException("Could not load the ontology " + inputFile, e);
		} 

    }
    
    public static Hashtable<String, String> getTableProperty(){
    	Hashtable<String, String> contenedor = new Hashtable<String, String>();
		// Create a reasoner
		OWLReasoner reasoner = new Reasoner.ReasonerFactory().createNonBufferingReasoner(ontology);
		// Ask the reasoner to do all the necessary work now
		reasoner.precomputeInferences();
		System.out.println(reasoner.isConsistent()+""+ontology.getOntologyID().getOntologyIRI().toString());
 
		// All individuals in the ontology
		for (OWLNamedIndividual individual : ontology.getIndividualsInSignature()) {
			//All Data property in the ontology (get the attributes of the  Data Property)
			for(OWLDataProperty dataProp : ontology.getDataPropertiesInSignature()){
					// A property is only recorded if at least one individual has a value for it.
					Set<OWLLiteral> values = reasoner.getDataPropertyValues(individual, dataProp);			
						for(OWLLiteral i: values) {
							for(OWLDataRange dRange : dataProp.getRanges(ontology)){
								// Only the first range seen per property is kept. The stored pair
								// is whatever K1,K2 hold after the call, even when it returned
								// false.
								if (!contenedor.containsKey(dataProp.getIRI().getFragment())){
								getK1andK2(dRange);	
								contenedor.put(dataProp.getIRI().getFragment(),GeneralMethods.K1+","+GeneralMethods.K2);
								}
							}
						}
					
			}
		}
		reasoner.dispose();
    	
    	return contenedor;
    }
    
    /**
     * Get the keys of the hashtable
     * @param contenedor table that contains for each Data Property in OWL files the values of K1 and K2
     * @return the keys
     */
    public static String[] getResult(Hashtable<String, String> contenedor){
    	// Keys come in the Hashtable's own order, not sorted.
    	Enumeration<String> keys = contenedor.keys();
    	String[] r= new String [contenedor.size()];
    	int k=0;
        while(keys.hasMoreElements()){
        	String key = keys.nextElement();
        	r[k]= key;
        	k++;
        }
    return r;
    }
    
    /**
     * Get the values K1 and K2 (need to computate the key before to then obtein the values) of the hashtable
     * @param contenedor table that contains for each Data Property in OWL files the values of K1 and K2
     * @return the K1 and K2 values of each key, one pair after another
     */
    public static double[] getK1_K2(Hashtable<String, String> contenedor){
    	Enumeration<String> keys = contenedor.keys();
    	// Layout: [K1 of first key, K2 of first key, K1 of second key, ...]. Two keys give four
    	// entries.
    	double[] k1k2= new double [contenedor.size()*2];
    	int k=0;
        while(keys.hasMoreElements()){
        	String key = keys.nextElement();
        	String ks=contenedor.get(key);
            // Values are stored as "K1,K2", e.g. "0.0,10.0".
            String[] ks2 = ks.split(",");
        	k1k2[k]=Double.parseDouble(ks2[0]);
        	k1k2[k+1]=Double.parseDouble(ks2[1]);
        	k=k+2;
        }
    return k1k2;

    }
    
   
    
	/** 
	 * Static method that allows us to get the limits of a numeric attribute from an axiom using the Data Range object.
	 * @param range 
	 */
	protected static boolean getK1andK2(OWLDataRange range){
		K1=0;
		K2=0;
		//Get the data range type
		DataRangeType type = range.getDataRangeType();
		//If OWLDataRange is an intersection of data ranges
		if(type == DataRangeType.DATA_INTERSECTION_OF){		
			// Counts facets min_max recognised; true means at least one bound was found.
			correctness=0;
			//Get the operands of the intersection
			Set <OWLDataRange> set = ((OWLDataIntersectionOf)range).getOperands();
			//If the size is two then OWLDataRange is the result of the intersection of the two numeric attributes
			if(set.size() == 2){
				//Iterate through the operands and get the NumericOperation
				for (OWLDataRange dr2 : set) {
					if(dr2.getDataRangeType() == DataRangeType.DATATYPE_RESTRICTION){
						Set <OWLFacetRestriction> set2 = ((OWLDatatypeRestriction)dr2).getFacetRestrictions();
						// Operands with more than one facet are skipped.
						if (set2.size() != 1) continue;	
						// Retrieve the restriction
						OWLFacetRestriction facet= set2.iterator().next();
						min_max(facet);
								
					}
				}
				if(correctness>0) return true;
				else return false;
			}	
		}
		else{
			
			if (type == DataRangeType.DATATYPE_RESTRICTION){	
				correctness=0;
				Set <OWLFacetRestriction> set2 = ((OWLDatatypeRestriction)range).getFacetRestrictions();
				//Iterate through each restriction obtained
				
					if (set2.size() >= 2){
							for (OWLFacetRestriction dr2 : set2) {
								min_max(dr2);
							}	
							if(correctness>0) return true;
							else return false;
						}
					
				
			}
		}
 		return false;
	}
	
	
	/** 
	 * Static method that allows us to get the limits of a finite numeric attribute from a single facet restriction.
	 * @param facet 
	 */
	public static void min_max(OWLFacetRestriction facet){
		String val = facet.getFacetValue().getLiteral();
		// A non-numeric literal throws NumberFormatException.
		double k =Double.parseDouble(val);
		// A later facet on the same side overwrites an earlier one.
		if ( facet.getFacet() == OWLFacet.MIN_INCLUSIVE ){
			K1 = k;
			correctness++;
		}
		else if (facet.getFacet() == OWLFacet.MIN_EXCLUSIVE){
			K1 = k+EPSILON;
			correctness++;
		}
		else if (facet.getFacet() == OWLFacet.MAX_INCLUSIVE){
			K2 = k;
			correctness++;
		}
		else if (facet.getFacet() == OWLFacet.MAX_EXCLUSIVE){
			K2 = k-EPSILON;
			correctness++;
		}
	}

	/**
	 * Converts a FDL to an OWL file
	 * @param pathFDL is the path of the FDL file
	 * @param pathOWL is the path of the OWL file
	 */
    public static void fdl_To_Owl(String pathFDL, String pathOWL){
		String outputFile = formatpath(pathOWL);
		System.out.println("OUTPUT:"+outputFile);
		PelvevoToOwl2 f = new PelvevoToOwl2(pathFDL,  outputFile  );
		f.run();
    }
    
    /**
     * Formats the path
     * @param path is the path of a file
     * @return the path with "/" as separator
     */
    static String formatpath(String path){
    
		String save_path="";
		String separador = Pattern.quote("\\");
		String[] fields = path.split(separador);
		
		// Example: "C:\a\b.fdl" becomes "C:/a/b.fdl".
		for (int i=0;i<fields.length-1;i++){
			save_path=save_path+fields[i]+"/";
		}
		save_path=save_path+fields[fields.length-1];
		return save_path;
    }
    
    /**
     * The canonical path of the working directory
     * @return the path
     */
    public static String getPath_project(){
    	File miDir = new File (".");
		  try {
			  return  miDir.getCanonicalPath();
		} catch (IOException e) {
			System.out.println(e);
			// Callers get null when the canonical path cannot be resolved.
			return null;
		}
    }
}
