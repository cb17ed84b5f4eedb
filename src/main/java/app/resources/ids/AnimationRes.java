package app.resources.ids;

import com.fennevik.R;

/** Animation resources of the uikit views (BannerTextView's flip in and out). */
public final class AnimationRes {
    private AnimationRes() {
    }

    public static final int inAnim = R.anim.banner_text_in;

    public static final int outAnim = R.anim.banner_text_out;
}
