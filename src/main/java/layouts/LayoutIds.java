package layouts;

import com.fennevik.R;

/** Resource ids its users read (values from R). */
public final class LayoutIds {
    private LayoutIds() {
    }

    public static final int MEMBER_COMMON_EMPTY_VIEW = R.layout.member_common_empty_view;
    public static final int MEMBER_COMMON_TOOLBAR = R.layout.member_common_toolbar;
}
