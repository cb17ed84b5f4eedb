package resources;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StringRes {
    private StringRes() {
    }

    public static final int versionLabel = R.string.versionLabel;
}
