package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class read_file {


	public static final String SEPARATOR=",";
	public static final String QUOTE="\"";

	static Scanner reader= new Scanner(System.in);//To read keyboard input
	
	//Leer una columna de un archivo csv
	//Recibe la ruta del archivo csv y el numero de columna a leer 
	public String[] label_column(String ruta, int num) throws IOException{

		String strCurrentLine="";
		BufferedReader br=new BufferedReader(new FileReader(ruta));
		Vector<String> column=new Vector<String> ();
		String [] line;
		try {
			int x=0;
			// Any exception inside the loop ends the read, and the rows gathered so far are kept.
			while ((strCurrentLine =br.readLine())!=null) {
				line=strCurrentLine.split(SEPARATOR);
					column.add(x, line[num]);//Agregamos la fila a un arreglo
				x++;
			}
		}
		catch (Exception e){}
		finally {
			if (br !=null)
				br.close(); //Cerrar el buffer de lectura
		}
		
		
		// Drops the header row. On an empty file, this throws because the vector is empty.
		column.remove(0);
		String [] label_array=new String[column.size()];
		for(int i=0;i<column.size();i++)
	 	{
	 		label_array[i]=column.get(i);
	 	}
	 	
	 	//Eliminar labels duplicados
	 	Set<String> result = new HashSet<String>(Arrays.asList(label_array));
	 	String[] uniqueLabels = result.toArray(new String[result.size()]);
	 	
		return uniqueLabels;
	}//fin label column
	
	
	
	//Leer una columna en un archivo csv
	//Retorna un vector de etiquetas
	//Recibe la ruta del archivo csv, el numero de columna a leer y la etiqueta de las filas a conservar
	public Vector<String> vector_file_column(String ruta, int num, String labelSegment) throws IOException{

		String strCurrentLine="";
		BufferedReader br=new BufferedReader(new FileReader(ruta));
		Vector<String> column=new Vector<String> ();
		String [] line;
		try {
			int x=0;
			while ((strCurrentLine =br.readLine())!=null) {
				// The -1 limit keeps trailing empty fields, so line[num] exists even when the last
				// columns are blank.
				line=strCurrentLine.split(SEPARATOR,-1);
					// The header row is always kept, whatever its first field holds.
					if(x==0) {
						column.add(line[num]);
					}
					else {
						// A data row is kept only when its first field equals labelSegment
						// exactly. A row that ends before the column gives an empty cell.
						if(line[0].equals(labelSegment)) {
							column.add(num < line.length ? line[num] : "");
						}
					}
				x++;
			}
		}
		catch (Exception e){}
		finally {
			if (br !=null)
				br.close(); //Cerrar el buffer de lectura
		}
		
		return column;
	}//fin vector column
	
	
	//Leer una columna de un archivo csv
	//Retorna un vector de etiquetas
	//Recibe la ruta del archivo csv y el numero de columna a leer si se quiere una sola
	public Vector<String> vector_file_column(String ruta, int num) throws IOException{

		String strCurrentLine="";
		BufferedReader br=new BufferedReader(new FileReader(ruta));
		Vector<String> column=new Vector<String> ();
		String [] line;
		try {
			int x=0;
			while ((strCurrentLine =br.readLine())!=null) {
				line=strCurrentLine.split(SEPARATOR,-1);
					// A row that ends before the column gives an empty cell, as a blank one does.
					column.add(x, num < line.length ? line[num] : "");//Agregamos la fila a un arreglo
				x++;
			}
		}
		catch (Exception e){
		}
		finally {
			if (br !=null)
				br.close(); //Cerrar el buffer de lectura
		}
		return column;
	}//fin vector column
	
	
	
		public static String filechooser(String message) {
		String ruta = null;
		JFileChooser fc= new JFileChooser();
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.fdl","fdl"));
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.csv","csv"));
		fc.addChoosableFileFilter(new FileNameExtensionFilter("*.owl","owl"));
		fc.setDialogTitle(message);
		int respuesta = fc.showOpenDialog(fc);
		
		if(respuesta==JFileChooser.APPROVE_OPTION){
			ruta = fc.getSelectedFile().getPath();
		}

		// Null when the dialog is cancelled.
		return ruta;
	}//fin file chooser
	
		//Retorna un vector de archivos csv
		public static String[] Directorychooser() {
			File[] selectedFiles = null;
			String[] directories_path = null;
			JFileChooser fc= new JFileChooser();
			fc.setDialogTitle("Choose folder with files *.csv");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);//Select folders only
			int respuesta = fc.showOpenDialog(fc);
			
			if(respuesta==JFileChooser.APPROVE_OPTION){
					File f=fc.getSelectedFile();
					// Lists every entry in the folder, subfolders included, not only csv files.
					selectedFiles = f.listFiles();  //se obtienen los archivos del directorio
			}
			// Null when cancelled or when the folder cannot be listed.
			if(selectedFiles!=null) {
			directories_path = new String[selectedFiles.length];
			for(int i=0;i<selectedFiles.length;i++) {
				directories_path[i]=selectedFiles[i].getPath();
			}
			return directories_path;
			}
			
			else return directories_path;

		}//fin directory chooser
	
		//Obtener el numero de columnas, kcluster, k1cluster y k2cluster
		public double[] columnas_archivo(int kdefined) throws IOException {
		String strCurrentLine="";
		String [] line=null;
		double [] num_columnas;
		BufferedReader br=null;
		try{ 
		  br=new BufferedReader(new FileReader(filechooser("Choose Configuration File *.txt"))); 
			while ((strCurrentLine =br.readLine())!=null) {
			line=strCurrentLine.split(SEPARATOR);
			}   
		}         
		catch (Exception e){
			System.out.println(e);
		}
		finally {                               
			if (br !=null)
			br.close();
		}

		//Solo se usa la ultima linea leida, en grupos de 4 valores
		if(line!=null) {
			num_columnas=new double[line.length];
				// Each group of four is column number, k, k1 and k2, so the line length must be a
				// multiple of four. For example, "3,0,0.5,0.2" with kdefined=4 gives
				// [3,4,0.5,0.2].
				for(int i=0;i<num_columnas.length;i+=4) {
					num_columnas[i]=Integer.parseInt(line[i]);
				// A nonzero kdefined always overrides the file. If both are zero, k is zero.
				if((Integer.parseInt(line[i+1])!=0)&&(kdefined==0)) {
					num_columnas[i+1]= Integer.parseInt(line[i+1]);}
					else
					{num_columnas[i+1]=kdefined;}
					num_columnas[i+2]= Double.parseDouble(line[i+2]);
					num_columnas[i+3]= Double.parseDouble(line[i+3]);
					System.out.println("Number column:"+num_columnas[i]);
					System.out.println("k-cluster:"+num_columnas[i+1]);
					System.out.println("k1:"+num_columnas[i+2]);
					System.out.println("k2:"+num_columnas[i+3]);
				
				}
			return num_columnas;
		}
		else return null;
	  }//fin columna_archivo

		//Leer el archivo de configuracion owl en una tabla
		public static Hashtable<String,String> configFileOwl() throws IOException {
			
			Hashtable<String,String> contenedor  = new Hashtable<>();
		String strCurrentLine="";
		String [] line=null;
		BufferedReader br=null;
		try{ 
		  br=new BufferedReader(new FileReader(filechooser("Choose Configuration File *.txt"))); 
			while ((strCurrentLine =br.readLine())!=null) {
			line=strCurrentLine.split(SEPARATOR);
			// A line without its four fields is passed over, and the lines after it are still read.
			if(line.length<4) continue;
			System.out.println(line[0]+" "+line[1]);
			// The key is the first field, and fields 1 to 3 are rejoined with commas. A repeated
			// key keeps the later line.
			contenedor.put(line[0],line[1]+","+line[2]+","+line[3]); //labels of the columns
			}   
		}         
		catch (Exception e){
		}
		finally {                               
			if (br !=null)
			br.close();
		}

		return contenedor;    
	  }//fin configFileOwl
		
		public static double[] contar_filas_CSV(int kdefined, String path) throws IOException {
			String strCurrentLine="";
			String [] line=null;
			double [] num_columnas;
			BufferedReader br=null;
			try{
			  br=new BufferedReader(new FileReader(path));
			  // Only the header line is read. On an empty file this fails, line stays null, and
			  // null is returned.
			  strCurrentLine =br.readLine();
			  line=strCurrentLine.split(SEPARATOR);
			}      
			catch (Exception e){
				System.out.println(e);
			}
			finally {                     
				if (br !=null)
				br.close();
			}

			//Un grupo de 4 valores por columna, sin contar la primera
			if(line!=null) {
				// There is one group per column after the first. For example, header "id,a,b,c"
				// with k=5 gives [1,5,0,0, 2,5,0,0, 3,5,0,0].
				num_columnas= new double[((line.length-1)*4)];
				for(int i=0;i<num_columnas.length;i+=4) {
					if(i!=0) {
						num_columnas[i]= num_columnas[i-4]+1;
					}
					else 
					{
						num_columnas[i]= 1;
					}
					num_columnas[i+1]=kdefined;
					num_columnas[i+2]=0;
					num_columnas[i+3]=0;
				}
				return num_columnas;
				}
				else return null;
		  }//fin contar_filas_CSV
		//end conteo de columnas en un archivo csv
		
	//Escribir un archivo
	public static void write_file(String path, String name,String format, Vector<String> results) {
		Calendar cal1 = Calendar.getInstance();
		// HOUR_OF_DAY is the 24-hour field.
		String fName=cal1.get (Calendar.YEAR) +"_"+ (cal1.get (Calendar.MONTH) + 1) +"_"+  
		cal1.get (Calendar.DAY_OF_MONTH)+"_"+cal1.get (Calendar.HOUR_OF_DAY)+"_"+cal1.get (Calendar.MINUTE)+"_"+cal1.get (Calendar.SECOND);
		// path is concatenated directly, so it must end with a separator.
		String ruta=path+name+fName+format;
		// Se crea un archivo 
		File archivo = new File(ruta); 
		BufferedWriter bw;
		int i;

		// Si el archivo no existe se crea	
		try {
		   bw=new BufferedWriter(new FileWriter(archivo));
			   //store all possible function properties	   
			   
			   for(i=0;i<results.size();i++) {
					// Lines are written in three passes: "functional" ones first, then "range"
					// ones, then the rest. A line containing both words is written twice.
					if(results.elementAt(i).contains("functional")) {
					 bw.write(results.elementAt(i)+"\n");
					}
				}
			   for(i=0;i<results.size();i++) {
					if(results.elementAt(i).contains("range")) {
					 bw.write(results.elementAt(i)+"\n");
					}
				}
					for(i=0;i<results.size();i++) {
					if(!results.elementAt(i).contains("range") && (!results.elementAt(i).contains("functional"))) {
					 bw.write(results.elementAt(i)+"\n");
					}
				}
					
			bw.close();
			System.out.println("The file have been saved:"+ruta);

		}
		catch (Exception e){
			System.out.println("Error file"+e); 
	       
		}
	}//fin escribir archivo.
	
		//Regresar la ruta completa del archivo que se va guardar
		static String fpath(String path, int n) { //n=1 directory, n=2 sub-directory
		String save_path="";String[] file1;
		// split takes a regex, and a lone backslash is not a valid pattern, so it is quoted.
		String separador = Pattern.quote(File.separator);
		file1=path.split(separador);
		
		// Drops the last n parts and ends with the file separator. For example, "C:\a\b\f.csv"
		// with n=1 gives "C:\a\b\" on Windows, and "/a/b/f.csv" gives "/a/b/" on Linux.
		for(int z=0;z<file1.length-n;z++) {
			save_path=save_path+file1[z]+File.separator;
		}

		return save_path;
		}//fin fpath

		//Formatear la ruta completa del archivo que se va guardar para ser legible
		static String formatpath(String path) {
		String save_path="";String[] file1;
		String separador = Pattern.quote("\\");
		file1=path.split(separador);
		
		// Rejoins the parts with slashes. For example, "C:\a\f.csv" gives "C:/a/f.csv".
		for(int z=0;z<file1.length-1;z++) {
			save_path=save_path+file1[z]+"/";
		}
		save_path=save_path+file1[file1.length-1];

		return save_path;
		}//fin formatpath
	
	//Obtener el path actual del proyecto
	public static String getPath_project () {
	File miDir = new File (".");
	try {
		return miDir.getCanonicalPath();
	} catch (IOException e) {
		System.out.println(e);
	}
	  // Reached only when the canonical path cannot be resolved.
	  return null;
	}
	
	//Borrar un archivo
	public static void delete_file(String path) {
   		File fichero = new File(path);
   		if(fichero.delete()) {
   			System.out.println("Delete file");
   		}
   		else {
   			System.out.println("Error to delete");
   		}
	}
}
