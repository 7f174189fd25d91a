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
 * Inputs made by hand: a CSV folder (two files, a segment column, ages and heights in two groups),
 * an OWL ontology and an FDL knowledge base with the same kind of values.
 */
final class TestData {

	static final String XSD = "http://www.w3.org/2001/XMLSchema#";

	static String[] csvFolder(File root) throws IOException {
		File data = new File(root, "data");
		data.mkdirs();
		write(new File(data, "a.csv"), "Segment,Age,Height\nyoung,21,1.70\nold,65,1.60\nyoung,25,1.80\n"
				+ "old,70,1.65\nyoung,23,1.75\nold,68,1.55\n");
		write(new File(data, "b.csv"), "Segment,Age,Height\nyoung,22,1.72\nold,66,1.58\nyoung,24,1.78\nold,69,1.62\n");
		String[] paths = {new File(data, "a.csv").getPath(), new File(data, "b.csv").getPath()};
		Arrays.sort(paths);
		return paths;
	}

	static File owl(File dir) throws IOException {
		File owl = new File(dir, "people.owl");
		StringBuilder rdf = new StringBuilder("<?xml version=\"1.0\"?>\n<rdf:RDF xmlns=\"http://example.org/people#\""
				+ " xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\""
				+ " xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\">\n"
				+ "<owl:Ontology rdf:about=\"http://example.org/people\"/>\n"
				+ "<owl:DatatypeProperty rdf:about=\"http://example.org/people#age\"><rdfs:range rdf:resource=\"" + XSD
				+ "integer\"/></owl:DatatypeProperty>\n"
				+ "<owl:DatatypeProperty rdf:about=\"http://example.org/people#height\"><rdfs:range rdf:resource=\"" + XSD
				+ "decimal\"/></owl:DatatypeProperty>\n");
		String[][] people = {{"ann", "21", "1.70"}, {"bob", "24", "1.80"}, {"carl", "66", "1.60"}, {"dora", "70", "1.55"}};
		for (String[] p : people)
			rdf.append("<owl:NamedIndividual rdf:about=\"http://example.org/people#").append(p[0]).append("\">")
					.append("<age rdf:datatype=\"").append(XSD).append("integer\">").append(p[1]).append("</age>")
					.append("<height rdf:datatype=\"").append(XSD).append("decimal\">").append(p[2]).append("</height>")
					.append("</owl:NamedIndividual>\n");
		write(owl, rdf.append("</rdf:RDF>\n").toString());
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
