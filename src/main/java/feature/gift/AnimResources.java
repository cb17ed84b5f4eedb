package feature.gift;

import com.fennevik.R;

/** Anim ids the gift module reads (values from R). */
public final class AnimResources {
    private AnimResources() {
    }

    public static final int giftCircleProgress = R.anim.gift_circle_progress;
    public static final int giftNumber = R.anim.gift_number;
    public static final int giftRepeatClick = R.anim.gift_repeat_click;
}
