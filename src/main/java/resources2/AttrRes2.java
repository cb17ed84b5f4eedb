/*
 * Holds two int constants named as attributes, given as literal numbers.
 */
package resources2;

public final class AttrRes2 {
    public static final int attr01 = 2130771985;
    public static final int attr02 = 2130771984;
}
