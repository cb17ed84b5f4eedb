/*
 * Declares an empty marker interface with no methods of its own.
 */
package download.core;

public interface DownloadContext {
}
