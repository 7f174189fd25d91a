/*
 * Reads a Turtle file once at construction into an in-memory Jena model, then answers SPARQL
 * SELECT queries that link filesystem folders and files to knowledge-graph entities. Each query
 * method builds its query text by concatenating its argument, wraps the shared model in a fresh
 * Dataset stored in `dataset`, runs the query, and turns each solution into strings or
 * CustomEntity objects. Callers choose the method by focus kind: folders for an entity,
 * entityOffolder for a folder URI, entitiesDefinedInFile for a file. Every query is echoed to
 * standard output before it runs.
 */
package core;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFileChooser;

import org.apache.jena.query.Dataset;
import org.apache.jena.query.DatasetFactory;
import org.apache.jena.query.QueryExecutionFactory;
import org.apache.jena.query.QuerySolution;
import org.apache.jena.query.ResultSet;
import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;

public class QueryManager {
    /**
     * When this is null, run asks the user for a path with a chooser; otherwise run queries this
     * path directly.
     */
    private String startFolder;
    private String inputTTLfile;
    /**
     * The graph loaded once by the constructor; every query method wraps this same model, so all
     * queries see the same triples.
     */
    Model model;
    /**
     * Each query method overwrites this before executing, so it only holds the wrapper from the
     * latest call.
     */
    Dataset dataset;

    private void loadJenaModel() {
        System.out.println("\n--[Jena: Reading from file:" + inputTTLfile);
        // Jena model instance storing the triples
        this.model = ModelFactory.createDefaultModel();
        try {
            this.model.read(new FileInputStream(inputTTLfile), null, "TURTLE");
            dataset = DatasetFactory.create(this.model);
            System.out.println("Loaded to Jena succesfully");
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public QueryManager(String startFolder, String inputTTLfile) {
        System.out.println("FS2KG Query Manager v0.1 started.");
        this.startFolder = startFolder;
        this.inputTTLfile = inputTTLfile;
        loadJenaModel();
    }

    /**
     * Given an entity finds in which folders it is mentioned.
     * 
     * @param e an entity URI
     * @return a list with the URIs of the folders (strings)
     */
    List folders(String e) {
        System.out.println(e);
        // The argument is inserted verbatim, so it must already be a complete SPARQL term, such as
        // a URI in angle brackets.
        String qfoldersOfEntity = "SELECT ?fd WHERE { " + e + " <http://www.ics.forth.gr/example#moreAt> ?fd. } ";
        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qfoldersOfEntity);
        ResultSet resultSet = QueryExecutionFactory.create(qfoldersOfEntity, dataset).execSelect();
        ArrayList retList = new ArrayList();

        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();

            // Each solution contributes one URI string; no solutions give an empty list.
            retList.add(qs.getResource("fd").toString());
        }
        return retList;
    }

