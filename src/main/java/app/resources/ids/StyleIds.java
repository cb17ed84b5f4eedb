package app.resources.ids;

/**
 * 样式 ID
 */
public final class StyleIds {

    /**
     * These are compile-time constants, so javac copies each value into the code that uses it.
     * After changing a value, recompile every user.
     */
    public static final int videoManagerKey = 2131886935;

    public static final int styleId2 = 2131886681;

    public static final int styleId3 = 2131886675;

    public static final int FileUtils2 = 2131886937;

    public static final int isSelectMoment = 2131886938;

    public static final int comeFrom = 2131886936;

    public static final int createItemView = 2131886933;

    public static final int context = 2131886934;
}
