package app.liveroom.ids;

import com.fennevik.R;

/** Colour ids of the chat audio views (record button, progress ring). */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int colorProgress = R.color.msg_color_progress;
    public static final int colorText = R.color.msg_color_text;
    public static final int colorCancel = R.color.msg_color_cancel;
}
