/*
 * Holds attribute resource ids as int constants. Three are literal numbers fixed in source, and
 * three are copied from fields of the generated R attribute class.
 */
package app.resources.ids;

/**
 * 属性 ID
 */
public final class AttrIds {

    public static final int attrId1 = 2130970157;

    public static final int FileUtils2 = 2130970156;

    public static final int createItemView = 2130970158;

    /**
     * Because this reads R instead of holding a number, it follows the attribute's id on each
     * build, and it stops compiling if that R field is renamed.
     */
    public static final int uikit_placeholder_empty_icon = com.fennevik.R.attr.uikit_placeholder_empty_icon;

    public static final int uikit_placeholder_error_icon = com.fennevik.R.attr.uikit_placeholder_error_icon;

    public static final int uikit_placeholder_no_permission_icon = com.fennevik.R.attr.uikit_placeholder_no_permission_icon;
}
