package unnamed;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/** Esta clase corresponde a la configuración de clustering a una etiqueta del CSV, OWL O FDL */

public class Config extends JFrame {

	/** Instancias y Declaración de variables */
	private static final long serialVersionUID = 1L;
	/**
	 * Each window keeps its own rows and state, so a second Config leaves the first one's as they
	 * are.
	 */
	String results[] = null; // String que guarda los resultados del CSV
	String resultsCopy[] = null; // Guarda una copia de los resultados originales
	String resultsSegment[] = null; // String que guarda los resultados del segmento particular
	int segment = 0; // valor del segmento 0 false, >0 true
	JLabel[] etiqueta; // Inizialización de los nombres de etiquetas
	JCheckBox[] checkBoxs; // Inizialización de los checkbox
	JTextField[] textFields; // Inizialización del número de clusters
	JTextField[] textFieldsk1; // Inizialización del limite inferior
	JTextField[] textFieldsk2; // Inizialización del limite superior
	JScrollPane scroll; // Se iniciliza una instancia del JScroll
	String format; // Formato del archivo CSV, OWL, FDL
	String ruta2; // Path del archivo sin el nombre del archivo
	File File_path; // Path del archivo con el nombre del archivo
	String[] SegmentType = null;
	String[] Directories_path = null;
	String c1; // valores que se ignoran como datos vacios
	String c2;
	int alg;
	double[] k1k2; // Guarda el valor del k1 y k2

	/** Función Principal (main), primera función en ser llamada. */
	public static void main(String[] args) {
		// Llamado al método invocateLater
		EventQueue.invokeLater(new Runnable() {
			// Se sobreescribe el Método run()
			public void run() {
				try {
					// Inicializa la frame Config visible
					Config frame = new Config(args[0], 0, 0, args, 0);
					frame.setVisible(true);// Hace visible la frame.
				} catch (Exception e) {// Captura el error en caso de no poder cargar la frame
					e.printStackTrace();// Método para imprimir el error por pantalla
				}
			}
		});// Cierre del llamado al método invocateLater
	}// Cierra el main

	/**
	 * Sets ruta2, format and results for the chosen file. For OWL and FDL it also sets k1k2, while
	 * CSV bounds are computed later in the constructor. Any other extension leaves results and
	 * k1k2 as they were.
	 */
	public void read_file(String File_path) {
		// Establece la ruta del archivo
		String ruta = File_path;// Path del archivo con el nombre del archivo
		// Método fpath, obtenemos el path del archivo sin el nombre
		ruta2 = GeneralMethods.fpath(File_path, 2);// Obtiene el path del archivo
		// Crea un objeto Path a partir de la ruta en forma de String
		Path p = Paths.get(File_path);
		// De este modo obtenemos el nombre del archivo, a través il método getFileName.
		String filename1 = p.getFileName().toString();// Obtiene el nombre del archivo.
		// Método para obtener el formato del archivo CSV, OWL, FDL devuelve la
		// extensión del formato.
		format = GeneralMethods.Format_File(filename1);
		// Si el formato del archivo CSV, entonces llamara a contar_filas_CSV
		if (format.equals("csv")) {
			// Se captura el error en caso de no ser posible obtener el numero de etiquetas
			try {
				// Método para obtener las etiquetas del CSV
				results = GeneralMethods.contar_filas_CSV(ruta);
			} catch (IOException e) {// Captura el error
				e.printStackTrace();// imprime el error por pantalla
			}
		}
		// Si el formato es OWL
		if (format.equals("owl")) {
			GeneralMethods.Input_ontology(ruta, filename1);// Introduce la ontologia
			// For OWL and FDL, ruta2 is recomputed with mode 1, replacing the value set above.
			// Generate writes the config file into ruta2.
			ruta2 = GeneralMethods.fpath(ruta, 1); // Obtenemos el path del archivo con el nombre del archivo
			// Declaración de obj a través de una tabla hash
			Hashtable<String, String> contenedor = GeneralMethods.getTableProperty(); // Llama al mostrar la informacion de todas las properties.
			results = GeneralMethods.getResult(contenedor); // Método para obtener el resultado
			k1k2 = GeneralMethods.getK1_K2(contenedor); // Método para obtener k1 y k2
		}

		if (format.equals("fdl")) {
			ruta2 = GeneralMethods.fpath(ruta, 1); // Obtenemos el path del archivo con el nombre del archivo
			// The FDL file is converted into new1.owl under ruta2, which is created first so the
			// conversion has a target. Every FDL load reuses that name.
			GeneralMethods.create_file(ruta2, "new1", ".owl"); // Crea un nuevo archivo en el path especificado con el
																// nombre new1.owl
			String pathOwl = ruta2 + "new1.owl"; // Obtenemos el path del archivo con el nombre
													// del arvchivo
			filename1 = "new1.owl";
			GeneralMethods.fdl_To_Owl(ruta, pathOwl);// Convierte un fdl en un archivo owl
			// Método para introducir ontologia
			GeneralMethods.Input_ontology(pathOwl, filename1);
			// Declaración de obj a través de una tabla hash
			Hashtable<String, String> contenedor = GeneralMethods.getTableProperty(); // Llama al método para mostrar los property.
			results = GeneralMethods.getResult(contenedor); // Método para obtener el resultado
			k1k2 = GeneralMethods.getK1_K2(contenedor); // Método para obtener k1 y k2
		}
	}

