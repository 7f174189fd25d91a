package core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URI;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.rdf.model.StmtIterator;
import org.apache.jena.vocabulary.RDF;
import org.apache.jena.vocabulary.RDFS;

/**
 * Turns a folder tree into a knowledge graph: containment links between folders and files, and
 * one entity for every folder and file, written as Turtle.
 */
public class FileSystemToKG {
	static final String EX = "http://www.ics.forth.gr/example#";

	/**
	 * Walks startFolder and every folder below it and writes the graph as Turtle to outputFile,
	 * creating its parent folder.
	 */
	public static void traverseAndCreateKG(String startFolder, String outputFile) {
		Model model = ModelFactory.createDefaultModel();
		model.setNsPrefix("ex", EX);
		model.setNsPrefix("rdf", RDF.getURI());
		model.setNsPrefix("rdfs", RDFS.getURI());
		File start = new File(startFolder).getAbsoluteFile();
		File parent = start.getParentFile();
		addEntity(model, start, parent == null ? null : parent.getName(), true);
		traverse(model, start);

		File out = new File(outputFile);
		File outFolder = out.getAbsoluteFile().getParentFile();
		if (outFolder != null) {
			outFolder.mkdirs();
		}
		try (OutputStream os = new FileOutputStream(out)) {
			model.write(os, "TURTLE");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.out.println("Knowledge graph of " + start + " written to " + out.getAbsolutePath() + " ("
				+ model.size() + " triples)");
	}

	private static void traverse(Model model, File folder) {
		Resource folderRes = model.createResource(fix(folder.toURI()));
		Property contains = model.createProperty(EX, "contains");
		File[] children = folder.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			folderRes.addProperty(contains, model.createResource(fix(child.toURI())));
			addEntity(model, child, folder.getName(), child.isDirectory());
			if (child.isDirectory()) {
				traverse(model, child);
			}
		}
	}

	/**
	 * The entity of a folder is moreAt the folder, the entity of a file isDefinedBy the file; both
	 * are of the class named after the folder above them.
	 */
	private static void addEntity(Model model, File f, String parentName, boolean isFolder) {
		Resource entity = model.createResource(EX + f.getName() + "_entity");
		if (parentName != null) {
			entity.addProperty(RDF.type, model.createResource(EX + parentName));
		}
		Resource place = model.createResource(fix(f.toURI()));
		if (isFolder) {
			entity.addProperty(model.createProperty(EX, "moreAt"), place);
		} else {
			entity.addProperty(RDFS.isDefinedBy, place);
		}
		entity.addProperty(RDFS.comment, f.getAbsolutePath());
	}

	/**
	 * Reads a Turtle file back and prints its triples.
	 */
	public static void open(String file) {
		Model model = ModelFactory.createDefaultModel();
		model.read(new File(file).toURI().toString(), "TURTLE");
		StmtIterator it = model.listStatements();
		while (it.hasNext()) {
			System.out.println(it.nextStatement());
		}
		System.out.println("Read " + model.size() + " triples from " + file);
	}

	/**
	 * The IRI text of a folder or file: "file://" and its absolute path with '/' separators, a
	 * folder ending in '/' (file:///home/a/b/ on Linux, file://C:/a/b/ on Windows).
	 */
	public static String fix(URI uri) {
		String path = new File(uri).getAbsolutePath().replace('\\', '/');
		return "file://" + path + (uri.getPath().endsWith("/") ? "/" : "");
	}
}
