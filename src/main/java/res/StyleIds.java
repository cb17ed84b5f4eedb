package res;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class StyleIds {
    private StyleIds() {
    }

    public static final int bottomSheetDialogTheme = R.style.bottomSheetDialogTheme;
    public static final int pictureSelectorTheme = R.style.pictureSelectorTheme;
}
