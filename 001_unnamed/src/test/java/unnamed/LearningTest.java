/*
 * Runs each input kind through LearnFromFile.LearnDatil and checks the file it writes into the
 * temporary folder. As the tests use it, the first argument picks the input (0 an OWL ontology, 1
 * an FDL knowledge base, 2 a CSV folder, 3 a CSV folder with segments), the second the output
 * format, the third the clustering method and the fourth the number of clusters. Each result is
 * found by TestData.output, which needs exactly one matching file, and is read back as text for
 * FDL or as fuzzyLabel annotations for OWL.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each input through LearnFromFile.LearnDatil, as DATIL's Run calls it, headless: no configuration
 * file, so every numeric column or property gets the default number of clusters.
 */
class LearningTest {

	/**
	 * Values of LearnDatil's second argument, the format of the written result.
	 */
	static final int FDL = 1, OWL = 0;
	/**
	 * Values of the third argument; every test runs two different methods over its input.
	 */
	static final int FUZZY_C_MEANS = 1, K_MEANS = 2, MEAN_SHIFT = 3;

	/**
	 * A fresh folder per test, so the single Csvresult, Fdlresult or Owlresult file that
	 * TestData.output expects is never mixed with another test's.
	 */
	@TempDir
	File dir;

	@Test
	void csvFolderWithoutSegmentsToFdlAndOwl() throws Exception {
		String[] paths = TestData.csvFolder(dir);
		// The paths are sorted, so paths[0] is a.csv; with 2 clusters each column gets a Low and a
		// High concept.
		LearnFromFile.LearnDatil(2, FDL, FUZZY_C_MEANS, 2, 0, paths[0], paths);
		String fdl = TestData.read(TestData.output(dir, "Csvresult", ".fdl"));
		assertTrue(fdl.startsWith("(functional Age)\n(functional Height)\n(range Age *real* "), fdl);
		assertTrue(fdl.contains("(define-fuzzy-concept LowAge left-shoulder("), fdl);
		assertTrue(fdl.contains("(define-fuzzy-concept HighHeight right-shoulder("), fdl);
		// heights 1.55 to 1.80: the rows after a.csv's empty last cell and its short row are read too
		assertTrue(fdl.contains("(range Height *real* 1.52 1.83)"), fdl);
		// Input kind 2 treats no column as a segment, so no name in the output contains Segment.
		assertFalse(fdl.contains("Segment"), fdl);

		// no configuration file and no number of clusters: nothing is learnt, and nothing fails
		File none = new File(dir, "none");
		none.mkdirs();
		String[] nonePaths = TestData.csvFolder(none);
		LearnFromFile.LearnDatil(2, FDL, FUZZY_C_MEANS, 0, 0, nonePaths[0], nonePaths);
		// Only the data folder remains, so no result file was written.
		assertArrayEquals(new String[]{"data"}, none.list());

		File owlDir = new File(dir, "owl");
		owlDir.mkdirs();
		// The CSV files are written again under owl, so this run's result lands in that folder.
		paths = TestData.csvFolder(owlDir);
		LearnFromFile.LearnDatil(2, OWL, K_MEANS, 2, 0, paths[0], paths);
		Map<String, String> labels = TestData.fuzzyLabels(TestData.output(owlDir, "Csvresult", ".owl"));
		assertTrue(labels.get("LowAge").contains("type=\"leftshoulder\""), labels.toString());
		assertTrue(labels.get("HighHeight").contains("type=\"rightshoulder\""), labels.toString());
		// The run leaves no temp.owl behind in the output folder.
		assertFalse(new File(owlDir, "temp.owl").exists());
	}

