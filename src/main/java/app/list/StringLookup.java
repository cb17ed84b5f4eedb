/*
 * Declares title, subtitle and hint string getters, each keyed by an int index.
 */
package app.list;

public interface StringLookup {
    String getTitle(int i);

    String getSubtitle(int i);

    String getHint(int i);
}
