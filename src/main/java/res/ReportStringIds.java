package res;

import com.fennevik.R;

/** String ids the gift module reads (values from R). */
public final class ReportStringIds {
    private ReportStringIds() {
    }

    public static final int amountHint = R.string.amountHint;
    public static final int mediaRequired = R.string.mediaRequired;
    public static final int optional = R.string.optional;
    public static final int pickImageFailed = R.string.pickImageFailed;
    public static final int required = R.string.required;
}
