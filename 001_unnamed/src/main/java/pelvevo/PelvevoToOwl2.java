/*
 * Parses the whole FDL file into statement trees first, then makes two passes over them.
 * collectDataProperties decides which names are data properties and which of those hold integers,
 * and only then does convert turn each statement into OWL axioms, so a name's kind does not depend
 * on where its range appears. concept, literal and degree build the parts, and every axiom is
 * added through add, which attaches a degree annotation when there is one. A statement whose head
 * or concept constructor has no case is reported and skipped. A syntax error from need, name or
 * number stops the run before the output file is opened.
 */
package pelvevo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.RDFXMLOntologyFormat;
import org.semanticweb.owlapi.model.AddAxiom;
import org.semanticweb.owlapi.model.AddOntologyAnnotation;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.vocab.OWL2Datatype;
import org.semanticweb.owlapi.vocab.OWLFacet;

import pelvevo.parser.ParseException;
import pelvevo.parser.Parser;
import pelvevo.parser.Parser.Node;
import pelvevo.parser.ParserConstants;
import pelvevo.parser.TokenMgrError;

/**
 * Converts an FDL (fuzzy description logic) knowledge base into an OWL 2 ontology, keeping the fuzzy
 * parts as fuzzyLabel annotations: fuzzy datatypes, axiom degrees and the fuzzy logic.
 *
 * <p>Every entity gets an IRI in one namespace whose fragment is its FDL name. A name is a data
 * property when it has a concrete range or stands in (>= F v), (<= F v) or (= F v); any other role is
 * an object property. Statements with no OWL 2 counterpart are named on standard output as not
 * converted. A syntax error prints its line and column and writes nothing.
 */
public class PelvevoToOwl2 {

	/**
	 * Ontology IRI. NS appends '#', and iri() places every entity, datatype and the fuzzyLabel
	 * annotation property under it, so age becomes NS + "age".
	 */
	static final String ONTOLOGY = "http://www.semanticweb.org/ontologies/pelvevo";
	static final String NS = ONTOLOGY + "#";

	private final String fdlPath;
	private final String owlPath;

	/**
	 * Set only inside run; every non-static helper below reads these fields, so none of them may
	 * be called before run has set them.
	 */
	private OWLOntologyManager manager;
	private OWLDataFactory factory;
	private OWLOntology ontology;
	/**
	 * Filled completely by the first pass before any statement is converted; convert and concept
	 * look names up here to choose the data or the object form of a role.
	 */
	private final Set<String> dataProperties = new HashSet<String>();
	/**
	 * The names ranged *integer*, a subset of dataProperties; literal() types their values as
	 * xsd:integer and every other value as xsd:decimal.
	 */
	private final Set<String> integerProperties = new HashSet<String>();

	public PelvevoToOwl2(String fdlPath, String owlPath) {
		this.fdlPath = fdlPath;
		this.owlPath = owlPath;
	}

	public void run() {
		List<Node> statements;
		// The file is read as UTF-8 and parsed in full before any OWL object exists, so a parse
		// failure returns with nothing created or written.
		try (Reader in = new InputStreamReader(new FileInputStream(fdlPath), StandardCharsets.UTF_8)) {
			statements = new Parser(in).knowledgeBase();
		} catch (ParseException | TokenMgrError e) {
			System.out.println("Syntax error in " + fdlPath + ": " + e.getMessage());
			return;
		} catch (IOException e) {
			System.out.println("Could not read " + fdlPath + ": " + e);
			return;
		}

		try {
			manager = OWLManager.createOWLOntologyManager();
			factory = manager.getOWLDataFactory();
			ontology = manager.createOntology(IRI.create(ONTOLOGY));
			// First pass over all statements, so that a (range age *integer*) written after
			// (instance carl (= age 67)) still makes 67 an xsd:integer literal.
			for (Node statement : statements)
				collectDataProperties(statement);
			for (Node statement : statements) {
				// Each statement is converted on its own: an UnsupportedOperationException skips
				// only that statement, and the loop goes on with the next one.
				try {
					convert(statement);
				} catch (UnsupportedOperationException e) {
					System.out.println("Not converted (line " + statement.token.beginLine + "): " + statement);
				}
			}
			// Reached only when no statement raised a syntax error, so a syntax error anywhere
			// leaves no output file.
			try (OutputStream os = new FileOutputStream(owlPath)) {
				manager.saveOntology(ontology, new RDFXMLOntologyFormat(), os);
			}
			System.out.println("Saved " + ontology.getAxiomCount() + " axioms to " + owlPath);
		} catch (IllegalArgumentException e) {
			System.out.println("Syntax error in " + fdlPath + ": " + e.getMessage());
		} catch (OWLOntologyCreationException | OWLOntologyStorageException | IOException e) {
			System.out.println("Could not write " + owlPath + ": " + e);
		}
	}

