package res;

import com.fennevik.R;

/**
 * Default chat bubble backgrounds (received on the left, sent on the right).
 */
public final class BubbleDrawableIds {
    public static final int leftBubble = R.drawable.chat_bubble_default_left;
    public static final int rightBubble = R.drawable.chat_bubble_default_right;

    private BubbleDrawableIds() {
    }
}
