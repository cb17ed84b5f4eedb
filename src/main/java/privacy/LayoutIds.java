package privacy;

import com.fennevik.R;

/**
 * Layout ids (R.layout) of the login guide screens.
 */
public final class LayoutIds {

    public static final int login_fragment_guide_v2 = R.layout.login_fragment_guide_v2;
    public static final int login_fragment_guide_v2_phone = R.layout.login_fragment_guide_v2_phone;
}
