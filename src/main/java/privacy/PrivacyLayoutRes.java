package privacy;

import com.fennevik.R;

/**
 * Layout descriptions (ConstraintLayout states) of the second login guide screen.
 */
public final class PrivacyLayoutRes {
    public static final int guideScene = R.xml.login_guide_v2_scene;
}
