package res;

import com.fennevik.R;

/** Animations of the CP achievement float (values = R.anim). */
public final class AnimIds {
    private AnimIds() {
    }

    public static final int slide_in = R.anim.msg_slide_in_top;
    public static final int slide_out_up = R.anim.msg_slide_out_top;
    public static final int slide_out_left = R.anim.msg_slide_out_left;
    public static final int slide_out_right = R.anim.msg_slide_out_right;

    /** The album preview page's transitions. */
    public static final int enterAnim = R.anim.preview_enter;
    public static final int exitAnim = R.anim.preview_exit;
}
