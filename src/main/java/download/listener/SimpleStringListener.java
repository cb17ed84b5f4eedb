/*
 * Concrete class with no members, implementing the String-typed download listener.
 */
package download.listener;

public class SimpleStringListener implements StringDownloadListener {
}
