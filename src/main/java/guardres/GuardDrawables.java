package guardres;

import com.fennevik.R;

/** Drawable ids the gift module reads (values from R). */
public final class GuardDrawables {
    private GuardDrawables() {
    }

    public static final int guardItemBackground = R.drawable.guard_item_background;
}
