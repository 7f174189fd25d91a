package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLAnnotationAssertionAxiom;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLOntology;

/**
 * Inputs made by hand: a CSV folder (two files, a segment column, ages and heights in two groups,
 * one row with an empty last cell and one that ends before it), an OWL ontology and an FDL knowledge base with the same kind
 * of values.
 */
final class TestData {

	static String[] csvFolder(File root) throws IOException {
		File data = new File(root, "data");
		data.mkdirs();
		write(new File(data, "a.csv"), "Segment,Age,Height\nyoung,21,1.70\nold,67,\nyoung,22\nold,65,1.60\nyoung,25,1.80\n"
				+ "old,70,1.65\nyoung,23,1.75\nold,68,1.55\n");
		write(new File(data, "b.csv"), "Segment,Age,Height\nyoung,22,1.72\nold,66,1.58\nyoung,24,1.78\nold,69,1.62\n");
		String[] paths = {new File(data, "a.csv").getPath(), new File(data, "b.csv").getPath()};
		Arrays.sort(paths);
		return paths;
	}

	static File owl(File dir) throws IOException {
		File owl = new File(dir, "people.owl");
		write(owl, "Prefix: : <http://example.org/people#>\n"
				+ "Prefix: xsd: <http://www.w3.org/2001/XMLSchema#>\n"
				+ "Ontology: <http://example.org/people>\n"
				+ "DataProperty: age\n    Range: xsd:integer\n"
				+ "DataProperty: height\n    Range: xsd:decimal\n"
				+ "Individual: ann\n    Facts: age 21, height 1.70\n"
				+ "Individual: bob\n    Facts: age 24, height 1.80\n"
				+ "Individual: carl\n    Facts: age 66, height 1.60\n"
				+ "Individual: dora\n    Facts: age 70, height 1.55\n");
		return owl;
	}

	static File fdl(File dir) throws IOException {
		File fdl = new File(dir, "kb.fdl");
		write(fdl, "% ages and heights\n(functional age)\n(range age *integer* 0 120)\n(range height *real* 1.0 2.5)\n"
				+ "(instance ann (= age 21))\n(instance bob (= age 24))\n(instance carl (= age 66))\n(instance dora (= age 70))\n"
				+ "(instance ann (= height 1.70))\n(instance bob (= height 1.80))\n(instance carl (= height 1.60))\n"
				+ "(instance dora (= height 1.55))\n");
		return fdl;
	}

	static void write(File file, String text) throws IOException {
		Files.writeString(file.toPath(), text);
	}

	/** The one file in dir whose name starts with prefix and ends with suffix. */
	static File output(File dir, String prefix, String suffix) {
		File[] found = dir.listFiles((d, name) -> name.startsWith(prefix) && name.endsWith(suffix));
		if (found == null || found.length != 1)
			throw new AssertionError("expected one " + prefix + "*" + suffix + " in " + dir + ": " + Arrays.toString(dir.list()));
		return found[0];
	}

	static String read(File file) throws IOException {
		return Files.readString(file.toPath());
	}

	/** The fuzzyLabel annotations of an OWL file, by the fragment of the entity they annotate. */
	static Map<String, String> fuzzyLabels(File owl) throws Exception {
		OWLOntology ontology = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(owl);
		Map<String, String> labels = new HashMap<String, String>();
		for (OWLAnnotationAssertionAxiom ax : ontology.getAxioms(org.semanticweb.owlapi.model.AxiomType.ANNOTATION_ASSERTION)) {
			if (ax.getProperty().getIRI().getFragment().equals("fuzzyLabel"))
				labels.put(((org.semanticweb.owlapi.model.IRI) ax.getSubject()).getFragment(),
						((OWLLiteral) ax.getValue()).getLiteral());
		}
		return labels;
	}
}
