/*
 * Fixes the generic FileUtils2 type to String under a listener name.
 */
package download.listener;

import callback.FileUtils2;

public interface StringDownloadListener extends FileUtils2<String> {
}
