/*
 * Holds layout ids from the app's R class as static constants, so callers can inflate the login
 * guide variants and the bottom phone login dialog by name.
 */
package privacy;

import com.fennevik.R;

/**
 * Layout ids of the login guide screens.
 */
public final class ConfessionSendData {
    public static final int login_fragment_guide = R.layout.login_fragment_guide;
    public static final int login_fragment_guide_talnoro = R.layout.login_fragment_guide_talnoro;
    public static final int login_fragment_guide_v2 = R.layout.login_fragment_guide_v2;
    public static final int login_fragment_guide_v2_phone = R.layout.login_fragment_guide_v2_phone;
    public static final int receiver = R.layout.dialog_bottom_phone_login;
}
