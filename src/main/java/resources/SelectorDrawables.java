package resources;

import com.fennevik.R;

/** Drawables of the album grid (values = R.drawable). */
public final class SelectorDrawables {
    private SelectorDrawables() {
    }

    public static final int imagePlaceholder = R.drawable.pa_image_placeholder;
    public static final int selectedNumberBackground = R.drawable.pa_selected_number_background;
}
