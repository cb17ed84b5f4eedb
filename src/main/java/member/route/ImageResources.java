package member.route;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class ImageResources {
    private ImageResources() {
    }

    public static final int emptyBlockedImage = R.drawable.empty_blocked_image;
    public static final int followButtonBackground = R.drawable.follow_button_background;
    public static final int netErrorImage = R.drawable.net_error_image;
}
