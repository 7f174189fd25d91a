package unnamed;

import pelvevo.PelvevoToOwl2;

public class FromFdl {

	static String outputFile = null;

	/**
	 * Both branches convert the fdl file to a temporary OWL file and learn from it. Only the
	 * printed message differs, and outputFormat is passed on unchanged.
	 */
	public static void LearnFromFdl(int clustering, int outputFormat, int kdefined, int input,String F_path) {

		// outputFile is set by fdl_To_Owl, so that call must come before LearnFromOwl.
		outputFile = null;
		// input FDL output FDL
		if (outputFormat == 1) {
			fdl_To_Owl(F_path); // convertir archivo fdl a .owl
			System.out.println("output fdl" + outputFormat);
			FromOwl.LearnFromOwl(outputFile, clustering, outputFormat, kdefined);
		}
		// input FDL output Owl
		else {
			fdl_To_Owl(F_path);

			System.out.println("output owl");
			FromOwl.LearnFromOwl(outputFile, clustering, outputFormat, kdefined); // si outputFormat es = 1 significa output = fdl

		}

	}

	public static void fdl_To_Owl(String F_path) {

		String inputFile = F_path;
		System.out.println("input:" + inputFile);

		// se crea el path para guardar la salida del metodo fdl_To_Owl
		String ruta2 = GeneralMethods.fpath(inputFile, 1);
		GeneralMethods.create_file(ruta2, "newTemp",  ".owl");
		outputFile = ruta2 + "newTemp.owl";
		
		String owl_path = read_file.formatpath(outputFile);
		System.out.println("output:" + outputFile);

		System.out.println("input:" + inputFile);
		System.out.println("owl_path:" + owl_path);

		PelvevoToOwl2 f = new PelvevoToOwl2(inputFile, owl_path);
		f.run();
	}

}
