/*
 * Holds one int constant named as a dimension, given as a literal.
 */
package resources2;

public final class DimenRes2 {
    public static final int dimen01 = 2131100318;
}
