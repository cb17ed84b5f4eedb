package res;

import com.fennevik.R;

/** Colours of the member profile screens. */
public final class ColorResources {
    public static final int toolbarBackground = R.color.member_toolbar_background;
}
