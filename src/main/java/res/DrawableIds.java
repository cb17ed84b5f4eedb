/*
 * Exposes drawable ids from the app's R class as static constants for relation badges, button
 * states and a selection background; the class is never instantiated.
 */
package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int bg_relation_1 = R.drawable.bg_relation_1;
    public static final int bg_relation_default = R.drawable.bg_relation_default;
    public static final int buttonDisabledBackground = R.drawable.button_disabled_background;
    public static final int buttonEnabledBackground = R.drawable.button_enabled_background;
    public static final int ic_relation_1 = R.drawable.ic_relation_1;
    public static final int ic_relation_2 = R.drawable.ic_relation_2;
    public static final int ic_relation_3 = R.drawable.ic_relation_3;
    public static final int ic_relation_4 = R.drawable.ic_relation_4;
    public static final int selectedDrawable = R.drawable.pa_selected_number_background;
    /**
     * placeholder and icon_chat_bubble_tip hold the same drawable, dress_up_header_mine, so both
     * show the same image.
     */
    public static final int placeholder = R.drawable.dress_up_header_mine;
    public static final int icon_chat_bubble_tip = R.drawable.dress_up_header_mine;
}
