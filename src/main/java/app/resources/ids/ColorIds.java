/*
 * Gathers color resource ids into int constants that other code reads by name. The first seven are
 * literal numbers written in source, and the last four copy fields of the generated R color class.
 */
package app.resources.ids;

/**
 * 颜色资源 ID
 */
public final class ColorIds {

    public static final int colorId1 = 2131100297;

    public static final int colorId2 = 2131100270;

    public static final int colorId3 = 2131100268;

    /**
     * FileUtils2, comeFrom, createItemView and context also exist in other id classes with other
     * values, so only the class prefix chooses which id a caller gets.
     */
    public static final int FileUtils2 = 2131100299;

    public static final int comeFrom = 2131100298;

    public static final int createItemView = 2131100295;

    public static final int context = 2131100296;

    public static final int defaultColor = com.fennevik.R.color.defaultColor;

    public static final int indicatorSelected = com.fennevik.R.color.indicatorSelected;

    public static final int indicatorUnselected = com.fennevik.R.color.indicatorUnselected;

    public static final int tagBackgroundColor = com.fennevik.R.color.tagBackgroundColor;
}
