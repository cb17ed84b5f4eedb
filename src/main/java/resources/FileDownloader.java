package resources;

import com.fennevik.R;

/** String ids of the piggy-coupon record screen's empty and error states (values from R). */
public final class FileDownloader {
    private FileDownloader() {
    }

    public static final int emptyHint = R.string.piggy_record_empty_hint;
    public static final int knownErrorMessage = R.string.piggy_record_known_error_message;
    public static final int otherKnownErrorMessage = R.string.piggy_record_other_known_error_message;
    public static final int knownErrorHint = R.string.piggy_record_known_error_hint;
    public static final int knownErrorAction = R.string.piggy_record_known_error_action;
    public static final int genericErrorHint = R.string.piggy_record_generic_error_hint;
}
