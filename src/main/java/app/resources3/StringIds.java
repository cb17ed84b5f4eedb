package app.resources3;

/**
 * Ids in the string range; names shared with other classes do not share values.
 */
public final class StringIds {
    public static final int videoManagerKey = 2131886914;
    public static final int stringItem01 = 2131886911;
    public static final int stringItem02 = 2131886910;
    public static final int createItemView = 2131886912;
    public static final int context = 2131886913;
}
