/*
 * Learns fuzzy datatypes for the numeric data properties of an OWL ontology. The ontology is
 * loaded, HermiT infers each individual's data values, the values of each chosen property are
 * clustered, and the centroids become leftshoulder, triangular and rightshoulder definitions.
 * LearnFromOwl runs Input_ontology, then razonador, and then writes either the lines gathered in
 * results to an .fdl file or the annotated ontology in Manchester syntax. All state is static and
 * shared (the loaded ontology, manager and factory, the clustering option, the current bounds K1
 * and K2, and the output lines), so runs must not overlap, and initOntology must come before the
 * other ontology calls.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import org.coode.owlapi.manchesterowlsyntax.ManchesterOWLSyntaxOntologyFormat;
import org.semanticweb.HermiT.Reasoner;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.AddAxiom;
import org.semanticweb.owlapi.model.DataRangeType;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLAnnotationProperty;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataIntersectionOf;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLDatatypeDefinitionAxiom;
import org.semanticweb.owlapi.model.OWLDatatypeRestriction;
import org.semanticweb.owlapi.model.OWLFacetRestriction;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyID;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.model.SetOntologyID;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.vocab.OWL2Datatype;
import org.semanticweb.owlapi.vocab.OWLFacet;

/**
 * Every member is static; the fields below carry state from one call to the next within a run.
 */
public class FromOwl  {

    private static File file;
    private static String inputFile;
    private static IRI ontologyIRI;
    private static OWLDataFactory factory;
    /**
     * Loaded by initOntology, changed in place by addAnnotation, and written out by saveOntology.
     */
    private static OWLOntology ontology;
    /**
     * Recreated on each load; it applies every axiom change and performs the save.
     */
    private static OWLOntologyManager manager;
    /**
     * Fallback ontology IRI, built from the input file name and used by addAnnotation only when
     * the loaded ontology declares no IRI of its own.
     */
    static String ontologyPath = null;
    /**
     * Clustering method selector, passed to UseCluster.call_cluster and turned into a label by
     * clustering_message (1, 2 or 3).
     */
    static int option = 0;
    /**
     * Bounds of the property being learnt: reset for each property in razonador, then possibly
     * replaced by test_k1_k2 or k1_k2. EPSILON moves exclusive facet bounds inward.
     */
    static double K1 = 0, K2 = 0, EPSILON = 0.01;
    /**
     * Counts the bound facets that min_max recognised since getK1andK2 last reset it.
     */
    static int correctness = 0;
    /**
     * flagCalks holds the verdict for the last range test_k1_k2 examined; config_flag makes
     * razonador read the configuration table first.
     */
    static boolean flagCalks = false, config_flag = true;
    /**
     * Output lines for the .fdl file, recreated by each razonador call; clustering_message needs
     * it to exist.
     */
    static Vector<String> results;

    /**
     * Runs one learning pass on the file at F_path. opt picks the clustering method, and kdefined
     * is the cluster count used when the configuration is empty. An outputFormat of 1 writes an
     * .fdl file; any other value saves the annotated ontology. Unlike the other overload, it does
     * not set config_flag.
     */
    public static void LearnFromOwl(int opt, int outputFormat, int kdefined, int input, String F_path) {
        
        option = opt;
        // The path is split on the file separator. save_path keeps every segment but the last with
        // a trailing separator, e.g. C:\data\x.owl gives C:\data\ and x.owl on Windows. Without a
        // separator, save_path is empty.
        String separador = Pattern.quote(File.separator);
        String[] fields = F_path.split(separador);
        String save_path = GeneralMethods.fpath(F_path, 1);
        System.out.println(save_path);

        // The last path segment, the file name, becomes the tail of the fallback ontology IRI.
        Input_ontology(F_path, fields[fields.length - 1]);
        try {
            // An IOException from razonador is only printed, and the output step below still runs
            // with whatever results holds.
            razonador(kdefined, outputFormat);
        } catch (IOException ex) {
            System.out.println(ex);
        }

        if (outputFormat == 1) {
            System.out.println("Output fdl");

            read_file.write_file(save_path, "Fdlresult", ".fdl", results);
        } else {
            try {
                saveOntology("Owlresult", save_path);
            } catch (OWLOntologyStorageException ex) {
                System.out.println(ex);
            }

        }

    }

