/*
 * Builds a small folder tree in a temporary directory and runs FileSystemToKG.traverseAndCreateKG
 * over it to write a Turtle graph. It reads the graph back with Jena and checks the containment
 * edges and the entity triples. It then queries the same file through QueryManager and starts both
 * client mains in child JVMs. Each test gets a fresh tree and graph from build, so no state
 * carries over between tests.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A small tree: Resoures/{Letters,Photos}/AlexSample with a file in each, and Resoures/Data with a file.
 */
class Fs2kgTest {
	/**
	 * Namespace prefix taken from the converter itself, so the expected IRIs below are built from
	 * the same prefix the graph uses.
	 */
	static final String EX = FileSystemToKG.EX;

	/**
	 * JUnit creates a new directory for each test and removes it afterwards, so the tree and the
	 * Turtle output never outlive one test.
	 */
	@TempDir
	File work;
	File root;
	File letters;
	File photos;
	File letter;
	String ttl;

	/**
	 * Creates two leaf folders with the same name under Letters and Photos, plus a Data folder,
	 * with one file in each, and returns the root. mkdirs also creates the parents, so the folders
	 * exist before the files are written. GuiTest reuses this method to get the same layout.
	 */
	static File tree(File work) throws IOException {
		File root = new File(work, "Resoures");
		new File(root, "Letters/AlexSample").mkdirs();
		new File(root, "Photos/AlexSample").mkdirs();
		new File(root, "Data").mkdirs();
		Files.writeString(new File(root, "Letters/AlexSample/letter.txt").toPath(), "Dear");
		Files.writeString(new File(root, "Photos/AlexSample/photo.png").toPath(), "png");
		Files.writeString(new File(root, "Data/StudentConnections.txt").toPath(), "data");
		return root;
	}

	/**
	 * Runs before every test. The Turtle path sits in datafilesOutput under the temp directory,
	 * the same relative place the client mains write to when started there.
	 */
	@BeforeEach
	void build() throws IOException {
		root = tree(work);
		letters = new File(root, "Letters/AlexSample");
		photos = new File(root, "Photos/AlexSample");
		letter = new File(letters, "letter.txt");
		ttl = new File(work, "datafilesOutput/fileSystemKG.ttl").getPath();
		FileSystemToKG.traverseAndCreateKG(root.getPath(), ttl);
	}

	@Test
	void graphOfTheTreeHoldsContainmentAndEntities() {
		Model model = ModelFactory.createDefaultModel();
		// The graph is read through a file: URI of the written Turtle file, with the syntax named
		// explicitly.
		model.read(new File(ttl).toURI().toString(), "TURTLE");
		String lettersIri = FileSystemToKG.fix(letters.toURI());
		assertEquals("file://" + letters.getAbsolutePath() + "/", lettersIri);
		String letterIri = FileSystemToKG.fix(letter.toURI());
		assertEquals("file://" + letter.getAbsolutePath(), letterIri);

		assertTrue(model.contains(model.createResource(lettersIri), model.createProperty(EX, "contains"),
				model.createResource(letterIri)));
		assertTrue(model.contains(model.createResource(FileSystemToKG.fix(root.toURI())),
				model.createProperty(EX, "contains"), model.createResource(FileSystemToKG.fix(new File(root, "Data").toURI()))));
		// Entities are named by the folder's leaf name plus "_entity". The two same-named folders
		// therefore share one entity, which carries both parent names as types and two moreAt
		// links.
		var alex = model.createResource(EX + "AlexSample_entity");
		assertTrue(model.contains(alex, RDF.type, model.createResource(EX + "Letters")));
		assertTrue(model.contains(alex, RDF.type, model.createResource(EX + "Photos")));
		assertEquals(2, model.listObjectsOfProperty(alex, model.createProperty(EX, "moreAt")).toList().size());
		// A file's entity takes its folder's name as its type, points to the file IRI with
		// isDefinedBy, and stores the absolute path as its comment.
		var letterEntity = model.createResource(EX + "letter.txt_entity");
		assertTrue(model.contains(letterEntity, RDF.type, model.createResource(EX + "AlexSample")));
		assertTrue(model.contains(letterEntity, RDFS.isDefinedBy, model.createResource(letterIri)));
		assertTrue(model.contains(letterEntity, RDFS.comment, letter.getAbsolutePath()));
		// The root's own entity is typed by the name of the temp directory above it, so typing
		// reaches one level past the traversal root.
		assertTrue(model.contains(model.createResource(EX + "Resoures_entity"), RDF.type,
				model.createResource(EX + work.getName())));
		// Only checks that open accepts the written file without throwing.
		FileSystemToKG.open(ttl);
	}

