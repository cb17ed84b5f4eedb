/*
 * Resource id constants. The first five are fixed integers. The ANIM fields alias style resources
 * from R.style, not strings, for left, right, top, bottom and zoom animations.
 */
package app.resources3;

public final class StringIds {
    public static final int videoManagerKey = 2131886914;
    public static final int stringItem01 = 2131886911;
    public static final int stringItem02 = 2131886910;
    public static final int createItemView = 2131886912;
    public static final int context = 2131886913;
    public static final int ANIM_LEFT = com.fennevik.R.style.anim_left;
    public static final int ANIM_RIGHT = com.fennevik.R.style.anim_right;
    public static final int ANIM_TOP = com.fennevik.R.style.anim_top;
    public static final int ANIM_BOTTOM = com.fennevik.R.style.anim_bottom;
    public static final int ANIM_ZOOM = com.fennevik.R.style.anim_zoom;
}
