/*
 * Static copies of R.layout ids for the photo album picker, so other code can use shorter names.
 */
package app.attr;

import com.fennevik.R;

/** Layouts of the album grid and preview items (values = R.layout). */
public final class SelectorLayoutIds {
    /**
     * The private constructor keeps the holder from being instantiated outside the class.
     */
    private SelectorLayoutIds() {
    }

    public static final int gridItem = R.layout.yd_photo_album_grid_item;
    public static final int selectedItem = R.layout.yd_photo_album_grid_selected_item;
    public static final int itemPreview = R.layout.yd_pa_preview_item;
    public static final int itemPreviewLargeImage = R.layout.yd_pa_large_img_preview_item;
    /**
     * itemAiTemplate is the only entry here whose layout lacks the yd_ prefix.
     */
    public static final int itemAiTemplate = R.layout.item_ai_template;
    public static final int ydPhotoAlbumCategory = R.layout.yd_photo_album_category;
    public static final int photoAlbumFragment = R.layout.yd_photo_album_fragment;
    public static final int photoAlbumPreview = R.layout.yd_photo_album_preview;
}