	/**
	 * Computes min and max bounds per CSV column when no segments are used.
	 */
	double[] SinSegmentos(int input) throws IOException {
		read_file r_file = new read_file();
		// Pairs are indexed by column number: column y gets its min at 2*y and its max at 2*y+1.
		// Slots 0 and 1 belong to column 0, which holds the directory name, so they stay 0.
		// Example: results of length 4 gives 8 slots, and column 3 uses slots 6 and 7.
		double[] k1_k2 = new double[results.length * 2];
		k1_k2[0] = 0;
		k1_k2[1] = 0;
		int y2 = 2;
		// la iteracion empieza desde la etiqueta uno porque en la cero esta el nombre
		// del directorio
		for (int y = 1; y < results.length; y++) {
			double[] cols = new double[0];
			// Values from every selected file are pooled, so one min and max cover the column
			// across all files.
			for (int d = 0; d < Directories_path.length; d++) {
				Vector<String> column = r_file.vector_file_column(Directories_path[d], y); // para csv sin segmentos y con valores
																			// numericos
				column.remove(0);
				double[] col_double;
				int contador = 0;
				// contar la cantidad de datos diferentes de null, o sting vacios
				for (int i = 0; i < column.size(); i++) {
					// This test must stay identical to the one in the filling loop below. The
					// count sizes col_double, so any difference leaves trailing zeros or overruns
					// the array. c1 and c2 are skipped only when input is 0.
					if ((column.get(i) != null) && !(column.get(i).equals("")) && !(column.get(i).equals(" "))
							&& !(column.get(i).equals("NaN")) && !(column.get(i).equals(c1) && input == 0)
							&& !(column.get(i).equals(c2) && input == 0))
						contador++;
				}
				// crear un double de cantidad de datos diferentes de null, o sting vacios
				col_double = new double[contador];
				int yy = 0;
				// guardando los datos
				for (int i = 0; i < column.size(); i++) {
					if ((column.get(i) != null) && // cuando viene nulo -> continua
							!(column.get(i).equals("")) && // string vacio
							!(column.get(i).equals(" ")) &&
							!(column.get(i).equals("NaN")) && !(column.get(i).equals(c1) && input == 0)
							&& !(column.get(i).equals(c2) && input == 0)) {
						System.out.println(column.get(i) + " i=" + i);
						col_double[yy] = Baseclass.Cam_notacion(column.elementAt(i)); // notacion cientifica
						yy++;
					}
				}
				cols = Baseclass.concatenate(cols, col_double);
			} // for d
			// A column with no usable value in any file gets 0 for both bounds.
			if (cols.length > 0) {
				// Sorting is required because the first and last elements are taken as the minimum
				// and maximum.
				Arrays.sort(cols);
				System.out.println("menor " + cols[0] + "  base " + Baseclass.rule_of_thumb_h(cols) / 2);
				System.out.println("mayor " + cols[cols.length - 1] + "  base " + Baseclass.rule_of_thumb_h(cols) / 2);
				// The bounds widen the observed range by half of rule_of_thumb_h on each side,
				// then pass through redondear with 2. Example: sorted values 1.0 to 9.0 with an h
				// of 2.0 give 0.0 and 10.0 before rounding.
				k1_k2[y2] = Baseclass.redondear(cols[0] - (Baseclass.rule_of_thumb_h(cols) / 2), 2);
				k1_k2[y2 + 1] = Baseclass.redondear(cols[cols.length - 1] + (Baseclass.rule_of_thumb_h(cols) / 2), 2);
			} else {
				k1_k2[y2] = 0;
				k1_k2[y2 + 1] = 0;
			}
			y2 = y2 + 2;
		} // for y
		return k1_k2;
	}

