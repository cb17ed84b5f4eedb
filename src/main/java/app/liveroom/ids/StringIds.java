package app.liveroom.ids;

import com.fennevik.R;

/** String ids of the chat input (values from R). */
public final class StringIds {
    private StringIds() {
    }

    public static final int msg_input_hint = R.string.msg_input_hint;
    public static final int msg_input_emoji_limit = R.string.msg_input_emoji_limit;
}