    /**
     * Given a URI, prints its outlinks.
     * 
     * @param e a URI
     * @return a list with the outlinks (strings)
     */
    List foldersOfURI(String e) {
        System.out.println(e);
        // Here the method adds the angle brackets itself, so callers pass a bare URI, unlike
        // folders.
        String qfoldersOfEntity = "SELECT ?o ?p WHERE { <" + e + "> ?p ?o.} ";

        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qfoldersOfEntity);
        ResultSet resultSet = QueryExecutionFactory.create(qfoldersOfEntity, dataset).execSelect();
        ArrayList retList = new ArrayList();

        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();
            // The predicate is printed alongside each object, but only the objects are returned.
            String type = qs.getResource("p").toString();
            String temp = qs.getResource("o").toString();
            System.out.println(type + "____________" + temp);
            retList.add(temp);

        }
        return retList;
    }

    /**
     * Joins the elements with " , " and then deletes the last two characters. For example, {A, B}
     * becomes "A , B , " and then "A , B ". The order follows HashSet iteration order.
     */
    private static String setToString(Set<String> set) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String element : set) {
            stringBuilder.append(element).append(" , ");
        }

        // Remove the trailing comma and space
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }

        return stringBuilder.toString();
    }

    /**
     * Given a folder, returns its respective entity.
     * 
     * @param fd a URI of a folder
     * @return a list with the entity and its classes, empty if it does not exist
     */
    List entityOffolder(String fd) {
        String prefix = "http://www.ics.forth.gr/example#";
        fd = fd.substring(0, fd.length() - 1);
        String lastFolderName = fd.substring(fd.lastIndexOf("/") + 1);
        String folderEntityURI = prefix + lastFolderName + "_entity";


        System.out.println("Entity to lookup: " + folderEntityURI);

        // The ?p ?o pattern requires the entity to have at least one outgoing triple. It also
        // repeats each class once per such triple, which is why the classes are collected into a
        // set.
        String qOutLinks = "SELECT ?class WHERE { <" + folderEntityURI + "> ?p ?o. <" + folderEntityURI
                + "> a ?class. } ";

        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qOutLinks);
        ResultSet resultSet = QueryExecutionFactory.create(qOutLinks, dataset).execSelect();
        ArrayList retList = new ArrayList();
        Set<String> set = new HashSet<>();
        // A match yields a single CustomEntity named by the entity URI, with all its distinct
        // classes joined as its type; no match yields an empty list.
        if (resultSet.hasNext()) {
            while (resultSet.hasNext()) {
                QuerySolution qs = resultSet.nextSolution();
                String type = qs.getResource("class").toString();
                set.add(type);
            }
            CustomEntity temp = new CustomEntity();
            temp.setName(folderEntityURI);
            temp.setType(setToString(set));
            retList.add(temp);
            return retList;
        } else {
            System.out.println("The entity does not exist :(");
            return retList;
        }
    }

    /**
     * @param f a URI of a file
     * @return a list with the entities defined in the file and their classes
     */
    List entitiesDefinedInFile(String f) {
        // The argument is inserted verbatim, so callers wrap the file URI in angle brackets. The
        // query yields one row per (entity, class) pair, so an entity with two classes appears
        // twice in the list.
        String qEntiesOfFile = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> "
                + "SELECT ?ent ?class WHERE { ?ent <http://www.w3.org/2000/01/rdf-schema#isDefinedBy> " + f
                + ". ?ent a ?class. }";

        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qEntiesOfFile);
        ResultSet resultSet = QueryExecutionFactory.create(qEntiesOfFile, dataset).execSelect();
        ArrayList retList = new ArrayList();
        while (resultSet.hasNext()) {
            CustomEntity temp = new CustomEntity();
            QuerySolution qs = resultSet.nextSolution();
            String type = qs.getResource("class").toString();
            String name = qs.getResource("ent").toString();
            temp.setName(name);
            temp.setType(type);
            System.out.println(temp.toString());
            retList.add(temp);

        }
        return retList;
    }

    /**
     * Finds the classes of an entity that belong to the example namespace.
     * 
     * @param f a URI of an entity
     * @return a list with the accumulated class URIs
     */
    List entitySubClassOf(String f) {
        // The filter keeps only classes that are IRIs whose text starts with the example
        // namespace.
        String qEntiesOfFile = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> "
                + "PREFIX example: <http://www.ics.forth.gr/example#> " + "SELECT ?class WHERE { " + f
                + " <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> ?class. "
                + "FILTER(isUri(?class) && STRSTARTS(STR(?class), STR(example:))) }";

        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qEntiesOfFile);
        String retString = "";
        ResultSet resultSet = QueryExecutionFactory.create(qEntiesOfFile, dataset).execSelect();
        ArrayList retList = new ArrayList();
        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();
            String type = qs.getResource("class").toString();

            // Each element holds all classes found so far. For example, classes A then B give the
            // list ["\nA", "\nA\nB"].
            retString += "\n" + type;
            retList.add(retString);

        }
        return retList;
    }

    /**
     * Finds the rdfs:comment values of an entity.
     * 
     * @param f a URI of an entity
     * @return a list with the accumulated comments
     */
    List getComment(String f) {
        // This method adds the angle brackets itself, so callers pass a bare URI.
        String qEntiesOfFile = "PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#> "
                + "SELECT ?comment WHERE { <" + f + "> <http://www.w3.org/2000/01/rdf-schema#comment> ?comment. }";

        dataset = DatasetFactory.create(model);
        System.out.println("\n\n Query to answer: " + qEntiesOfFile);
        String retString = "";
        ResultSet resultSet = QueryExecutionFactory.create(qEntiesOfFile, dataset).execSelect();
        ArrayList retList = new ArrayList();
        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();
            String type = qs.getLiteral("comment").toString();

            retString += "\n" + type;
            // As in entitySubClassOf, each element accumulates every comment read so far, each
            // preceded by a newline.
            retList.add(retString);

        }
        return retList;
    }

    String run(String pathForFileSelection) {
        System.out.println("Query Manager running...");

        File fileOrfolder;

        if (startFolder == null)
            fileOrfolder = new File(Utils.selectAFolderDialog(JFileChooser.FILES_AND_DIRECTORIES, pathForFileSelection));
        else
            fileOrfolder = new File(startFolder);
        // `isFile` only changes the printed label; the query is the same for files and folders.
        boolean isFile = fileOrfolder.isFile();
        String furi = FileSystemToKG.fix(fileOrfolder.toURI());
        // The URI from FileSystemToKG.fix is bracketed here so it can be compared directly in the
        // FILTER clauses below.
        furi = "<" + furi + ">";

        System.out
                .println("You selected " + (isFile ? "file" : "folder") + "  " + fileOrfolder + " with URI: " + furi);

        // The UNION returns every triple in which the resource is either the subject or the
        // object.
        String qInOut = "SELECT ?s ?p ?o WHERE { { ?s ?p ?o  FILTER (?s= " + furi + ")  } "
                + " UNION  { ?s ?p ?o  FILTER (?o= " + furi + ") }\t} ";

        // This query is only printed; the returned text comes from `qInOut`.
        String q2 = "select ?p ?o where { " + furi + " ?p ?o . }";
        System.out.println(q2);

        return answer(qInOut);

    }

    // Runs a SELECT query and returns its solutions as text
    String answer(String q) {
        // Each solution is appended after a newline; a query with no solutions returns "".
        dataset = DatasetFactory.create(model);
        System.out.println("Model size: " + model.size());

        System.out.println(dataset.toString());

        System.out.println("\n--[To answer a generated query]--\n " + q + "\n---------------------");
        String retString = "";
        ResultSet resultSet = QueryExecutionFactory.create(q, dataset).execSelect();
        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();
            retString += "\n" + qs.toString();
        }
        System.out.println(retString);
        return retString;
    }

    // Tests
    /*** General for tests */

    void answerTESTS(String q) {
        dataset = DatasetFactory.create(model);
        System.out.println(model.size());

        System.out.println(dataset.toString());

        System.out.println("\n--[To answer a generated query]--\n " + q + "\n---------------------");
        ResultSet resultSet = QueryExecutionFactory.create(q, dataset).execSelect();
        while (resultSet.hasNext()) {
            QuerySolution qs = resultSet.nextSolution();
            System.out.println(qs.toString());
        }

        Dataset dataset2 = DatasetFactory.create(model);
        System.out.println(model.size());

        System.out.println(dataset.toString());

        String ss = "<file://C:/Users/demo/Documents/Projects/Samples/My_TEACHING/CS_561/Software/FStoKGtestDataFolder/DemoFolder/Data/>";

        System.out.println("\n\n--[Basic DESCRIBE query]--");
        Model modelByDescribe = QueryExecutionFactory.create("DESCRIBE " + ss, dataset2).execDescribe();

        System.out.println("The Dataset:");
        System.out.println("The result of the Describe query:");
        modelByDescribe.write(System.out, "TURTLE");
    }

}// end-class QueryManager