	/** Names with a concrete range, or compared with a value, are data properties. */
	private void collectDataProperties(Node node) {
		// Atoms carry no role definitions, so only lists are inspected and recursed into.
		if (!node.isList())
			return;
		List<Node> c = node.children;
		// (range age *integer* 0 120) adds age to both sets, while (range name *string*) adds name
		// only to dataProperties.
		if (c.size() >= 3 && is(c.get(0), "range") && isConcrete(c.get(2))) {
			dataProperties.add(c.get(1).token.image);
			if (is(c.get(2), "*integer*"))
				integerProperties.add(c.get(1).token.image);
		}
		// Finds comparisons anywhere in the tree, such as the (>= age 65) inside (define-concept
		// Old ...), because the loop below recurses into every nested list.
		if (c.size() == 3 && (is(c.get(0), ">=") || is(c.get(0), "<=") || is(c.get(0), "=")) && !c.get(1).isList())
			dataProperties.add(c.get(1).token.image);
		for (Node child : c)
			collectDataProperties(child);
	}

	/**
	 * Dispatches on the head atom. Each case first checks the part count with need, which counts
	 * the head as well, then passes one axiom to add, along with the degree from the optional last
	 * position where the form allows one.
	 */
	private void convert(Node statement) {
		List<Node> c = statement.children;
		// A statement with no children, or with a list in head position, yields "", which falls to
		// default and is reported as not converted.
		String head = c.isEmpty() || c.get(0).isList() ? "" : c.get(0).token.image;
		switch (head) {
		case "instance": {
			need(statement, 3, 4);
			OWLNamedIndividual a = factory.getOWLNamedIndividual(iri(name(c.get(1))));
			Node concept = c.get(2);
			// (instance carl (= age 67) 0.9) becomes a data property assertion of the literal
			// itself, not a class assertion with a has-value filler.
			if (concept.isList() && concept.children.size() == 3 && is(concept.children.get(0), "=")) {
				String f = name(concept.children.get(1));
				add(factory.getOWLDataPropertyAssertionAxiom(dataProperty(f), a, literal(f, concept.children.get(2))),
						degree(c, 3));
			} else {
				add(factory.getOWLClassAssertionAxiom(concept(concept), a), degree(c, 3));
			}
			break;
		}
		case "related":
			need(statement, 4, 5);
			add(factory.getOWLObjectPropertyAssertionAxiom(objectProperty(name(c.get(3))),
					factory.getOWLNamedIndividual(iri(name(c.get(1)))),
					factory.getOWLNamedIndividual(iri(name(c.get(2))))), degree(c, 4));
			break;
		case "functional": {
			need(statement, 2, 2);
			String r = name(c.get(1));
			// The kind comes from the first pass: (functional age) gives a functional data
			// property only because some range or comparison marked age.
			add(dataProperties.contains(r) ? factory.getOWLFunctionalDataPropertyAxiom(dataProperty(r))
					: factory.getOWLFunctionalObjectPropertyAxiom(objectProperty(r)), null);
			break;
		}
		case "transitive":
			need(statement, 2, 2);
			add(factory.getOWLTransitiveObjectPropertyAxiom(objectProperty(name(c.get(1)))), null);
			break;
		case "reflexive":
			need(statement, 2, 2);
			add(factory.getOWLReflexiveObjectPropertyAxiom(objectProperty(name(c.get(1)))), null);
			break;
		case "symmetric":
			need(statement, 2, 2);
			add(factory.getOWLSymmetricObjectPropertyAxiom(objectProperty(name(c.get(1)))), null);
			break;
		case "inverse-functional":
			need(statement, 2, 2);
			add(factory.getOWLInverseFunctionalObjectPropertyAxiom(objectProperty(name(c.get(1)))), null);
			break;
		case "inverse":
			need(statement, 3, 3);
			add(factory.getOWLInverseObjectPropertiesAxiom(objectProperty(name(c.get(1))),
					objectProperty(name(c.get(2)))), null);
			break;
		case "implies-role": {
			need(statement, 3, 4);
			String r = name(c.get(1));
			String s = name(c.get(2));
			// The kind of r decides both sides of the axiom; s is taken to be of the same kind.
			add(dataProperties.contains(r)
					? factory.getOWLSubDataPropertyOfAxiom(dataProperty(r), dataProperty(s))
					: factory.getOWLSubObjectPropertyOfAxiom(objectProperty(r), objectProperty(s)), degree(c, 3));
			break;
		}
		case "range": {
			// Up to two bounds are allowed for concrete ranges; the object branch narrows the
			// count back to exactly three parts.
			need(statement, 3, 5);
			String r = name(c.get(1));
			if (isConcrete(c.get(2))) {
				add(factory.getOWLDataPropertyRangeAxiom(dataProperty(r), concreteRange(statement)), null);
			} else {
				need(statement, 3, 3);
				add(factory.getOWLObjectPropertyRangeAxiom(objectProperty(r), concept(c.get(2))), null);
			}
			break;
		}
		case "domain": {
			need(statement, 3, 3);
			String r = name(c.get(1));
			add(dataProperties.contains(r)
					? factory.getOWLDataPropertyDomainAxiom(dataProperty(r), concept(c.get(2)))
					: factory.getOWLObjectPropertyDomainAxiom(objectProperty(r), concept(c.get(2))), null);
			break;
		}
		case "define-concept":
			need(statement, 3, 3);
			add(factory.getOWLEquivalentClassesAxiom(factory.getOWLClass(iri(name(c.get(1)))), concept(c.get(2))), null);
			break;
		case "define-primitive-concept":
			need(statement, 3, 3);
			add(factory.getOWLSubClassOfAxiom(factory.getOWLClass(iri(name(c.get(1)))), concept(c.get(2))), null);
			break;
		case "implies":
			need(statement, 3, 4);
			add(factory.getOWLSubClassOfAxiom(concept(c.get(1)), concept(c.get(2))), degree(c, 3));
			break;
		case "equivalent-concepts":
			need(statement, 3, 3);
			add(factory.getOWLEquivalentClassesAxiom(concept(c.get(1)), concept(c.get(2))), null);
			break;
		case "disjoint":
			// At least two parts must follow the head; duplicate concepts collapse in the set
			// built by concepts.
			need(statement, 3, Integer.MAX_VALUE);
			add(factory.getOWLDisjointClassesAxiom(concepts(c, 1)), null);
			break;
		case "disjoint-union":
			need(statement, 3, Integer.MAX_VALUE);
			add(factory.getOWLDisjointUnionAxiom(factory.getOWLClass(iri(name(c.get(1)))), concepts(c, 2)), null);
			break;
		case "define-fuzzy-concept":
			// Exactly N, the shape name and the parameter list, e.g. (define-fuzzy-concept Young
			// left-shoulder(0,120,20,30)).
			need(statement, 4, 4);
			fuzzyDatatype(statement);
			break;
		case "define-fuzzy-logic":
			need(statement, 2, 2);
			// Added as an ontology annotation, not an axiom; the logic name is copied into the
			// label as written.
			manager.applyChange(new AddOntologyAnnotation(ontology, fuzzyLabel("<fuzzyOwl2 fuzzyType=\"ontology\">\n<FuzzyLogic logic=\""
					+ name(c.get(1)) + "\" />\n</fuzzyOwl2>")));
			break;
		default:
			// Unknown heads such as min-instance? or define-modifier end up here, and run reports
			// them as not converted.
			throw new UnsupportedOperationException(head);
		}
	}

