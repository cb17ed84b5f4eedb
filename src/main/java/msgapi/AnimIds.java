package msgapi;

import com.fennevik.R;

/** Animations of the message part (values = R.anim). */
public final class AnimIds {
    private AnimIds() {
    }

    /** The voice message's playing wave. */
    public static final int waveAnimation = R.anim.msg_wave_animation;
}
