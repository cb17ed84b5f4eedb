/*
 * Collects the view ids that the avatar upload screens bind, such as the avatar image, the album
 * and camera icons, the upload button and the loading views, as named static fields.
 */
package avatarres;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class AvatarIds {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private AvatarIds() {
    }

    /**
     * Each field holds the matching R.id value, so a renamed or removed view id breaks compilation
     * here.
     */
    public static final int album_icon = R.id.album_icon;
    public static final int avatar_image = R.id.avatar_image;
    public static final int badge_image = R.id.badge_image;
    public static final int bottom_guideline = R.id.bottom_guideline;
    public static final int camera_icon = R.id.camera_icon;
    public static final int cancel_text = R.id.cancel_text;
    public static final int hint_text = R.id.hint_text;
    /**
     * Two separate ids exist for loading: this one and upload_loading_view below, so the two
     * spinners can be told apart.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int progress_container = R.id.progress_container;
    public static final int recycler_view = R.id.recycler_view;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tips_layout = R.id.tips_layout;
    public static final int title_text = R.id.title_text;
    public static final int top_guideline = R.id.top_guideline;
    public static final int upload_button = R.id.upload_button;
    public static final int upload_loading_view = R.id.upload_loading_view;
}
