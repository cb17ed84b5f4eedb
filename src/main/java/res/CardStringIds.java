package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class CardStringIds {
    private CardStringIds() {
    }

    public static final int pictureSelectFailed = R.string.pictureSelectFailed;
}