	/** (range F *integer* a b), (range F *real* a b), (range F *string*), (range F *boolean*). */
	private OWLDataRange concreteRange(Node statement) {
		// The type token is already known to be concrete, since convert only calls this after
		// isConcrete.
		List<Node> c = statement.children;
		Node type = c.get(2);
		if (is(type, "*string*") || is(type, "*boolean*")) {
			need(statement, 3, 3);
			return factory.getOWLDatatype((is(type, "*string*") ? OWL2Datatype.XSD_STRING : OWL2Datatype.XSD_BOOLEAN).getIRI());
		}
		// Any numeric type other than *integer*, such as *real*, maps to xsd:decimal.
		OWLDatatype base = factory.getOWLDatatype(
				(is(type, "*integer*") ? OWL2Datatype.XSD_INTEGER : OWL2Datatype.XSD_DECIMAL).getIRI());
		// (range F *real*) with no bounds gives the bare datatype. Otherwise both bounds are
		// required: (range age *integer* 0 120) gives xsd:integer[>= 0, <= 120].
		if (c.size() == 3)
			return base;
		need(statement, 5, 5);
		return between(base, number(c.get(3)), number(c.get(4)));
	}

	/** base[>= min, <= max] */
	private OWLDataRange between(OWLDatatype base, String min, String max) {
		// Both literals take base as their datatype, so the bounds are written as, for example,
		// "0"^^xsd:integer.
		return factory.getOWLDatatypeRestriction(base,
				factory.getOWLFacetRestriction(OWLFacet.MIN_INCLUSIVE, factory.getOWLLiteral(min, base)),
				factory.getOWLFacetRestriction(OWLFacet.MAX_INCLUSIVE, factory.getOWLLiteral(max, base)));
	}

