package ids;

import com.fennevik.R;

/** Animations of the chat's follow float view (FollowFloatView slides in and out at the bottom); values from R. */
public final class FileUtils {
    private FileUtils() {
    }

    public static final int slideIn = R.anim.msg_follow_float_slide_in;
    public static final int slideOut = R.anim.msg_follow_float_slide_out;
}
