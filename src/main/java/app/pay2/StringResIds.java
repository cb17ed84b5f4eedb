/*
 * Exposes a single string resource ID as a constant for shared use.
 */
package app.pay2;

import com.fennevik.R;

public final class StringResIds {

    public static final int resId = R.string.imap_refresh_contact_permission_zombie_message;
}
