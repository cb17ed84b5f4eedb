package app.liveroom.ids;

import com.fennevik.R;

/** Styleable ids of the chat input view (MessageInputView's attributes; values from R). */
public final class DelayedTaskRunner {
    private DelayedTaskRunner() {
    }

    public static final int[] MessageInputView = R.styleable.MessageInputView;
    public static final int MessageInputView_fullEmoji = R.styleable.MessageInputView_fullEmoji;
}
