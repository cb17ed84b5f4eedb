package res;

import com.fennevik.R;

/** Dimension ids the chat image holders read (values from R). */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int coverWidth = R.dimen.coverWidth;
    public static final int coverHeight = R.dimen.coverHeight;
    public static final int imageWidth = R.dimen.imageWidth;
    public static final int imageHeight = R.dimen.imageHeight;
}
