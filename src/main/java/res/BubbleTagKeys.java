package res;

import com.fennevik.R;

/**
 * View tag keys the chat bubble manager stores a bubble request under.
 */
public final class BubbleTagKeys {
    public static final int bubbleId = R.id.bubble_tag_id;
    public static final int isLeft = R.id.bubble_tag_is_left;
    public static final int defaultRes = R.id.bubble_tag_default_res;
    public static final int defaultColorStr = R.id.bubble_tag_default_color;

    private BubbleTagKeys() {
    }
}
