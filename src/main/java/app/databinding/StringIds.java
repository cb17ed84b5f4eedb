/*
 * Holds string resource IDs as int constants that callers reference by name.
 */
package app.databinding;

/**
 * String resource ID constants.
 */
public final class StringIds {

    public static final int stringTitle = 2131886898;
    public static final int stringSubtitle = 2131886368;
    public static final int stringMessage = 2131886925;

}
