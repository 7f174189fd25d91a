/*
 * Runs whole conversions end to end. Each test writes FDL text to a temporary file and runs the
 * converter with standard output captured. It then reloads the written RDF/XML and checks axioms
 * by their string form with the namespace stripped. The three tests cover most statement kinds
 * plus three unconverted ones, syntax errors that print a position and write no file, and FDL with
 * comment lines and computed bounds.
 */
package pelvevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLOntology;

class PelvevoToOwl2Test {

	static final String NS = PelvevoToOwl2.NS;

	@TempDir
	File dir;

	/** Converts text and returns what was printed; the ontology is at dir/out.owl when written. */
	private String convert(String fdl) throws Exception {
		File in = new File(dir, "in.fdl");
		Files.writeString(in.toPath(), fdl);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Output goes to a buffer and is restored in finally, so a failing run cannot leave
		// System.out redirected for later tests.
		System.setOut(new PrintStream(printed, true));
		try {
			new PelvevoToOwl2(in.getPath(), new File(dir, "out.owl").getPath()).run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private Set<String> axioms() throws Exception {
		OWLOntology ontology = OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new File(dir, "out.owl"));
		// Ontology annotations are not axioms, so they are added with an "Ontology " prefix; this
		// lets the fuzzy logic label be checked like the rest.
		Set<String> all = ontology.getAxioms().stream().map(OWLAxiom::toString).collect(Collectors.toSet());
		for (OWLAnnotation a : ontology.getAnnotations())
			all.add("Ontology " + a);
		// Stripping NS turns each full entity IRI into a short form such as <age>, which every
		// expectation below uses.
		return all.stream().map(s -> s.replace(NS, "")).collect(Collectors.toSet());
	}

	private static void has(Set<String> axioms, String start, String... parts) {
		// Passes when at least one axiom string starts with start and contains every part; the
		// parts may appear in any order.
		assertTrue(axioms.stream().anyMatch(a -> a.startsWith(start) && Set.of(parts).stream().allMatch(a::contains)),
				start + " " + String.join(", ", parts) + " in " + axioms);
	}

	@Test
	void statementsBecomeOwl2AxiomsWithTheirFuzzyParts() throws Exception {
		String printed = convert("% people\n(define-fuzzy-logic lukasiewicz)\n(functional age)\n(functional hasTutor)\n"
				+ "(range age *integer* 0 120)\n(range name *string*)\n(range hasTutor Professor)\n"
				+ "(define-fuzzy-concept Young left-shoulder(0,120,20,30))\n"
				+ "(define-fuzzy-concept Middle trapezoidal(0,120,20,30,40,50))\n"
				+ "(instance ann Student)\n(instance carl (= age 67) 0.9)\n(related ann bob hasTutor)\n"
				+ "(implies (and Student (some hasTutor Professor)) Researcher 0.8)\n"
				+ "(define-concept Old (>= age 65))\n(define-primitive-concept Student Person)\n"
				+ "(instance eve (some age Young))\n(inverse hasTutor tutorOf)\n(transitive ancestor)\n"
				+ "(disjoint-union Person Student Professor)\n(equivalent-concepts Adult (not Child))\n"
				+ "(min-instance? ann Young)\n(define-modifier very linear-modifier(0.8))\n(instance x (g-and A B))\n");
		Set<String> axioms = axioms();

		// Quotes inside label literals appear escaped as \" in the axiom strings, hence the triple
		// backslashes.
		has(axioms, "Ontology", "fuzzyLabel", "FuzzyLogic logic=\\\"lukasiewicz\\\"");
		has(axioms, "FunctionalDataProperty(<age>)");
		has(axioms, "FunctionalObjectProperty(<hasTutor>)");
		has(axioms, "DataPropertyRange(<age>", "xsd:integer", "minInclusive \"0\"", "maxInclusive \"120\"");
		has(axioms, "DataPropertyRange(<name> xsd:string)");
		has(axioms, "ObjectPropertyRange(<hasTutor> <Professor>)");
		has(axioms, "DatatypeDefinition(<Young>", "xsd:decimal", "minInclusive \"0\"", "maxInclusive \"120\"");
		has(axioms, "AnnotationAssertion(<fuzzyLabel> <Young>", "type=\\\"leftshoulder\\\" a=\\\"20\\\" b=\\\"30\\\"");
		has(axioms, "AnnotationAssertion(<fuzzyLabel> <Middle>", "type=\\\"trapezoidal\\\"", "c=\\\"40\\\" d=\\\"50\\\"");
		has(axioms, "ClassAssertion(<Student> <ann>)");
		// 67 is typed xsd:integer because (range age *integer* 0 120) put age in the integer set,
		// and the 0.9 degree appears as an annotation on the axiom.
		has(axioms, "DataPropertyAssertion(Annotation(<fuzzyLabel>", "Degree value=\\\"0.9\\\"", "<age> <carl> \"67\"^^xsd:integer");
		has(axioms, "ObjectPropertyAssertion(<hasTutor> <ann> <bob>)");
		has(axioms, "SubClassOf(Annotation(<fuzzyLabel>", "Degree value=\\\"0.8\\\"", "ObjectSomeValuesFrom(<hasTutor> <Professor>)");
		has(axioms, "EquivalentClasses(", "<Old>", "DataSomeValuesFrom(<age>", "minInclusive \"65\"^^xsd:integer");
		has(axioms, "SubClassOf(<Student> <Person>)");
		// age is a data property, so Young is read as a datatype filler rather than a class.
		has(axioms, "ClassAssertion(DataSomeValuesFrom(<age> <Young>) <eve>)");
		has(axioms, "InverseObjectProperties(");
		has(axioms, "TransitiveObjectProperty(<ancestor>)");
		has(axioms, "DisjointUnion(<Person>", "<Student>", "<Professor>");
		has(axioms, "EquivalentClasses(", "<Adult>", "ObjectComplementOf(<Child>)");

		assertTrue(printed.contains("Not converted (line 21): (min-instance? ann Young)"), printed);
		assertTrue(printed.contains("Not converted (line 22): (define-modifier very linear-modifier (0.8))"), printed);
		assertTrue(printed.contains("Not converted (line 23): (instance x (g-and A B))"), printed);
	}

	@Test
	void syntaxErrorsGiveTheirPlaceAndWriteNothing() throws Exception {
		String unbalanced = convert("(functional age)\n(instance ann Student\n");
		assertTrue(unbalanced.contains("Syntax error") && unbalanced.contains("line 2, column 22"), unbalanced);
		String lexical = convert("(functional age)\n  (instance ann !)\n");
		assertTrue(lexical.contains("Syntax error") && lexical.contains("line 2, column 17"), lexical);
		String missing = convert("(functional age)\n(instance ann)\n");
		// (instance ann) parses but fails need, which reports the statement's own start position.
		assertTrue(missing.contains("Syntax error") && missing.contains("line 2, column 1"), missing);
		// Three values where left-shoulder needs four.
		String parameters = convert("(define-fuzzy-concept Young left-shoulder(0,120,20))\n");
		assertTrue(parameters.contains("4 parameters for left-shoulder"), parameters);
		// None of the four runs got as far as saving, since each stopped at a syntax error.
		assertFalse(new File(dir, "out.owl").exists());
	}

	@Test
	void datilsOwnFdlOutputConverts() throws Exception {
		// Lines starting with % are expected to yield no statement, since nothing may be reported
		// as not converted.
		String printed = convert("% DataProperty: Age\n% Learnt using k-means\n% Centroids results:[22.5][68.0]\n"
				+ "(functional Age)\n(range Age *real* 10.42 80.58)\n"
				+ "(define-fuzzy-concept LowAge left-shoulder(10.42,80.58,22.5,68.0))\n"
				+ "(define-fuzzy-concept Label1Age triangular(0.9,5.1,2.95,3.0,3.05))\n"
				+ "%%%%%%%%%%%%%%%%\n");
		assertFalse(printed.contains("Not converted"), printed);
		Set<String> axioms = axioms();
		has(axioms, "DataPropertyRange(<Age>", "xsd:decimal", "minInclusive \"10.42\"", "maxInclusive \"80.58\"");
		// triangular carries five numbers: the bounds 0.9 and 5.1 go into the definition, and the
		// remaining three become a, b and c.
		has(axioms, "AnnotationAssertion(<fuzzyLabel> <Label1Age>", "type=\\\"triangular\\\" a=\\\"2.95\\\" b=\\\"3.0\\\" c=\\\"3.05\\\"");
		// *real* in Age's range makes Age a data property, so (functional Age) gives exactly one
		// FunctionalDataProperty.
		assertEquals(1, axioms.stream().filter(a -> a.startsWith("FunctionalDataProperty")).count());
	}
}
