/*
 * Holds four int constants named as colours, given as literal numbers.
 */
package resources2;

public final class ColorRes2 {
    public static final int color01 = 2131165542;
    public static final int color02 = 2131165541;
    public static final int color03 = 2131165543;
    public static final int color04 = 2131165564;
}
