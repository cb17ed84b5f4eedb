/*
 * Holds one int literal, maxItems, inlined into callers as a compile-time constant.
 */
package app.attrs;

public final class Integers
{
    public static final int maxItems = 2131689472;
}