    /**
     * Same pipeline as the other overload, with three differences: it always turns config_flag on,
     * it deletes newTemp.owl from the output folder before writing in either format, and it names
     * the saved ontology FDLresult.
     */
    public static void LearnFromOwl(String path_owl,int opt, int outputFormat, int kdefined) {
        
        option = opt;
        config_flag = true;
        String separador = Pattern.quote(File.separator);
        String[] fields = path_owl.split(separador);
        String save_path = GeneralMethods.fpath(path_owl, 1);
        System.out.println(save_path);
        
        Input_ontology(path_owl, fields[fields.length - 1]);
        
        
        try {
            razonador(kdefined, outputFormat);
        } catch (IOException ex) {
            System.out.println(ex);
        }

        if (outputFormat == 1) {
            System.out.println("Output fdl");
            GeneralMethods.delete_file(save_path+"newTemp.owl");
            read_file.write_file(save_path, "Fdlresult", ".fdl", results);
        } else {
            try {
                System.out.println("Output OWL");
                GeneralMethods.delete_file(save_path+"newTemp.owl");
                saveOntology("FDLresult", save_path);
            } catch (OWLOntologyStorageException ex) {
                System.out.println(ex);
            }

        }

    }

    /**
     * Records the source path and the fallback IRI, then loads the file. It must run before
     * razonador, addAnnotation and saveOntology, which use the loaded ontology, manager and
     * factory.
     */
    public static void Input_ontology(String path, String nameOntology) {

        inputFile = path;
        ontologyPath = "http://ontology.example/" + nameOntology;
        System.out.println(ontologyPath);
        initOntology();

    }

    /**
     * Loads inputFile into a fresh manager, replacing any earlier ontology, and takes the data
     * factory from that same manager.
     */
    public static void initOntology() {

        try {

            file = new File(inputFile);
            manager = OWLManager.createOWLOntologyManager();
            // A failure is printed and stops the run, so the previous file's ontology is never
            // learnt from in its place.
            ontology = manager.loadOntologyFromOntologyDocument(file);
            factory = manager.getOWLDataFactory();

        } catch (Exception e) {
            System.err.println("Exception: " + e);
            // The cause is kept, so the loading error reaches the caller along with the path.
            throw new IllegalArgumentException("Could not load the ontology " + inputFile, e);
        }

    }

    /**
     * Builds the default configuration through HermiT. A data property maps, by IRI fragment, to
     * kdefined when some individual has at least one inferred numeric value for it (double,
     * integer, float or xsd:decimal). A property found many times is simply put again with the
     * same value. The entries carry no bounds, so razonador uses K1 = K2 = 0 for each.
     */
    public static Hashtable<String, String> getTableProperty2(OWLOntology ontology, String kdefined) {

        Hashtable<String, String> contenedor = new Hashtable<String, String>();
        // Inferred values are queried, not only asserted ones; inferences are computed once up
        // front.
        OWLReasoner reasoner = new Reasoner.ReasonerFactory().createNonBufferingReasoner(ontology);
        reasoner.precomputeInferences();
        int j = 0;
        for (OWLNamedIndividual individual : ontology.getIndividualsInSignature()) {
            j++;
            for (OWLDataProperty dataProp : ontology.getDataPropertiesInSignature()) {
                Set<OWLLiteral> values = reasoner.getDataPropertyValues(individual, dataProp);
                for (OWLLiteral i : values) {
                    if (i.isDouble() || i.isInteger() || i.isFloat()
                            || i.getDatatype().getIRI().equals(OWL2Datatype.XSD_DECIMAL.getIRI())) {

                        String Name_DProperty = dataProp.getIRI().getFragment();
                        contenedor.put(Name_DProperty, kdefined);

                    }

                }
            }

        }
        // Released once the table is built; razonador creates its own reasoner.
        reasoner.dispose();

        return contenedor;
    }

