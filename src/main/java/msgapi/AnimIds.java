package msgapi;

import com.fennevik.R;

/** Animations of the message part (values = R.anim). */
public final class AnimIds {
    private AnimIds() {
    }

    /** The voice message's playing wave. */
    public static final int waveAnimation = R.anim.msg_wave_animation;

    /** The top float view's enter and leave animations. */
    public static final int animSlideIn = R.anim.msg_slide_in_top;
    public static final int animSlideOutUp = R.anim.msg_slide_out_top;
    public static final int animSlideOutLeft = R.anim.msg_slide_out_left;
    public static final int animSlideOutRight = R.anim.msg_slide_out_right;
    public static final int animFadeOut = R.anim.msg_fade_out;
}
