/*
 * Exposes the placeholder drawable's resource id as a constant; the private constructor stops
 * anyone from creating an instance.
 */
package common;

import com.fennevik.R;

/** Placeholder pictures (values = R.drawable). */
public final class ImageResourceIds {
    private ImageResourceIds() {
    }

    public static final int general_default_image = R.drawable.pa_image_placeholder;
}
