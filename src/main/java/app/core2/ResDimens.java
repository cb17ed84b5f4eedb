/*
 * Holds one int constant; as a literal static final, callers inline it.
 */
package app.core2;

public final class ResDimens { 
    public static final int dimenDefault = 2131492958;
}
