package resources2;

/**
 * Holds fixed int identifiers; each is compared or looked up by value, so changing a number breaks
 * every match against it.
 */
public final class IdRes2 {
    /**
     * The numbers are not in name order; id01 is larger than id02, so never assume ordering or
     * contiguity.
     */
    public static final int id01 = 2131233171;
    public static final int id02 = 2131232254;
    public static final int id03 = 2131230859;
    public static final int id04 = 2131233163;
    public static final int id05 = 2131230858;
    public static final int id06 = 2131233127;
    public static final int id07 = 2131234620;
    public static final int id08 = 2131234619;
    public static final int id09 = 2131233122;
    public static final int id10 = 2131233128;
    public static final int id11 = 2131233123;
    public static final int id12 = 2131233005;
    public static final int id13 = 2131230930;
    public static final int id14 = 2131232253;
}
