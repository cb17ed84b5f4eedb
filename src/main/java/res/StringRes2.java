package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int oldPhoneSubtitle = R.string.oldPhoneSubtitle;
}
