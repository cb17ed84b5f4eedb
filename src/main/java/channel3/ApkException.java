/*
 * Checked exception that carries only a message; MappedFileReader treats it as a failure to read
 * entries.
 */
package channel3;

public class ApkException extends Exception {
    private static final long serialVersionUID = 1;

    public ApkException(String message) {
        super(message);
    }
}
