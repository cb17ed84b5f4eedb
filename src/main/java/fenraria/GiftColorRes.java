package fenraria;

import com.fennevik.R;

/** Color ids the gift module reads (values from R). */
public final class GiftColorRes {
    private GiftColorRes() {
    }

    public static final int descDefaultBg = R.color.descDefaultBg;
    public static final int giftExclusiveDescBackground = R.color.giftExclusiveDescBackground;
}
