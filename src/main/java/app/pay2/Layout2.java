/*
 * Exposes a single layout resource ID as a constant for shared use.
 */
package app.pay2;

import com.fennevik.R;

public final class Layout2 {

    public static final int resId = R.layout.fragment_dropdown;
}