	/**
	 * Computes bounds per column and segment type, and fills resultsSegment with the matching row
	 * names.
	 */
	double[] Segmentos(int input) throws IOException {
		read_file r_file = new read_file();
		// Unlike SinSegmentos there is no reserved pair. Writing starts at 0 with one pair per
		// label and segment type, label by label. Example: results of length 4 (three labels) and
		// 2 segment types give 3*2*2 = 12 slots.
		double[] k1_k2 = new double[((results.length - 1) * 2) * SegmentType.length];
		int y2 = 0;
		int s = 0;
		for (int y = 1; y < results.length; y++) {
			for (int l = 0; l < SegmentType.length; l++) {
				double[] cols = new double[0];
				for (int d = 0; d < Directories_path.length; d++) {
					Vector<String> column = r_file.vector_file_column(Directories_path[d], y, SegmentType[l]); // para archivos .data y
																								// para los .csv con
																								// segmentos
					column.remove(0);
					double[] col_double;
					int contador = 0;
					// contar la cantidad de datos diferentes de null, o sting vacios
					for (int i = 0; i < column.size(); i++) {
						// Must match the condition in the filling loop below, since this count
						// sizes col_double.
						if ((column.get(i) != null) && !(column.get(i).equals("")) && !(column.get(i).equals(" "))
								&& !(column.get(i).equals("NaN")) && !(column.get(i).equals(c1) && input == 0)
								&& !(column.get(i).equals(c2) && input == 0))
							contador++;
					}
					// crear un double de cantidad de datos diferentes de null, o sting vacios
					col_double = new double[contador];
					int yy = 0;
					// guardando los datos
					for (int i = 0; i < column.size(); i++) {
						if ((column.get(i) != null) && // cuando viene nulo -> continua
								!(column.get(i).equals("")) && // string vacio
								!(column.get(i).equals(" ")) &&
								!(column.get(i).equals("NaN")) && !(column.get(i).equals(c1) && input == 0)
								&& !(column.get(i).equals(c2) && input == 0)) {
							col_double[yy] = Baseclass.Cam_notacion(column.elementAt(i)); // notacion cientifica
							yy++;
						}
					}
					cols = Baseclass.concatenate(cols, col_double);
				} // for d
				// resultsSegment[s] is filled in the same order as the k1_k2 pairs, so row s of
				// the window reads pair 2*s. resultsSegment must be allocated before this method
				// runs.
				resultsSegment[s] = Baseclass.CapitalWord(results[y]) + Baseclass.CapitalWord(SegmentType[l]);
				if (cols.length > 0) {
					Arrays.sort(cols);
					k1_k2[y2] = Baseclass.redondear(cols[0] - (Baseclass.rule_of_thumb_h(cols) / 2), 2);
					k1_k2[y2 + 1] = Baseclass.redondear(cols[cols.length - 1] + (Baseclass.rule_of_thumb_h(cols) / 2), 2);
				} else {
					k1_k2[y2] = 0;
					k1_k2[y2 + 1] = 0;
				}
				y2 = y2 + 2;
				s++;
			} // for l
		} // for y
		return k1_k2;
	} // metodo

