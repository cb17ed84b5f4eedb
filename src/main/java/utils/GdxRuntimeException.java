package utils;

/**
 * Unchecked error of the file helpers (app.fileio.FileHandle): thrown when a file can't be found or read.
 */
public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message) {
        super(message);
    }

    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