    /**
     * For each configured data property, gathers the numeric values of all individuals, clusters
     * them, and turns the centroids into fuzzy datatypes. These become .fdl lines in results or
     * axioms in the ontology, depending on outputFormat. When the table is empty and kdefined is 0
     * or less, no property is processed and results stays empty.
     */
    public static void razonador(int kdefined, int outputFormat) throws IOException {

        OWLReasoner reasoner = new Reasoner.ReasonerFactory().createNonBufferingReasoner(ontology);
        reasoner.precomputeInferences();
        Hashtable<String, String> container = new Hashtable<String, String>();

        if (config_flag) {
            container = read_file.configFileOwl();
        }
        // The data-derived table is used only when the configuration gave nothing and a positive
        // cluster count exists.
        if (container.isEmpty() && kdefined > 0) {
            System.out.println("config is Empty");
            container = getTableProperty2(ontology, Integer.toString(kdefined));
        } else {
            if (kdefined == 0) {
                System.out.println("K is 0, It's necessary a number cluster");
            }
        }

        // Hashtable keys come in no defined order, so the order of properties in the output is not
        // fixed.
        Enumeration<String> keys = container.keys();

        DataProperty dProperty = new DataProperty();

        results = new Vector<String>();

        while (keys.hasMoreElements()) {

            String key = keys.nextElement();
            // value format: clusters[,k1,k2]
            String[] fields = container.get(key).split(",");

            String cluster = null;

            // A value with more than one field must carry both bounds; for example, 3,0,100 means
            // 3 clusters over [0, 100].
            if (fields.length > 1) {
                cluster = fields[0];
                K1 = Double.parseDouble(fields[1]);
                K2 = Double.parseDouble(fields[2]);
            } else {
                cluster = fields[0];
                // Both set to 0 makes K1 < K2 false, so the bounds later come from the declared
                // range or from the data.
                K1 = 0;
                K2 = 0;
            }

            System.out.println(cluster + " /" + K1 + " /" + K2);

            results.add("%DataProperty: " + key);
            Vector<Double> column = new Vector<Double>();
            // Values are matched by IRI fragment, so properties from different namespaces that
            // share a fragment are pooled into one column.
            for (OWLNamedIndividual individual : ontology.getIndividualsInSignature()) {
                for (OWLDataProperty dataProp : ontology.getDataPropertiesInSignature()) {
                    Set<OWLLiteral> values = reasoner.getDataPropertyValues(individual, dataProp);
                    for (OWLLiteral i : values) {
                        String Name_DProperty = dataProp.getIRI().getFragment();

                        if (key.equals(Name_DProperty)) {
                            try {

                                // Decimal and floating literals parse as double and integers are
                                // widened; other literal types are skipped. A literal that fails
                                // to parse is printed and left out.
                                if (i.isDouble() || i.isFloat() || i.getDatatype().getIRI().equals(OWL2Datatype.XSD_DECIMAL.getIRI())) {

                                    double valorA = i.parseDouble();
                                    column.add(valorA);

                                } else {
                                    if (i.isInteger()) {
                                        int valorA = i.parseInteger();
                                        column.add((double) valorA);

                                    }
                                }

                            } catch (Exception e) {
                                System.err.println("Exception value: " + e);
                            }

                        }
                    }
                }
            }

            if (!column.isEmpty()) {

                double column1[] = vector_doubleArray(column);

                double[] centroids_result;
                UseCluster clusterer = new UseCluster();
                // For example, with K1 = 2 and K2 = 8, the sorted values 1, 5, 9 become [5]; both
                // bounds are inclusive.
                if (K1 < K2) {
                    // keep only the values inside [K1, K2]
                    Arrays.sort(column1);

                    // Two passes: the first counts matches so the array is sized exactly, the
                    // second copies them in sorted order.
                    int num_elems = 0;
                    for (int i = 0; i < column1.length; i++) {
                        if (column1[i] >= K1 && column1[i] <= K2) {
                            num_elems++;
                        }
                    }

                    double[] colnew = new double[num_elems];
                    int n = 0;
                    for (int i = 0; i < column1.length; i++) {

                        if (column1[i] >= K1 && column1[i] <= K2) {
                            colnew[n] = column1[i];
                            n++;
                        }
                    }
                    column1 = colnew;

                } else {
                    // Without valid configured bounds, the property's declared range may supply K1
                    // and K2; the column is not filtered in this branch.
                    test_k1_k2(key);

                }

                // cluster must be an integer string, or Integer.parseInt throws.
                centroids_result = clusterer.call_cluster(Integer.parseInt(cluster), column1, option);
                if (outputFormat == 1) {
                    clustering_message(option);
                    // DataProperty.result returns the extended list, which replaces results.
                    results = DataProperty.result(centroids_result, Integer.parseInt(cluster), Baseclass.CapitalWord(key), "", column1, results, K1, K2);
                } else {
                    System.out.println();
                    // Writes the fuzzy datatypes into the ontology through addAnnotation.
                    result(centroids_result, Integer.parseInt(cluster), Baseclass.CapitalWord(key), "", column1, K1, K2);
                }

            } else {
                // A property with no numeric values gets a comment line instead of being
                // clustered.
                System.out.println("% DataProperty: " + key + " has 0 data");
                results.add("% DataProperty: " + key + " has 0 data");
            }
        }
        reasoner.dispose();

    }

