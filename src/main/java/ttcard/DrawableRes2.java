/*
 * Static copies of drawable ids from R: bg_tag_ and ic_tag_ entries for 68 to 71, plus
 * ic_tag_default. The private constructor keeps the class from being instantiated.
 */
package ttcard;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int bg_tag_68 = R.drawable.bg_tag_68;
    public static final int bg_tag_69 = R.drawable.bg_tag_69;
    public static final int bg_tag_70 = R.drawable.bg_tag_70;
    public static final int bg_tag_71 = R.drawable.bg_tag_71;
    public static final int ic_tag_68 = R.drawable.ic_tag_68;
    public static final int ic_tag_69 = R.drawable.ic_tag_69;
    public static final int ic_tag_70 = R.drawable.ic_tag_70;
    public static final int ic_tag_71 = R.drawable.ic_tag_71;
    public static final int ic_tag_default = R.drawable.ic_tag_default;
}
