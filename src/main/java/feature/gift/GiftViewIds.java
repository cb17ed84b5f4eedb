/*
 * Copies the view ids of the gift views from R.id into static final fields of this class, each
 * field named exactly like the R.id entry whose value it holds, so gift code can reach them
 * through this one class.
 */
package feature.gift;

import com.fennevik.R;

/** Id ids the gift module reads (values from R). */
public final class GiftViewIds {
    /**
     * The private constructor keeps the class from being created; it only carries constants.
     */
    private GiftViewIds() {
    }

    public static final int avatarImageView = R.id.avatarImageView;
    public static final int badgeImageView = R.id.badgeImageView;
    public static final int buttonLayout = R.id.buttonLayout;
    public static final int clickLayout = R.id.clickLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int frameImageView = R.id.frameImageView;
    public static final int iconImageView = R.id.iconImageView;
    public static final int nameTextView = R.id.nameTextView;
    public static final int progressBar = R.id.progressBar;
}
