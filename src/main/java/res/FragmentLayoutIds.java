/*
 * Exposes the gift module's layout ids from the app's R class as static constants so its fragments
 * and dialogs inflate them by name; the private constructor keeps it uninstantiated.
 */
package res;

import com.fennevik.R;

/** Layout ids the gift module reads (values from R). */
public final class FragmentLayoutIds {
    private FragmentLayoutIds() {
    }

    public static final int dialog_ext_send_gift_task = R.layout.dialog_ext_send_gift_task;
    public static final int dialog_gift_wall_setting = R.layout.dialog_gift_wall_setting;
    public static final int giftEffectFragment = R.layout.gift_effect_fragment;
    public static final int giftWallItem = R.layout.gift_wall_item;
    public static final int gift_wall_fragment = R.layout.gift_wall_fragment;
    public static final int guardWallFragment = R.layout.guard_wall_fragment;
    public static final int item_guard = R.layout.item_guard;
    public static final int item_guard_top = R.layout.item_guard_top;
    /**
     * testGiftEffectFragment is a separate layout from giftEffectFragment, not another name for
     * it.
     */
    public static final int testGiftEffectFragment = R.layout.test_gift_effect_fragment;
}
