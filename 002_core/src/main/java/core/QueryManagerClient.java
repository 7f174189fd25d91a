/*
 * Runs QueryManager against a Turtle file at a relative path. It prints the results of folders,
 * entitiesDefinedInFile and entityOffolder for fixed sample URIs, then calls run on the start
 * folder.
 */
package core;

class QueryManagerClient {
    public static void main(String[] args) {
        String startFolder = "C:\\Users\\demo\\Documents\\Projects\\Samples\\My_TEACHING\\CS_561\\Software\\FStoKGtestDataFolder\\DemoFolder";
        String inputTTLfile = "datafilesOutput/fileSystemKG.ttl";
        QueryManager qm = new QueryManager(startFolder, inputTTLfile);
        // The entity and file strings carry angle brackets because those methods insert their
        // argument verbatim. The folder string ends with a slash because entityOffolder drops the
        // final character.
        String entity = "<http://www.ics.forth.gr/example#AlexSample_entity>";
        System.out.println("\nA\n");
        System.out.println(qm.folders(entity));
        String file = "<file://C:/Users/demo/Documents/Projects/Samples/My_TEACHING/CS_561/Software/FStoKGtestDataFolder/DemoFolder/Data/1-StudentConnections/StudentConnections.txt>";
        System.out.println("\nB\n");
        System.out.println(qm.entitiesDefinedInFile(file));
        String folder = "file://C:/Users/demo/Documents/Projects/Samples/My_TEACHING/CS_561/Software/FStoKGtestDataFolder/DemoFolder/Letters/ReccomendationLetters/AlexSample/";
        System.out.println("\nC\n");
        System.out.println(qm.entityOffolder(folder));

        qm.run(startFolder);
    }

}
