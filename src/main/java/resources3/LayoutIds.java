/*
 * Holds layout ids: mostly fixed integer literals, plus two read from the generated R.layout
 * class.
 */
package resources3;

public final class LayoutIds {

    /**
     * Literal static final ints are compile-time constants, so Java copies their values into each
     * class that uses them. Changing one therefore needs those classes recompiled as well.
     */
    public static final int layoutMain = 2131493334;

    public static final int layoutItem = 2131493211;

    public static final int layoutHeader = 2131493202;

    public static final int layoutFooter = 2131493198;

    public static final int layoutDialog = 2131493209;

    public static final int layoutList = 2131492999;

    public static final int layoutCard = 2131493206;

    public static final int layoutEmpty = 2131493214;

    public static final int layoutRow = 2131493212;

    public static final int layoutPanel = 2131493216;

    public static final int layoutTab = 2131493620;

    public static final int layoutGrid = 2131493333;

    public static final int layoutSheet = 2131493204;

    public static final int layoutBanner = 2131493207;

    public static final int layoutForm = 2131493205;

    public static final int layoutToolbar = 2131493203;

    public static final int layoutPage = 2131493199;

    public static final int layoutFrame = 2131493201;

    /**
     * These are read from R.layout, so they track the resource build instead of being fixed.
     */
    public static final int layout_frame = com.fennevik.R.layout.layout_frame;
    /**
     * This field reads R.layout.dress_up_float_effect_item, not an entry named layout_header, so
     * the Java name and the resource name differ.
     */
    public static final int layout_header = com.fennevik.R.layout.dress_up_float_effect_item;
}