	/** Constructor */

	public Config(String file_path2, int inputSegment, int algoritmo, String directories_path[], int zeroData) throws IOException {

		// inicializar el vector con todas los path de todos los archivos CSV,
		// seleccionados.
		Directories_path = directories_path;
		// indica que no está seleccionada la opción de guardar los vacios con 0 o 0.0
		if (zeroData == 0) {
			// With zeroData 0, the values "0" and "0.0" count as empty and are left out of the
			// bounds when the algorithm argument is 0. Otherwise c1 and c2 are empty strings,
			// which the filters already exclude, so no extra value is dropped.
			c1 = "0";
			c2 = "0.0";
		}
		// indica que si está seleccionada la opción de guardar los vacios con 0 o 0.0
		else {
			c1 = "";
			c2 = "";
		}
		segment = inputSegment; // 0 si no selecciona la opción y valor del segmento si lo selecciona en caso
								// de archivos CSV
		// ------------------------------------------------------
		// Función para leer el archivo seleccionado, esta devuelve dependido del
		// formato de diferentes maneras

		// 1. Si el formato es CSV entonces devolvera el número de etiquetas que
		// contiene
		// el archivo, asignandoselo al String result.
		// 2. Si el formato es OWL a través de getResult obtenemos las etiquetas del
		// archivo
		// 3. Si es FDL se convierte en un OWL y el resultado es el mismo que el
		// anterior.

		read_file(file_path2);

		// Método inicializador de la venta
		setIconImage(new ImageIcon(getClass().getResource("dat1.png")).getImage()); // Se agrega an icono a la barra del
																					// título de la frame.
		setResizable(false); // La frame no se reescala
		setTitle("Config DATIL"); // Seleccionar el titulo de la frame
		// Inicializa los atributos relacionados a la frame y su forma.
		setBounds(100, 100, 650, 506); // Tamaño y posicion de la frame
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // Operación por defecto al cerrar la frame.
		// With no layout manager, every component is placed by its setBounds values.
		getContentPane().setLayout(null); // Definiendo el layout

		// Adicionar un botón save asociado
		JButton btnGenerate = new JButton("Generate"); // Cambio de nombre al botón
		btnGenerate.setIcon(new ImageIcon(getClass().getResource("save1.png"))); // Adición de un ícono al botón
		btnGenerate.setBounds(209, 423, 122, 35); // Determinando tamaño al botón
		getContentPane().add(btnGenerate); // Adicionando finalmente al botón

		// Adicionar un botón cancel asociado
		JButton btnCancel = new JButton("Cancel"); // Cambio de nombre al botón
		btnCancel.setIcon(new ImageIcon(getClass().getResource("cancel1.png"))); // Adición de un ícono al botón
		btnCancel.setBounds(341, 423, 106, 35); // Determinando tamaño al botón
		getContentPane().add(btnCancel); // Adicionando finalmente al botón

		// Inizializando el scrollPanel
		JScrollPane scrollPane = new JScrollPane(); // asociado a una variable de tipo JScollPane
		scrollPane.setBounds(51, 351, 2, 2); // determinando tamaño a este
		getContentPane().add(scrollPane); // adicionando finalmente al scroll

		// Adicionando un panel
		JPanel panelHeader = new JPanel(); // asociado a una variable de tipo JPanel
		panelHeader.setBounds(10, 11, 570, 35); // determinando tamaño a este
		getContentPane().add(panelHeader);
		panelHeader.setLayout(null);

		// Adicionando nombre a la etiqueta_2
		JLabel lblDataProperty = new JLabel("Data property"); // Añadiendo el nombre Data property a las propiedades
		lblDataProperty.setBounds(38, 11, 81, 14);
		panelHeader.add(lblDataProperty);

		// Adicionando nombre a la etiqueta_3
		JLabel lblUseCluster = new JLabel("Use clustering"); // Adicionando nombre Use cluster a las propiedades
		lblUseCluster.setBounds(157, 11, 100, 14);
		panelHeader.add(lblUseCluster);

		// Adicionando nombre a la etiqueta_4
		JLabel lblNumberK = new JLabel("Number of clusters"); // Adicionando nombre a las etiquetas de la última opción
		lblNumberK.setBounds(270, 11, 110, 14);
		panelHeader.add(lblNumberK);

		// Adicionando nombre a la etiqueta_5
		JLabel lblK1 = new JLabel("Min");
		lblK1.setBounds(430, 11, 110, 14);
		panelHeader.add(lblK1);

		// Adicionando nombre a la etiqueta_6

		JLabel lblK2 = new JLabel("Max");
		lblK2.setBounds(520, 11, 110, 14);
		panelHeader.add(lblK2);

		JPanel panelRows = new JPanel();
		panelRows.setBounds(15, 57, 630, 313);
		panelRows.setLayout(null);

		/**
		 * A continuación el método al hacer click sobre el botón con nombre save generara los cambios
		 * que pudo tener con respecto a la ventana previa.
		 */
		btnGenerate.addActionListener(new ActionListener() {
			// Sobre escribiendo el método actionPerformed
			public void actionPerformed(ActionEvent e) {
				Vector<String> Final_results = new Vector<String>(); // variable Final_results

				// Si el formato de los archivos es CSV
				if (format.equals("csv")) {

					// por cada fila: indice, número de clusters, k1, k2
					String label = "";
					// CSV rows are written by index, all on one line. Example: with results of
					// length 3 and only rows 1 and 2 selected with 5 clusters, the line is
					// 1,5,k1,k2,2,5,k1,k2.
					for (int i = segment; i < results.length; i++) { // results=segmentos a partir de
																	// 0 o
						// results=etiquetas partiendo desde 1
						if (checkBoxs[i].isSelected()) {
							if (i == results.length - 1)
								label = label + i + "," + textFields[i].getText() + "," + textFieldsk1[i].getText()
										+ "," + textFieldsk2[i].getText();
							else
								label = label + i + "," + textFields[i].getText() + "," + textFieldsk1[i].getText()
										+ "," + textFieldsk2[i].getText() + ",";

						}
					}
					// The last selected row ends the line, even when rows after it are unchecked.
					if (label.endsWith(","))
						label = label.substring(0, label.length() - 1);
					Final_results.addElement(label);
					GeneralMethods.write_file(ruta2, "csvConfig", ".txt", Final_results);
				}

				// Si el formato de los archivos es OWL o FDL

				if (format.equals("owl") || format.equals("fdl")) {
					// etiqueta Data property, número de clusters, K1 min y K2 max
					for (int i = 0; i < results.length; i++) {
						// OWL and FDL write one line per selected row, keyed by the label text
						// instead of the index.
						String label = "";
						if (checkBoxs[i].isSelected()) {
							label = label + etiqueta[i].getText() + "," + textFields[i].getText() + ","
									+ textFieldsk1[i].getText() + "," + textFieldsk2[i].getText();
							Final_results.addElement(label);
						}
					}

					// usar el method write_file, nombre del directorio, nombre del archivo,
					// extension .txt, vector de objeto

					if (format.equals("owl")) {
						GeneralMethods.write_file(ruta2, "owlConfig", ".txt", Final_results);
					} else {
						// fdl
						GeneralMethods.write_file(ruta2, "fdlConfig", ".txt", Final_results);
					}
				}
			}
		});

		/** A continuación el método al hacer click sobre el botón cancel, terminar con esta ventana */
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose(); // Cierra esta ventana
			}
		});
		System.out.println("Segmento" + segment);
		// SI es un fchero csv
		if (format.equals("csv")) {
			read_file r_file = new read_file();
			System.out.println(segment);
			// SI selecciono el hacer los segmentos, es decir, headers=si entonces crear los
			// segmentos
			if (segment == 1) {
				// Segment types come from column 0 of the first file only and are applied to every
				// file.
				SegmentType = r_file.label_column(directories_path[0], 0);

				// Order matters here. resultsSegment is sized before Segmentos writes into it. The
				// labels are kept in resultsCopy before results is replaced by the combined label
				// and segment names.
				resultsSegment = new String[(results.length - 1) * SegmentType.length];
				k1k2 = Segmentos(algoritmo);
				resultsCopy = results;
				results = resultsSegment;
				// Resetting to 0 makes the row loops below and Generate start at index 0, since
				// resultsSegment has no directory-name entry.
				segment = 0; // Para que los resultados los inicie desde la primera posicion partiendo de cero
			} else {
				k1k2 = SinSegmentos(algoritmo); // obtener valores para k1 y k2
			}
		}

		// Inicializa las etiquetas de las filas
		etiqueta = new JLabel[results.length];
		// Inicializa los checkBoxs correspondientes a las filas
		checkBoxs = new JCheckBox[results.length];
		// Inicializa los campos del número de clusters
		textFields = new JTextField[results.length];
		// Inicializa limite inferior
		textFieldsk1 = new JTextField[results.length];
		// Inicializa limite superior
		textFieldsk2 = new JTextField[results.length];

		// Recorre el String de resultado para crear las etiquetas.
		// ciclo para agregar los Data property al panel
		// Y las siguientes instrucciones.
		int lb = segment; // para los segmentos
		// lb advances by 2 per row, so with segment 0 row i reads k1k2[2*i] and k1k2[2*i+1]. This
		// matches the layout of both SinSegmentos and Segmentos. For OWL and FDL, getK1_K2 must
		// provide two entries per result.
		for (int i = segment; i < results.length; i++) {
			double k1 = k1k2[lb];// k1 de los segmentos-> por columna
			double k2 = k1k2[lb + 1]; // k2 de los segmentos -> por columna

			// Adicionando la nueva etiqueta
			etiqueta[i] = new JLabel(results[i]);
			// Rows are 36 pixels apart, and the panel's preferred height below uses the same step
			// so the scroll pane covers every row.
			etiqueta[i].setBounds(15, 36 * i, 200, 30);
			panelRows.add(etiqueta[i]);
			// Adicionando los checkBoxs
			checkBoxs[i] = new JCheckBox("");
			// Nombre correspondiente al checkBox
			// The row index is stored as the component name so the listeners can find their row
			// with parseInt(getName()).
			checkBoxs[i].setName(Integer.toString(i));
			checkBoxs[i].setSelected(true);
			checkBoxs[i].setBounds(190, 36 * i, 32, 30);
			// k1 and k2 are captured per row at creation. Re-checking a row with algoritmo 1
			// restores the count of 5 and the computed bounds, discarding edits. With any other
			// algoritmo, both checking and unchecking disable the row's fields.
			checkBoxs[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JCheckBox checkBox = (JCheckBox) e.getSource();
					// Convertimos el String a un entero.
					int j = Integer.parseInt(checkBox.getName());
					// Si el checkBox es seleccionado y el algoritmo es 1
					if (checkBox.isSelected() && algoritmo == 1) {
						textFields[j].setEnabled(true); // Se activa completamente el textField, de donde se obtiene
														// el número de clusters

						textFields[j].setText("5");// al seleccionar 5 por defecto

						textFieldsk1[j].setEnabled(true);
						textFieldsk1[j].setText(Double.toString(k1));

						textFieldsk2[j].setEnabled(true);
						textFieldsk2[j].setText(Double.toString(k2));
					} else {
						textFields[j].setEnabled(false); // Se desactiva el textField
						// y todas las opciones de la fila
						textFieldsk1[j].setEnabled(false);
						textFieldsk2[j].setEnabled(false);

					}
				}
			});
			// Se obtinen los checkBoxs
			panelRows.add(checkBoxs[i]);

			// Nombre correspondiente al textField para el numero de clauster (5 por
			// defecto)
			textFields[i] = new JTextField();
			textFields[i].setName(Integer.toString(i));
			textFields[i].setColumns(10);
			textFields[i].setText("5");
			textFields[i].setBounds(290, 36 * i, 56, 30);
			// k1
			textFieldsk1[i] = new JTextField();
			textFieldsk1[i].setName(Integer.toString(i));
			textFieldsk1[i].setColumns(10);
			textFieldsk1[i].setText(Double.toString(k1));
			textFieldsk1[i].setBounds(405, 36 * i, 65, 30);
			// k2
			textFieldsk2[i] = new JTextField();
			textFieldsk2[i].setName(Integer.toString(i));
			textFieldsk2[i].setColumns(10);
			textFieldsk2[i].setText(Double.toString(k2));
			textFieldsk2[i].setBounds(505, 36 * i, 65, 30);
			// si el algoritmo es 0 se oculta el número de clusters
			if (algoritmo == 0) {
				// With algoritmo 0 the cluster count is hidden and held at "0", which is what
				// Generate writes for it.
				textFields[i].setText("0");
				textFields[i].setVisible(false);
			}
			// Según el tipo de opción seleccionado.
			panelRows.add(textFields[i]);
			panelRows.add(textFieldsk1[i]);// text fiel para k1
			panelRows.add(textFieldsk2[i]);// text fiel para k2

			/** Etiqueta KeyListener pasar caracteres que sean enteros */

			textFields[i].addKeyListener(new KeyListener() {
				// Only digits and backspace are typed, so the count always parses.
				public void keyTyped(KeyEvent e) {
					char caracter = e.getKeyChar();
					if (((caracter < '0') || (caracter > '9')) && (caracter != '\b')) {
						e.consume();
					}
				}

				// TEXT FIELD IF Para Grupo
				public void keyReleased(KeyEvent e) {
					char caracter = e.getKeyChar();
					JTextField text = (JTextField) e.getSource();
					int j = Integer.parseInt(text.getName());

					// Verificar si la tecla pulsada no es un digito
					if (((caracter < '0') || (caracter > '9')) && (caracter != '\b')) {
						e.consume(); // ignorar el eevento de teclado
					}

					else if (text.getText() != null && !text.getText().isEmpty()) {
						// A count of 0 or less, or an empty field, unchecks and disables the row.
						// Generate then skips the row until a positive count is typed.
						if (Integer.parseInt(text.getText()) <= 0) {

							checkBoxs[j].setSelected(false);
							checkBoxs[j].setEnabled(false);
						} else {
							checkBoxs[j].setSelected(true);
							checkBoxs[j].setEnabled(true);
						}

					} else { // Si viene vacio
						checkBoxs[j].setSelected(false);
						checkBoxs[j].setEnabled(false);
					}
				}// fin keyReleased

				@Override
				public void keyPressed(KeyEvent e) {
				}
			}); // fin agregar el KeyListener
			lb = lb + 2; // incrementar 2 por cada iteracion, porque es el k1 y el k2
		}

		// Hace la actualización del panel
		panelRows.repaint();
		System.out.println(results.length + "  " + 3168);
		// Todo listo para crea scroll
		panelRows.setPreferredSize(new Dimension(600, 36 * results.length));
		// Generando el scroll para mostrar el panel
		scroll = new JScrollPane(panelRows, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setBounds(10, 57, 620, 350);
		getContentPane().add(scroll);

	}
}
