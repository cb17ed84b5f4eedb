package app.core3;

import com.fennevik.R;

/** String ids of the share layer's messages (values from R). */
public final class ShareStrings {
    private ShareStrings() {
    }

    public static final int SHARE_FAILED = R.string.share_failed;
}
