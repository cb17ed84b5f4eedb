/*
 * Holds three int constants that callers inline when compiled.
 */
package app.res.ids;

public final class ResLayoutsA { 
    public static final int layoutA1 = 2131234481;
    public static final int layoutA2 = 2131234426;
    public static final int layoutA3 = 2131234482;
}