	@Test
	void queryManagerAnswersFromTheGraph() {
		QueryManager qm = new QueryManager(letters.getPath(), ttl);
		// folders takes the entity in SPARQL angle-bracket form and returns bare folder IRIs. The
		// result is compared as a set because its order is not fixed.
		Set<String> folders = Set.copyOf(qm.folders("<" + EX + "AlexSample_entity>"));
		assertEquals(Set.of(FileSystemToKG.fix(letters.toURI()), FileSystemToKG.fix(photos.toURI())), folders);

		// entityOffolder takes a bare IRI. Each row prints as "entity - types", with both
		// parent-folder types in the one row.
		List<?> ofFolder = qm.entityOffolder(FileSystemToKG.fix(letters.toURI()));
		assertEquals(1, ofFolder.size());
		String text = ofFolder.get(0).toString();
		assertTrue(text.startsWith(EX + "AlexSample_entity - "));
		assertTrue(text.contains(EX + "Letters") && text.contains(EX + "Photos"));

		List<?> inFile = qm.entitiesDefinedInFile("<" + FileSystemToKG.fix(letter.toURI()) + ">");
		assertEquals(List.of(EX + "letter.txt_entity - " + EX + "AlexSample"),
				inFile.stream().map(Object::toString).collect(Collectors.toList()));

		// entitySubClassOf and getComment prefix each value with a newline. getComment takes a
		// bare IRI, while entitySubClassOf takes a bracketed one.
		assertEquals(List.of("\n" + EX + "AlexSample"), qm.entitySubClassOf("<" + EX + "letter.txt_entity>"));
		assertEquals(List.of("\n" + letter.getAbsolutePath()), qm.getComment(EX + "letter.txt_entity"));

		String links = qm.run(null);
		assertTrue(links.contains(FileSystemToKG.fix(letter.toURI())));
		assertTrue(links.contains(EX + "AlexSample_entity"));

		// Unknown entities and folders give empty lists rather than exceptions.
		assertEquals(List.of(), qm.folders("<" + EX + "Nobody_entity>"));
		assertEquals(List.of(), qm.entityOffolder(FileSystemToKG.fix(new File(root, "Nobody").toURI()) + "/"));
	}

	@Test
	void clientMainsRunFromTheFolderHoldingTheTree() throws Exception {
		// Each main runs in its own JVM using the current Java and classpath, with the temp
		// directory as its working directory, so relative paths in the mains resolve against this
		// tree.
		for (String main : List.of("core.FileSystemToKGclient", "core.QueryManagerClient")) {
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
					System.getProperty("java.class.path"), main).directory(work).redirectErrorStream(true).start();
			// The output is read to the end before waitFor, so the child cannot block on a full
			// pipe. stderr is merged in so a failure's trace appears in the assertion message.
			String out = new String(p.getInputStream().readAllBytes());
			assertEquals(0, p.waitFor(), out);
			assertTrue(out.contains(FileSystemToKG.fix(photos.toURI())), out);
		}
		assertTrue(new File(work, "datafilesOutput/fileSystemKG.ttl").isFile());
	}
}