	@Test
	void csvFolderWithSegmentsToFdlAndOwl() throws Exception {
		String[] paths = TestData.csvFolder(dir);
		// Kind 3 splits each column by the Segment values young and old, which appear as the
		// suffixes Young and Old on the property names.
		LearnFromFile.LearnDatil(3, FDL, MEAN_SHIFT, 2, 0, paths[0], paths);
		String fdl = TestData.read(TestData.output(dir, "Csvresult", ".fdl"));
		assertTrue(fdl.contains("(functional AgeYoung)") && fdl.contains("(functional AgeOld)"), fdl);
		assertTrue(fdl.contains("(range HeightOld *real* "), fdl);
		assertTrue(fdl.contains("% DataProperty: Age SegmentType: Young"), fdl);

		File owlDir = new File(dir, "owl");
		owlDir.mkdirs();
		paths = TestData.csvFolder(owlDir);
		// The segment suffixes also follow the label names in the OWL result, as in LowAgeYoung
		// and HighHeightOld.
		LearnFromFile.LearnDatil(3, OWL, FUZZY_C_MEANS, 2, 0, paths[0], paths);
		Map<String, String> labels = TestData.fuzzyLabels(TestData.output(owlDir, "Csvresult", ".owl"));
		assertTrue(labels.get("LowAgeYoung").contains("leftshoulder"), labels.toString());
		assertTrue(labels.get("HighHeightOld").contains("rightshoulder"), labels.toString());
	}

	@Test
	void owlOntologyToFdlAndOwl() throws Exception {
		File owl = TestData.owl(dir);
		// Non-CSV inputs pass null for the path list; the ontology's lower-case age and height
		// come out as Age and Height.
		LearnFromFile.LearnDatil(0, FDL, FUZZY_C_MEANS, 2, 0, owl.getPath(), null);
		String fdl = TestData.read(TestData.output(dir, "Fdlresult", ".fdl"));
		assertTrue(fdl.contains("(functional Age)") && fdl.contains("(functional Height)"), fdl);
		assertTrue(fdl.contains("(define-fuzzy-concept HighAge right-shoulder("), fdl);

		// Same folder as the FDL run; the OWL result is named with the prefix Owlresult instead of
		// Fdlresult.
		LearnFromFile.LearnDatil(0, OWL, K_MEANS, 2, 0, owl.getPath(), null);
		Map<String, String> labels = TestData.fuzzyLabels(TestData.output(dir, "Owlresult", ".owl"));
		assertTrue(labels.get("LowHeight").contains("leftshoulder"), labels.toString());

		// a missing ontology stops the run and Config's reading, not the ontology read before it
		File other = new File(dir, "other");
		other.mkdirs();
		String missing = new File(other, "missing.owl").getPath();
		// The missing file throws before anything is written, so the folder other stays empty.
		assertThrows(IllegalArgumentException.class, () -> LearnFromFile.LearnDatil(0, FDL, K_MEANS, 2, 0, missing, null));
		assertArrayEquals(new String[0], other.list());
		// Reading the existing ontology right after the failure still succeeds, and reading the
		// missing one throws on its own as well.
		GeneralMethods.Input_ontology(owl.getPath(), owl.getName());
		assertThrows(IllegalArgumentException.class, () -> GeneralMethods.Input_ontology(missing, "missing.owl"));
	}

	@Test
	void fdlKnowledgeBaseToFdlAndOwl() throws Exception {
		File kb = TestData.fdl(dir);
		// The knowledge base declares age as *integer* from 0 to 120 and height as *real* from 1.0
		// to 2.5; the output gives both as *real* with those bounds.
		LearnFromFile.LearnDatil(1, FDL, K_MEANS, 2, 0, kb.getPath(), null);
		String fdl = TestData.read(TestData.output(dir, "Fdlresult", ".fdl"));
		// the declared ranges are the bounds
		assertTrue(fdl.contains("(range Age *real* 0.0 120.0)"), fdl);
		assertTrue(fdl.contains("(range Height *real* 1.0 2.5)"), fdl);
		// No newTemp.owl is left in the folder after the run.
		assertFalse(new File(dir, "newTemp.owl").exists());

		LearnFromFile.LearnDatil(1, OWL, MEAN_SHIFT, 2, 0, kb.getPath(), null);
		// An FDL input written as OWL is named with the upper-case prefix FDLresult, unlike the
		// Fdlresult of the FDL output.
		Map<String, String> labels = TestData.fuzzyLabels(TestData.output(dir, "FDLresult", ".owl"));
		// Only the endings are checked, so the test does not rely on which cluster words mean
		// shift puts before the property name.
		assertTrue(labels.keySet().stream().anyMatch(name -> name.endsWith("Age")), labels.toString());
		assertTrue(labels.keySet().stream().anyMatch(name -> name.endsWith("Height")), labels.toString());
	}
}
