package uikit;

import com.fennevik.R;

/** Layout ids of the uikit media preview pages (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    /** One preview page: a zoomable photo. */
    public static final int PHOTO_ITEM = R.layout.uikit_item_photo;
    /** One page indicator dot of the preview's bottom bar. */
    public static final int BOTTOM_MARK_ITEM = R.layout.uikit_item_photo_mark;
}
