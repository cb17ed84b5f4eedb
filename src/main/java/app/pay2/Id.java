/*
 * Exposes a single view ID resource as a constant for shared use.
 */
package app.pay2;

import com.fennevik.R;

public final class Id {

    public static final int resId = R.id.tv_caller;
}
