package res;

import com.fennevik.R;

/** Color ids the gift module reads (values from R). */
public final class ReportColorIds {
    private ReportColorIds() {
    }

    public static final int optional = R.color.optional;
    public static final int required = R.color.required;
}