	/**
	 * (define-fuzzy-concept N shape(k1,k2,a,b[,c[,d]])): a datatype N = xsd:decimal[>= k1, <= k2]
	 * with the shape in its fuzzyLabel, the form DATIL writes itself.
	 */
	private void fuzzyDatatype(Node statement) {
		List<Node> c = statement.children;
		String shape = name(c.get(2));
		Node parameters = c.get(3);
		if (!parameters.isList())
			throw syntax(parameters, "parameters in parentheses");
		List<String> values = new ArrayList<String>();
		// Comma tokens inside the parentheses are dropped. Every other part must be a number, so a
		// name there is a syntax error even before the shape is checked.
		for (Node p : parameters.children)
			if (p.isList() || p.token.kind != ParserConstants.COMMA)
				values.add(number(p));
		int count;
		// The counts include the bounds k1 and k2 ahead of the shape's own points: two points for
		// the shoulders, linear and crisp, three for triangular, four for trapezoidal.
		switch (shape) {
		case "left-shoulder":
		case "right-shoulder":
		case "linear":
		case "crisp":
			count = 4;
			break;
		case "triangular":
			count = 5;
			break;
		case "trapezoidal":
			count = 6;
			break;
		default:
			// An unknown shape is reported as not converted rather than raised as a syntax error.
			throw new UnsupportedOperationException(shape);
		}
		// left-shoulder(0,120,20) has three values instead of four, so the run stops with
		// "expected 4 parameters for left-shoulder".
		if (values.size() != count)
			throw syntax(parameters, count + " parameters for " + shape);
		StringBuilder label = new StringBuilder("<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"")
				.append(shape.replace("-", "")).append("\"");
		String[] letters = {"a", "b", "c", "d"};
		// Values from index 2 on become a, b, c and d in turn. For trapezoidal(0,120,20,30,40,50)
		// that gives a=20 b=30 c=40 d=50, while 0 and 120 go only into the definition below.
		for (int i = 2; i < count; i++)
			label.append(" ").append(letters[i - 2]).append("=\"").append(values.get(i)).append("\"");
		label.append(" />\n</fuzzyOwl2>");

		OWLDatatype datatype = factory.getOWLDatatype(iri(name(c.get(1))));
		OWLDatatype decimal = factory.getOWLDatatype(OWL2Datatype.XSD_DECIMAL.getIRI());
		// Declaration, definition and label are three separate axioms. The definition is
		// xsd:decimal restricted to [k1, k2], whatever the shape.
		add(factory.getOWLDeclarationAxiom(datatype), null);
		add(factory.getOWLDatatypeDefinitionAxiom(datatype, between(decimal, values.get(0), values.get(1))), null);
		add(factory.getOWLAnnotationAssertionAxiom(datatype.getIRI(), fuzzyLabel(label.toString())), null);
	}

	/**
	 * Atoms name classes, with *top* and *bottom* mapped to owl:Thing and owl:Nothing. Lists
	 * dispatch on their head and recurse into nested concepts, and a head with no case throws, so
	 * the whole statement is reported as not converted.
	 */
	private OWLClassExpression concept(Node node) {
		if (!node.isList()) {
			String name = name(node);
			if (name.equals("*top*"))
				return factory.getOWLThing();
			if (name.equals("*bottom*"))
				return factory.getOWLNothing();
			return factory.getOWLClass(iri(name));
		}
		List<Node> c = node.children;
		// Unlike in convert, a list in head position is a syntax error here, because name()
		// refuses lists.
		String head = c.isEmpty() ? "" : name(c.get(0));
		switch (head) {
		case "and":
			need(node, 2, Integer.MAX_VALUE);
			return factory.getOWLObjectIntersectionOf(concepts(c, 1));
		case "or":
			need(node, 2, Integer.MAX_VALUE);
			return factory.getOWLObjectUnionOf(concepts(c, 1));
		case "not":
			need(node, 2, 2);
			return factory.getOWLObjectComplementOf(concept(c.get(1)));
		case "some":
		case "all": {
			need(node, 3, 3);
			String r = name(c.get(1));
			boolean some = head.equals("some");
			// For a data property the filler is read as a datatype name: (some age Young) gives
			// DataSomeValuesFrom(age, Young), with Young as defined by define-fuzzy-concept.
			if (dataProperties.contains(r)) {
				OWLDataRange range = factory.getOWLDatatype(iri(name(c.get(2))));
				return some ? factory.getOWLDataSomeValuesFrom(dataProperty(r), range)
						: factory.getOWLDataAllValuesFrom(dataProperty(r), range);
			}
			return some ? factory.getOWLObjectSomeValuesFrom(objectProperty(r), concept(c.get(2)))
					: factory.getOWLObjectAllValuesFrom(objectProperty(r), concept(c.get(2)));
		}
		case "self":
			need(node, 2, 2);
			return factory.getOWLObjectHasSelf(objectProperty(name(c.get(1))));
		case ">=":
		case "<=": {
			need(node, 3, 3);
			String f = name(c.get(1));
			OWLLiteral v = literal(f, c.get(2));
			// The restriction uses the literal's own datatype. With age ranged *integer*, (>= age
			// 65) gives DataSomeValuesFrom(age, xsd:integer[>= 65]); (<= F v) uses maxInclusive
			// instead.
			return factory.getOWLDataSomeValuesFrom(dataProperty(f), factory.getOWLDatatypeRestriction(v.getDatatype(),
					factory.getOWLFacetRestriction(head.equals(">=") ? OWLFacet.MIN_INCLUSIVE : OWLFacet.MAX_INCLUSIVE, v)));
		}
		case "=": {
			need(node, 3, 3);
			String f = name(c.get(1));
			return factory.getOWLDataHasValue(dataProperty(f), literal(f, c.get(2)));
		}
		default:
			throw new UnsupportedOperationException(head);
		}
	}

	private Set<OWLClassExpression> concepts(List<Node> nodes, int from) {
		// Insertion order is kept, and a repeated concept collapses into one member.
		Set<OWLClassExpression> set = new LinkedHashSet<OWLClassExpression>();
		for (int i = from; i < nodes.size(); i++)
			set.add(concept(nodes.get(i)));
		return set;
	}

	/** A value of F: xsd:integer where F's range is *integer*, else xsd:decimal. */
	private OWLLiteral literal(String property, Node value) {
		// A property missing from integerProperties, including one that never got a range, gets
		// xsd:decimal.
		OWL2Datatype type = integerProperties.contains(property) ? OWL2Datatype.XSD_INTEGER : OWL2Datatype.XSD_DECIMAL;
		return factory.getOWLLiteral(number(value), factory.getOWLDatatype(type.getIRI()));
	}

	/** The degree at position index, when there is one other than 1. */
	private OWLAnnotation degree(List<Node> c, int index) {
		// No degree part means a crisp axiom.
		if (c.size() <= index)
			return null;
		String d = number(c.get(index));
		// The degree is compared as a number, so "1" and "1.0" both give no annotation, while
		// "0.9" gives a Degree label with the text kept as written.
		if (Double.parseDouble(d) == 1.0)
			return null;
		return fuzzyLabel("<fuzzyOwl2 fuzzyType=\"axiom\">\n<Degree value=\"" + d + "\" />\n</fuzzyOwl2>");
	}

	private OWLAnnotation fuzzyLabel(String text) {
		// The property IRI is NS + "fuzzyLabel", and the label text becomes a literal typed
		// rdf:PlainLiteral.
		return factory.getOWLAnnotation(factory.getOWLAnnotationProperty(iri("fuzzyLabel")),
				factory.getOWLLiteral(text, factory.getOWLDatatype(OWL2Datatype.RDF_PLAIN_LITERAL.getIRI())));
	}

	private void add(OWLAxiom axiom, OWLAnnotation degree) {
		// An axiom with a degree is replaced by a copy that carries the degree annotation; with
		// null the axiom stays plain.
		if (degree != null) {
			Set<OWLAnnotation> annotations = new HashSet<OWLAnnotation>();
			annotations.add(degree);
			axiom = axiom.getAnnotatedAxiom(annotations);
		}
		manager.applyChange(new AddAxiom(ontology, axiom));
	}

	private OWLDataProperty dataProperty(String name) {
		return factory.getOWLDataProperty(iri(name));
	}

	private OWLObjectProperty objectProperty(String name) {
		return factory.getOWLObjectProperty(iri(name));
	}

	private static IRI iri(String name) {
		return IRI.create(NS + name);
	}

	private static boolean is(Node node, String image) {
		// Lists never match, so callers can test any child without checking its kind first.
		return !node.isList() && node.token.image.equals(image);
	}

	private static boolean isConcrete(Node node) {
		// Matches by token kind, not by image; concreteRange then tells *string*, *boolean* and
		// *integer* apart by image.
		return !node.isList() && (node.token.kind == ParserConstants.NUMERIC_TYPE
				|| node.token.kind == ParserConstants.STRING_TYPE || node.token.kind == ParserConstants.BOOLEAN_TYPE);
	}

	private static String name(Node node) {
		if (node.isList())
			throw syntax(node, "a name");
		return node.token.image;
	}

	private static String number(Node node) {
		// The image is returned unchanged, so numbers keep their written form: 3.0 stays "3.0" in
		// labels and literals.
		if (node.isList() || node.token.kind != ParserConstants.NUMBER)
			throw syntax(node, "a number");
		return node.token.image;
	}

	/** Refuses a statement with fewer than min or more than max parts. */
	private static void need(Node node, int min, int max) {
		// min and max count the head too, hence the minus one in the message: need(node, 3, 4)
		// reports "between 2 and 3 arguments".
		if (node.children.size() < min || node.children.size() > max)
			throw syntax(node, "between " + (min - 1) + " and " + (max == Integer.MAX_VALUE ? "more" : max - 1)
					+ " arguments");
	}

	private static IllegalArgumentException syntax(Node node, String expected) {
		return new IllegalArgumentException("expected " + expected + " at line " + node.token.beginLine + ", column "
				+ node.token.beginColumn + ": " + node);
	}
}
