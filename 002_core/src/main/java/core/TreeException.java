/*
 * Declares a checked exception that carries only a message string, which it passes to Exception.
 */
package core;

class TreeException extends Exception {
    public TreeException(String message) {
        super(message);
    }
}
