/*
 * Holds one int constant, inlined wherever it is used.
 */
package app.res.ids;

public final class ResDimenExtra { 
    public static final int dimenExtra = 2131755056;
}
