/*
 * Builds a knowledge graph file from a folder tree with FileSystemToKG, then opens the resulting
 * Turtle file.
 */
package core;

public class FileSystemToKGclient {

	public static void main(String[] args) {
		String startFolder= "Resoures";
		String outputFile = "datafilesOutput/fileSystemKG.ttl";
		FileSystemToKG.traverseAndCreateKG(startFolder, outputFile);
		FileSystemToKG.open(outputFile);
		
		
	}

}
