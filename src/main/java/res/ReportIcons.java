package res;

import com.fennevik.R;

/** Drawable ids the gift module reads (values from R). */
public final class ReportIcons {
    private ReportIcons() {
    }

    public static final int addIcon = R.drawable.add_icon;
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int placeholder = R.drawable.placeholder;
    public static final int uncheckedIcon = R.drawable.unchecked_icon;
}
