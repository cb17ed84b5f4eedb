package resources;

import com.fennevik.R;

/** Drawable ids (R.drawable) of the screens that read them through this holder. */
public final class DrawableIds {
    private DrawableIds() {
    }

    // The recharge screens and their items.
    public static final int cp_gift_banner_placeholder = R.drawable.cp_gift_banner_placeholder;
    public static final int empty_data_image = R.drawable.empty_data_image;
    public static final int first_paid_banner_placeholder = R.drawable.first_paid_banner_placeholder;
    public static final int network_error_image = R.drawable.network_error_image;
    public static final int pay_method_selected_bg = R.drawable.pay_method_selected_bg;
    public static final int pay_method_unselected_bg = R.drawable.pay_method_unselected_bg;
    public static final int product_selected_bg = R.drawable.product_selected_bg;
    public static final int product_unselected_bg = R.drawable.product_unselected_bg;
}
