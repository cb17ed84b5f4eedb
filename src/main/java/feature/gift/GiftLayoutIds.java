package feature.gift;

import com.fennevik.R;

/** Layout ids the gift module reads (values from R). */
public final class GiftLayoutIds {
    private GiftLayoutIds() {
    }

    public static final int giftViewCustomAvatar = R.layout.gift_view_custom_avatar;
    public static final int giftViewRepeatClick = R.layout.gift_view_repeat_click;
}
