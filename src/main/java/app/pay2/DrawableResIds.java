/*
 * Holds two drawable resource IDs as constants, for error and placeholder images.
 */
package app.pay2;

import com.fennevik.R;

public final class DrawableResIds {

    public static final int errorResId = R.drawable.selector_dropdown_item_bg;

    public static final int placeholderResId = R.drawable.ic_video_loading_placeholder;
}
