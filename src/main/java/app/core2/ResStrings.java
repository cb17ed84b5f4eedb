/*
 * Holds two int constants that callers inline at compile time.
 */
package app.core2;

public final class ResStrings { 
    public static final int stringTitle = 2131303226;
    public static final int stringHint = 2131298932;
}
