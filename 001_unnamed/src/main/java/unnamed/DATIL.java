/*
 * Builds a fixed-size Swing window that collects an input format, an input path, an output format,
 * a clustering choice, an optional zero-data flag and a default cluster count, then passes them to
 * LearnFromFile.LearnDatil on a background thread. Clicking the path field opens a chooser picked
 * by the input combo box and stores the choice in the static File_path and Directories_path. Run
 * turns the combo indexes into the integer codes kept in the instance fields and then calls
 * runDatil. A path must be shown before Run or the preferences box does anything, and changing the
 * input format clears it. Ticking the preferences box hides the cluster count, writes 0 into it,
 * and opens a Config window for the chosen file.
 */
package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class DATIL {

	private JFrame frmDatil;
	private JTextField textFieldClusters;
	private JTextField textFieldPath;

	/**
	 * Read by the learning call and set only by the path field's mouse handler; for CSV input it
	 * holds the first selected entry, while Directories_path holds the whole selection.
	 */
	static String File_path=null;
	static String []Directories_path=null;
	/**
	 * Integer codes filled in by the Run handler from the combo boxes and check boxes, with -1
	 * until the first Run; each combo index maps to a fixed code, e.g. input index 1 (FDL) gives
	 * input=1 and index 2 (OWL) gives input=0.
	 */
	int Clustering=-1;
	int input=-1;
	int outputFormat=-1;
	int Kdefined=-1;
	int ZeroData=-1;
	JProgressBar progressBar;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		
		// The default locale is set before any window is built, so later locale-sensitive
		// formatting that uses the default follows en-US conventions.
		Locale.setDefault(new Locale("en", "US"));
		
		// The frame is created and shown on the event dispatch thread, where Swing components are
		// meant to be built.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					DATIL window = new DATIL();
					window.frmDatil.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public DATIL() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmDatil = new JFrame();
		frmDatil.setTitle("DATIL");
		
		frmDatil.setResizable(false);
		frmDatil.setBounds(100, 100, 712, 490);
		frmDatil.setIconImage(new ImageIcon(getClass().getResource("dat1.png")).getImage());

		frmDatil.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With a null layout every component sits at the absolute bounds passed to setBounds, so
		// moving or resizing one means editing its numbers by hand.
		frmDatil.getContentPane().setLayout(null);
		
		JPanel panelOptions = new JPanel();
		panelOptions.setToolTipText("");
		panelOptions.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Options", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panelOptions.setBounds(29, 175, 658, 240);
		frmDatil.getContentPane().add(panelOptions);
		panelOptions.setLayout(null);
		
		JLabel lblClustering = new JLabel("Clustering algorithm:");
		lblClustering.setBounds(48, 33, 163, 28);
		panelOptions.add(lblClustering);
		
		JComboBox comboBoxClustering = new JComboBox();
		comboBoxClustering.setModel(new DefaultComboBoxModel(new String[]{"Fuzzy  C-means", "K-Means", "Mean-Shift"}));
		comboBoxClustering.setBounds(183, 30, 189, 30);
		panelOptions.add(comboBoxClustering);
		
		JLabel lblKNumber = new JLabel("Default number of clusters:");
		lblKNumber.setBounds(10, 85, 163, 28);
		panelOptions.add(lblKNumber);
		
		textFieldClusters = new JTextField();
		textFieldClusters.setText("5");
		textFieldClusters.setBounds(183, 84, 94, 30);
		panelOptions.add(textFieldClusters);
		textFieldClusters.setColumns(10);
		
		JLabel lblConfigurationFile = new JLabel("Configuration file:");
		lblConfigurationFile.setBounds(68, 135, 133, 18);
		panelOptions.add(lblConfigurationFile);
		
		
		JPanel panelFormats = new JPanel();
		panelFormats.setBounds(26, 11, 658, 150);
		frmDatil.getContentPane().add(panelFormats);
		panelFormats.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Formats", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 0)));
		panelFormats.setToolTipText("");
		panelFormats.setLayout(null);
		
		JLabel lblInputFiles = new JLabel("Input:");
		lblInputFiles.setBounds(10, 37, 48, 18);
		panelFormats.add(lblInputFiles);
		
		JComboBox comboBoxInput = new JComboBox();
		comboBoxInput.setModel(new DefaultComboBoxModel(new String[] {"CSV", "FDL", "OWL"}));
		// This selection runs before the input combo's action listener is attached, so the reset
		// handler does not fire; the CSV-only boxes are hidden directly instead.
		comboBoxInput.setSelectedIndex(1);
		comboBoxInput.setBounds(58, 34, 73, 30);
		panelFormats.add(comboBoxInput);
		
		
		JLabel lblOutputFiles = new JLabel("Ouput:");
		lblOutputFiles.setBounds(10, 92, 48, 18);
		panelFormats.add(lblOutputFiles);
		
		JComboBox comboBoxOutput = new JComboBox();
		comboBoxOutput.setModel(new DefaultComboBoxModel(new String[]{"FDL", "OWL"}));
		comboBoxOutput.setBounds(58, 89, 73, 30);
		panelFormats.add(comboBoxOutput);
		
		final JCheckBox chckbxSegments = new JCheckBox("Segments");
		chckbxSegments.setBounds(488, 25, 86, 55);
		panelFormats.add(chckbxSegments);
		// Segments and Zeros are shown only by the input combo's handler, when CSV (index 0) is
		// chosen.
		chckbxSegments.setVisible(false);
		
		final JCheckBox chckbxZeros = new JCheckBox("Zeros");
		chckbxZeros.setBounds(576, 25, 66, 55);
		panelFormats.add(chckbxZeros);
		
		
		textFieldPath = new JTextField();
		// TextPrompt draws the hint text and search icon inside the empty path field.
		final TextPrompt placeholder = new TextPrompt("Search file / folder",textFieldPath);
		placeholder.setHorizontalAlignment(SwingConstants.CENTER);
		placeholder.changeAlpha(0.75f);
		placeholder.changeStyle(Font.ITALIC);
		placeholder.setIcon(new ImageIcon(getClass().getResource("search1.png")));
		textFieldPath.setBackground(Color.LIGHT_GRAY);
		textFieldPath.setBounds(161, 34, 320, 30);
		panelFormats.add(textFieldPath);
		textFieldPath.setColumns(10);
		
		textFieldPath.addMouseListener(new MouseAdapter() {

			// The chooser matches the selected input format. A cancelled CSV choice, or a CSV
			// choice that is not csv, leaves File_path null. The shown path is cleared until a
			// choice is accepted, so Run never takes a cancelled or rejected one.
			public void mouseClicked(MouseEvent arg0) {
				File_path=null;
				textFieldPath.setText("");
				String format = null;
				
				switch (comboBoxInput.getSelectedIndex()) {
				
				case 0:
					Directories_path = read_file.Directorychooser();
					if(Directories_path!=null)
					{
						// Only the first selected entry's format is checked; the other entries are
						// passed on as picked.
						format = GeneralMethods.Format_File(Directories_path[0]);
							
						if (format.equals("csv")) {
							// The field shows read_file.fpath of the first entry, while File_path
							// keeps the entry itself.
							textFieldPath.setText(read_file.fpath(Directories_path[0],1));
							File_path=Directories_path[0];	

							}
						else
							{
								JOptionPane.showMessageDialog(null, "Choose a folder whit only .csv files");
							}
					}
					break;
					
				case 1:
					File_path = read_file.filechooser("Choose a File *.fdl");
					if(File_path!=null)
					{
						format = GeneralMethods.Format_File(File_path);
							
						if (format.equals("fdl")) {
							textFieldPath.setText( File_path);
							}
						else
							{JOptionPane.showMessageDialog(null, "Choose a .fdl file!");}
					}
					break;
					
				case 2:
					File_path = read_file.filechooser("Choose a File *.owl");
					if(File_path!=null)
					{
						format = GeneralMethods.Format_File(File_path);
							
						if (format.equals("owl")) {
							textFieldPath.setText( File_path);
							}
						else
							{JOptionPane.showMessageDialog(null, "Choose a .owl file!");}
					}
					break;
				default:
				
				break;
				
					
				}
			}
			

		});
		
		chckbxZeros.setVisible(false);
		
		JCheckBox chckbxCreate = new JCheckBox("Create a file with your preferences (optional)");
		chckbxCreate.setBounds(183,130, 337, 35);
		panelOptions.add(chckbxCreate);
		
			
		JButton btnRun = new JButton("Run");
		btnRun.setBounds(207, 190,140,35);
		panelOptions.add(btnRun);
		btnRun.setIcon(new ImageIcon(getClass().getResource("run1.png")));
		
		progressBar = new JProgressBar();
		progressBar.setToolTipText("Processing");
		progressBar.setBackground(Color.WHITE);
		progressBar.setForeground(Color.GREEN);
		progressBar.setStringPainted(true);
		progressBar.setString("Processing...");
		progressBar.setIndeterminate(true);
		progressBar.setBounds(470, 418,231, 25);
		progressBar.setVisible(false);
		frmDatil.getContentPane().add(progressBar);
		
		btnRun.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e)
		{
			// Run is refused until the path field shows an accepted pick.
			if(textFieldPath.getText() == null || textFieldPath.getText().isEmpty())
			{JOptionPane.showMessageDialog(null, "Please search a input file or folder!");}
					
				else
				{
					switch (comboBoxInput.getSelectedIndex()) {
					case 0:
						// CSV input has two codes: 3 when Segments is ticked, 2 when it is not.
						if(chckbxSegments.isSelected()) {input=3;}
						else {input=2;}
						
						
						break;
					case 1:
						input=1;
						break;
					case 2:
						input=0;
						break;
					default:
					
					break;							
						
					}
					
					switch (comboBoxOutput.getSelectedIndex()) {
					case 0:
						// Output codes run opposite to the list order: FDL gives 1 and OWL gives
						// 0.
						outputFormat=1;
						break;
					case 1:
						outputFormat=0;
						break;
				
					default:
						break;							
					}
						
					
					switch (comboBoxClustering.getSelectedIndex()) {
					
					case 0:
						// Clustering codes are the list index plus one: Fuzzy C-means gives 1,
						// K-Means 2, Mean-Shift 3.
						Clustering=1;
						break;
					case 1:
						Clustering=2;
						break;
					case 2:
						Clustering=3;
						break;
				
					default:
						break;							
					}
					
					// Zeros is unticked and hidden unless CSV input is chosen, so ZeroData is 0
					// for FDL and OWL.
					if(chckbxZeros.isSelected()) {ZeroData=1;}
					else {ZeroData=0;}
					
					if(textFieldClusters.getText() == null || textFieldClusters.getText().isEmpty())
					{JOptionPane.showMessageDialog(null, "Add a default number of clusters please!");}
					
					else
					{
						try {
							// The key filter acts only on typed characters, so pasted or over-long
							// text still reaches this point, e.g. "99999999999" overflows int; a
							// parse failure shows the prompt and stops this Run.
							Kdefined = Integer.parseInt(textFieldClusters.getText());
						} catch (NumberFormatException ex) {
							JOptionPane.showMessageDialog(null, "Add a default number of clusters please!");
							return;
						}
						// Zero is the value the preferences box writes; both branches start
						// learning, and the first one shows a notice before it.
						if(Kdefined<=0)	{
							
							JOptionPane.showMessageDialog(null, "Please use a configuration file txt!");
							runDatil();
							}
						else 
						{runDatil();}
						}

						
					}
				
			}
		});
		
		// Any change of input format clears the shown path, so a pick made for one format cannot
		// be run under another; both CSV-only boxes are unticked whichever format is chosen.
		comboBoxInput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				@SuppressWarnings("rawtypes")
				JComboBox comboBoxTest = (JComboBox) e.getSource();
				
				textFieldPath.setText("");
				
				if (comboBoxTest.getSelectedIndex() == 0)
				{
					chckbxSegments.setSelected(false);
					chckbxZeros.setSelected(false);
					chckbxSegments.setVisible(true);
					chckbxZeros.setVisible(true);
				}
				else
				{
					chckbxSegments.setSelected(false);
					chckbxZeros.setSelected(false);
					chckbxSegments.setVisible(false);
					chckbxZeros.setVisible(false);
				}
			}

		});
		
		
		chckbxCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JCheckBox checkBoxS = (JCheckBox) e.getSource();

				
				if(textFieldPath.getText() == null || textFieldPath.getText().isEmpty())
				{
					checkBoxS.setSelected(false);
					JOptionPane.showMessageDialog(null, "Please search a input file or folder!");
				}
				else
				{
					if (checkBoxS.isSelected())
					{
						lblKNumber.setVisible(false);
						// Writing 0 makes the next Run take the Kdefined<=0 branch, with its
						// configuration-file notice.
						textFieldClusters.setText("0");
						textFieldClusters.setVisible(false);
				
						if(File_path!=null)
						{
							
							String format = GeneralMethods.Format_File(File_path);
	
							int inputSegment = -1;
							
							// inputSegment is 1 only when Segments is ticked and the chosen file's
							// format is csv.
							if(((chckbxSegments.isSelected())
									&&(format.equals("csv"))))
							{
								
								inputSegment = 1;
							}
							else
							{																
								inputSegment = 0;	
							}
							int algoritmo=-1;
							// Fuzzy C-means and K-Means both give algoritmo=1; Mean-Shift gives 0.
							if((comboBoxClustering.getSelectedIndex()==0)||(comboBoxClustering.getSelectedIndex()==1))
							{algoritmo = 1;}
							else
							{algoritmo = 0;}						
						
							Config obj = null;
							try {
								// The Zeros box as it is now: 1 when ticked, else 0.
								obj = new Config(File_path,inputSegment,algoritmo, Directories_path,chckbxZeros.isSelected() ? 1 : 0);
							} catch (Exception e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(null, "Error file"+e1);
							}
							// If the Config constructor throws, the error is shown and no window
							// opens.
							if(obj!=null) obj.setVisible(true);
						}
						
					}
					else
					{
						lblKNumber.setVisible(true);
						// Unticking brings back the count field with its starting value of 5.
						textFieldClusters.setText("5");
						textFieldClusters.setVisible(true);
					}
					
			}
		}
		});
		
		
		
		textFieldClusters.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				char caracter =e.getKeyChar();
				// Only digits and backspace get through; e.g. a typed '-' or 'a' is consumed, so a
				// negative count cannot be typed.
				if(((caracter < '0')||(caracter > '9'))&&(caracter != (char) KeyEvent.VK_BACK_SPACE)){
					e.consume();
				}
			}

			public void keyReleased(KeyEvent e) {
				
			}

			public void keyPressed(KeyEvent e) {
					
			}

		});
		
	}
	
	/**
	 * The bar is shown on the event thread, learning runs off it, and done() hides the bar on the
	 * event thread however doInBackground ends, and shows the error of a failed run. The worker
	 * reads the current field values when it runs.
	 */
	public void runDatil()
	{
		progressBar.setVisible(true);

		SwingWorker worker = new SwingWorker() {
			protected void done() {
				progressBar.setVisible(false);
				try {
					get();
				} catch (Exception e) {
					JOptionPane.showMessageDialog(null, "Error: " + e.getCause());
				}
			}
			protected Object doInBackground() throws Exception {
				try 
				{
				LearnFromFile.LearnDatil(input, outputFormat, Clustering, Kdefined, ZeroData, File_path, Directories_path);
				} 
				catch (IOException e1) 
				{e1.printStackTrace();
				// Rethrowing makes get() in done() raise an ExecutionException, whose cause the
				// dialog then shows; other exceptions from LearnDatil reach done() the same way,
				// but without the stack trace being printed here.
				throw e1;}
				  
				return null;
			}
		};
		worker.execute();


	}
	
}
