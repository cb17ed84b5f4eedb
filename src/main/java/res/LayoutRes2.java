package res;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int dialogFirstLevelLayout = R.layout.dialog_first_level_layout;
    public static final int dialogSubTagsLayout = R.layout.dialog_sub_tags_layout;

    // Ids the bindings of the member screens read (values from R).
    public static final int fragmentCreateLayout = R.layout.fragment_create_layout;
}