    /**
     * Declares a datatype named iri + datatype and defines it as xsd:decimal limited to [k1, k2]
     * by inclusive facets. It then attaches annotation as that datatype's fuzzyLabel value. k1 and
     * k2 become the lexical forms of decimal literals.
     */
    public static void addAnnotation(String annotation, String datatype, String k1, String k2) {

        OWLDatatype owldatatype = null;
        IRI iri = null;

        try {
            // Names are built under the ontology IRI plus '#'. When the ontology has none,
            // ontologyPath is set as its IRI, so later calls take the first branch and stay in the
            // same namespace.
            iri = ontology.getOntologyID().getOntologyIRI();
            if (iri != null) {
                iri = IRI.create(iri.toString() + "#");
                System.out.println("iri=" + iri);
            } else {
                iri = IRI.create(ontologyPath + "#");
                System.out.println(iri.toString());
                OWLOntologyID newOntologyID = new OWLOntologyID(IRI.create(ontologyPath), null);
                SetOntologyID setOntologyID = new SetOntologyID(ontology, newOntologyID);
                manager.applyChange(setOntologyID);
            }

        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // Create (URI) data types
        owldatatype = factory.getOWLDatatype(IRI.create(iri + datatype));
        System.out.println(owldatatype.toString());

        // Add axioms
        //As Datatype
        OWLAxiom ax = factory.getOWLDeclarationAxiom(owldatatype);
        manager.applyChange(new AddAxiom(ontology, ax));
        //k1
        OWLLiteral lk1 = factory.getOWLLiteral(k1, factory.getOWLDatatype(OWL2Datatype.XSD_DECIMAL.getIRI()));
        //k2
        OWLLiteral lk2 = factory.getOWLLiteral(k2, factory.getOWLDatatype(OWL2Datatype.XSD_DECIMAL.getIRI()));

        OWLFacetRestriction fr1 = factory.getOWLFacetRestriction(OWLFacet.MIN_INCLUSIVE, lk1);
        OWLFacetRestriction fr2 = factory.getOWLFacetRestriction(OWLFacet.MAX_INCLUSIVE, lk2);
        OWLDatatype f = factory.getOWLDatatype(OWL2Datatype.XSD_DECIMAL.getIRI());

        OWLDatatypeRestriction restriction = factory.getOWLDatatypeRestriction(f, fr1, fr2);
        OWLDatatypeDefinitionAxiom ax2 = factory.getOWLDatatypeDefinitionAxiom(owldatatype, restriction);
        //As DataRestriction
        manager.applyChange(new AddAxiom(ontology, ax2));

        //Annotation
        OWLAnnotationProperty annProperty = factory.getOWLAnnotationProperty(IRI.create(iri + "fuzzyLabel"));
        OWLAnnotation commentAnno = factory.getOWLAnnotation(annProperty, factory.getOWLLiteral(annotation, factory.getOWLDatatype(OWL2Datatype.RDF_PLAIN_LITERAL.getIRI())));
        OWLAxiom axiom = factory.getOWLAnnotationAssertionAxiom(owldatatype.getIRI(), commentAnno);
        manager.applyChange(new AddAxiom(ontology, axiom));

    }

    /**
     * Finds the data property whose IRI fragment is DPname and tries each of its declared ranges
     * for bounds. K1 and K2 change whenever a range carries recognised facets, while flagCalks
     * keeps only the verdict for the last range tried. With no matching property or no ranges,
     * both bounds stay as they were and flagCalks is false.
     */
    public static void test_k1_k2(String DPname) {
        flagCalks = false;
        Set<OWLDataProperty> dataProp = ontology.getDataPropertiesInSignature();
        String n;
        for (OWLDataProperty p : dataProp) {
            n = p.getIRI().getFragment();
            if (DPname.equals(n)) {
                for (OWLDataRange ra : p.getRanges(ontology)) {
                    flagCalks = getK1andK2(ra);
                    System.out.println(flagCalks + " t/ " + K1 + "t/" + K2);
                }

            }

        }

    }

    /**
     * Reads bounds from two range shapes. The first is an intersection of exactly two operands,
     * where each operand that is a one-facet datatype restriction is read; for example, (decimal
     * >= 0) and (decimal <= 100) give K1 = 0 and K2 = 100. The second is a single restriction with
     * two or more facets, all of which are read. Any other shape returns false without touching K1
     * or K2.
     */
    protected static boolean getK1andK2(OWLDataRange range) {

        DataRangeType type = range.getDataRangeType();
        if (type == DataRangeType.DATA_INTERSECTION_OF) {
            correctness = 0;

            Set<OWLDataRange> set = ((OWLDataIntersectionOf) range).getOperands();

            if (set.size() == 2) {
                for (OWLDataRange dr2 : set) {
                    if (dr2.getDataRangeType() == DataRangeType.DATATYPE_RESTRICTION) {
                        Set<OWLFacetRestriction> set2 = ((OWLDatatypeRestriction) dr2).getFacetRestrictions();
                        if (set2.size() != 1) {
                            continue;
                        }
                        OWLFacetRestriction facet = set2.iterator().next();
                        min_max(facet);
                    }
                }
                // True as soon as one bound facet was read, so a range giving only a minimum
                // leaves K2 at its earlier value.
                if (correctness > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } else if (type == DataRangeType.DATATYPE_RESTRICTION) {
            correctness = 0;
            Set<OWLFacetRestriction> set2 = ((OWLDatatypeRestriction) range).getFacetRestrictions();

            if (set2.size() >= 2) {

                for (OWLFacetRestriction dr2 : set2) {
                    min_max(dr2);
                }
                if (correctness > 0) {
                    return true;
                } else {
                    return false;
                }
            }

        }

        return false;
    }

    /**
     * Stores one facet as a bound, with exclusive bounds moved inward by EPSILON: minExclusive 5
     * gives K1 = 5.01, and maxExclusive 10 gives K2 = 9.99. Other facet kinds change nothing, but
     * the value is parsed first, so every facet passed in must hold a number.
     */
    public static void min_max(OWLFacetRestriction facet) {
        String val = facet.getFacetValue().getLiteral();
        double k = Double.parseDouble(val);
        if (facet.getFacet() == OWLFacet.MIN_INCLUSIVE) {
            K1 = k;
            correctness++;
        } else if (facet.getFacet() == OWLFacet.MIN_EXCLUSIVE) {
            K1 = k + EPSILON;
            correctness++;
        } else if (facet.getFacet() == OWLFacet.MAX_INCLUSIVE) {
            K2 = k;
            correctness++;
        } else if (facet.getFacet() == OWLFacet.MAX_EXCLUSIVE) {
            K2 = k - EPSILON;
            correctness++;
        }

    }

    /**
     * Turns one property's centroids into fuzzy datatypes in the ontology, each restricted to [K1,
     * K2]. The first centroid gives a leftshoulder, each inner centroid a triangle on its two
     * neighbours, and the last a rightshoulder. centroids_result is modified in place. numClusters
     * is replaced by the length of the array that Baseclass.printDistinctElements returns.
     */
    public static void result(double[] centroids_result, int numClusters, String col_name, String SegType, double[] cols, double k1, double k2) {

        System.out.print("Centroids results: ");
        for (int i = 0; i < centroids_result.length; i++) {
            centroids_result[i] = Baseclass.redondear(centroids_result[i],2);
        }
        centroids_result = Baseclass.printDistinctElements(centroids_result);
        numClusters = centroids_result.length;
        for (int i = 0; i < centroids_result.length; i++) {
            System.out.print("[" + centroids_result[i] + "]");
        }
        System.out.println();

        // prefix has a Neutral middle for odd counts; prefixP drops it for even counts.
        String[] prefix = {"VeryVeryLow", "VeryLow", "Low", "Neutral", "High", "VeryHigh", "VeryVeryHigh"};
        String[] prefixP = {"VeryVeryLow", "VeryLow", "Low", "High", "VeryHigh", "VeryVeryHigh"};
        // Valid given bounds are kept; otherwise k1_k2 derives them from the data.
        if (k1 < k2) {
            K1 = k1;
            K2 = k2;
        } else {

            k1_k2(cols);

        }
        boolean bandera = false;
        int j = 1;
        String label = null;
        // pick the starting label index so the names stay centred on the scale
        switch (numClusters) {

            // The labels used run from prefix[j] to prefix[j + numClusters - 1]. Two clusters
            // therefore take Low and High from prefixP, and three take Low, Neutral and High.
            case 2:
                j = 2;
                bandera = true;
                prefix = prefixP;
                break;

            case 3:
                j = 2;
                bandera = true;
                break;

            // Four clusters give VeryLow, Low, High and VeryHigh; five give VeryLow through
            // VeryHigh.
            case 4:
                j = 1;
                bandera = true;
                prefix = prefixP;
                break;

            case 5:
                j = 1;
                bandera = true;
                break;

            case 6:
                j = 0;
                bandera = true;
                prefix = prefixP;
                break;

            case 7:
                j = 0;
                bandera = true;
                break;

            // One cluster, or more than seven, falls back to numbered names Label1, Label2 and so
            // on, starting from j = 1.
            default:
                bandera = false;
                break;
        }

        String annotation = null;

        if (numClusters > 1) {

            if (bandera) {

                annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"leftshoulder\" a=\"" + centroids_result[0] + "\" b=\"" + centroids_result[1] + "\" />\n</fuzzyOwl2>";
                System.out.println(annotation);
                addAnnotation(annotation, prefix[j] + col_name + SegType, Double.toString(K1), Double.toString(K2));

            } else {

                label = "Label" + j++;

                annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"leftshoulder\" a=\"" + centroids_result[0] + "\" b=\"" + centroids_result[1] + "\" />\n</fuzzyOwl2>";
                System.out.println(annotation);
                addAnnotation(annotation, label + col_name + SegType, Double.toString(K1), Double.toString(K2));
            }
        }

        // n centroids give n - 2 triangles, each peaking at an inner centroid; for example, 5
        // centroids give 3.
        int nTriangular = numClusters - 2;

        if (nTriangular > 0) {

            if (bandera) {

                for (int t = 0; t < nTriangular; t++) {

                    annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"triangular\" a=\"" + centroids_result[t] + "\" b=\"" + centroids_result[t + 1] + "\" c=\"" + centroids_result[t + 2] + "\" />\n</fuzzyOwl2>";
                    System.out.println(annotation);
                    // The leftshoulder used prefix[j], so each triangle continues the scale at
                    // prefix[j + t + 1].
                    addAnnotation(annotation, prefix[j + (t + 1)] + col_name + SegType, Double.toString(K1), Double.toString(K2));

                }

            } else {

                for (int t = 0; t < nTriangular; t++) {

                    // Numbering continues after the Label1 used by the leftshoulder.
                    label = "Label" + j++;

                    annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"triangular\" a=\"" + centroids_result[t] + "\" b=\"" + centroids_result[t + 1] + "\" c=\"" + centroids_result[t + 2] + "\" />\n</fuzzyOwl2>";
                    System.out.println(annotation);
                    addAnnotation(annotation, label + col_name + SegType, Double.toString(K1), Double.toString(K2));

                }
            }

        }

        if (numClusters > 1) {

            if (bandera) {

                annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"rightshoulder\" a=\"" + centroids_result[centroids_result.length - 2] + "\" b=\"" + centroids_result[centroids_result.length - 1] + "\" />\n</fuzzyOwl2>";
                System.out.println(annotation);
                // Index j + numClusters - 1 is the last label on the scale; for example, 3
                // clusters from j = 2 give prefix[4], High.
                addAnnotation(annotation, prefix[j + (numClusters - 1)] + col_name + SegType, Double.toString(K1), Double.toString(K2));

            } else {

                label = "Label" + j++;

                annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"rightshoulder\" a=\"" + centroids_result[centroids_result.length - 2] + "\" b=\"" + centroids_result[centroids_result.length - 1] + "\" />\n</fuzzyOwl2>";
                System.out.println(annotation);
                addAnnotation(annotation, label + col_name + SegType, Double.toString(K1), Double.toString(K2));

            }
        }else{
        
            // A single centroid gets a narrow triangle 0.05 on each side, and the bounds widen by
            // 0.1 each way; for example, 3.2 gives a = 3.15 and c = 3.25 before
            // Baseclass.redondear. With no centroids, no datatype is added.
            if (numClusters == 1) {

                label = "Label" + j++;
                double e1 = -0.05;
                double e2 = 0.05;
                K1 = Baseclass.redondear(K1 + e1*2,2);
                K2 = Baseclass.redondear(K2 + e2*2,2);
                e1 = Baseclass.redondear(e1 + centroids_result[0],2);
                e2 = Baseclass.redondear(e2 + centroids_result[0],2);
                annotation = "<fuzzyOwl2 fuzzyType=\"datatype\">\n<Datatype type=\"triangular\" a=\"" + e1 + "\" b=\"" + centroids_result[0] + "\" c=\"" + e2 + "\" />\n</fuzzyOwl2>";
                System.out.println(annotation);
                addAnnotation(annotation, label + col_name + SegType, Double.toString(K1), Double.toString(K2));
            }
        
        }
        
        

        System.out.println(" -----------------------------------------------------------------------");

    }

    /**
     * Copies the boxed values in order into a primitive array for the clusterer and for
     * Arrays.sort.
     */
    public static double[] vector_doubleArray(Vector<Double> v) {
        double copy[] = new double[v.size()];
        for (int l = 0; l < v.size(); l++) {
            copy[l] = v.get(l);
        }
        return copy;
    }

    /**
     * Writes the whole ontology, including axioms added by addAnnotation, in Manchester syntax to
     * save_path + name + timestamp + .owl. IO errors are printed, while an
     * OWLOntologyStorageException reaches the caller.
     */
    static void saveOntology(String name, String save_path) throws OWLOntologyStorageException {

        Calendar cal1 = Calendar.getInstance();
        // Calendar months are 0-based, hence + 1. HOUR_OF_DAY is the 24-hour field; the fields are
        // not padded.
        String fileName = cal1.get(Calendar.YEAR) + "_" + (cal1.get(Calendar.MONTH) + 1) + "_" + cal1.get(Calendar.DAY_OF_MONTH) + "_" + cal1.get(Calendar.HOUR_OF_DAY) + "_" + cal1.get(Calendar.MINUTE) + "_" + cal1.get(Calendar.SECOND);
        try {
            OutputStream os = new FileOutputStream(new File(save_path + name + fileName + ".owl"));

            manager.saveOntology(ontology, new ManchesterOWLSyntaxOntologyFormat(), os);

            os.close();

            System.out.println("The file have been saved:" + save_path + name + fileName + ".owl");

        } catch (FileNotFoundException e) {
            System.err.println("Exception value: " + e);
        } catch (IOException e) {
            System.err.println("Exception value: " + e);
        }

    }

    /**
     * Adds a comment line to the .fdl output naming the clustering method; results must already
     * exist from razonador.
     */
    public static void clustering_message(int option) {

        switch (option) {

            case 1:

                results.add("% Learnt using fuzzy k-means");
                break;

            case 2:

                results.add("% Learnt using k-means");
                break;

            case 3:

                results.add("% Learnt using mean-shift");
                break;

            default:

                results.add("Error in option ");

        }

    }

    /**
     * Derives bounds from the data: the smallest and largest values, widened on each side by half
     * of Baseclass.rule_of_thumb_h and passed through Baseclass.redondear. For example, min 2, max
     * 8 and h = 1 give 1.5 and 8.5. cols is sorted in place and must not be empty.
     */
    public static void k1_k2(double cols[]) {
        Arrays.sort(cols);
        K1 = Baseclass.redondear(cols[0] - Baseclass.rule_of_thumb_h(cols) / 2,2);
        K2 = Baseclass.redondear(cols[cols.length - 1] + Baseclass.rule_of_thumb_h(cols) / 2,2);

    }

}
