/*
 * Exposes drawable ids from the app's R class as static constants; its ten fields resolve to only
 * four drawables, since several names alias the two dress-up headers.
 */
package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class Drawables {
    private Drawables() {
    }

    public static final int dialog_background = R.drawable.dialog_background;
    public static final int previewDrawable = R.drawable.preview_drawable;
    /**
     * mallHeaderBg, MALL_BG and mallBackground all hold dress_up_header_mall; the mine names,
     * placeholder and mall_cool_name_header_bg all hold dress_up_header_mine.
     */
    public static final int mallHeaderBg = R.drawable.dress_up_header_mall;
    public static final int mineHeaderBg = R.drawable.dress_up_header_mine;
    public static final int placeholder = R.drawable.dress_up_header_mine;
    public static final int MALL_BG = R.drawable.dress_up_header_mall;
    public static final int MINE_BG = R.drawable.dress_up_header_mine;
    public static final int mallBackground = R.drawable.dress_up_header_mall;
    public static final int mineBackground = R.drawable.dress_up_header_mine;
    public static final int mall_cool_name_header_bg = R.drawable.dress_up_header_mine;
}
