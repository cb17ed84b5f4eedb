/*
 * Declares the same three int-indexed getters as StringLookup, but as a separate type.
 */
package app.list;

public interface StringLookupAlt {
    String getTitle(int i);

    String getSubtitle(int i);

    String getHint(int i);
}
