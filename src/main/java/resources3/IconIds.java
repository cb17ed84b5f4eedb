package resources3;

/**
 * These are compile-time constants that Java inlines into callers. Editing a value leaves already
 * compiled callers on the old number.
 */
public final class IconIds {

    public static final int iconBack = 2131231349;

    public static final int iconForward = 2131230984;

    public static final int iconHome = 2131230983;

    public static final int iconMenu = 2131234589;

    public static final int iconSearch = 2131232600;

    public static final int iconClose = 2131231347;

    public static final int iconEdit = 2131231348;
}
