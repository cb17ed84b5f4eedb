package msgapi;

import com.fennevik.R;

/** Colours of the message part (values = R.color). */
public final class ColorRes {
    private ColorRes() {
    }

    /** The links in chat texts and hints. */
    public static final int linkColor = R.color.msg_link_color;
}
