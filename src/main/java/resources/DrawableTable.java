package resources;

import com.fennevik.R;

/** Drawable ids the moment visibility dialog reads (values from R). */
public final class DrawableTable {
    private DrawableTable() {
    }

    public static final int iconSelected = R.drawable.icon_selected;
    public static final int iconUnselected = R.drawable.icon_unselected;
}
