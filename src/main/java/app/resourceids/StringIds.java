package app.resourceids;

import com.fennevik.R;

/**
 * String ids of the photo picking on the register page.
 */
public final class StringIds {
    public static final int photoSelectFailed = R.string.photo_select_failed;
    public static final int photoTooLarge = R.string.photo_too_large;
}
