/*
 * Collects view ids from the generated R.id table under short names so the bindings can look views
 * up through one holder. Each field is a static final copy of one R.id entry and equals that
 * entry's value. Renaming or deleting an id in the layouts makes this class fail to compile, which
 * is earlier than a failed lookup would show it.
 */
package res;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class IdRes2 {
    /**
     * The private constructor stops instances; the class only serves its static fields.
     */
    private IdRes2() {
    }

    public static final int confirmId = R.id.confirmId;
    public static final int iconId = R.id.iconId;
    public static final int subtitleId = R.id.subtitleId;
    public static final int tagListId = R.id.tagListId;
    public static final int titleId = R.id.titleId;

    // Ids the bindings of the member screens read (values from R).
    public static final int addIconId = R.id.addIconId;
    public static final int backIconId = R.id.backIconId;
    public static final int bottomLayoutId = R.id.bottomLayoutId;
    public static final int cancelIconId = R.id.cancelIconId;
    public static final int contentLayoutId = R.id.contentLayoutId;
    public static final int countTextId = R.id.countTextId;
    public static final int deleteIconId = R.id.deleteIconId;
    public static final int helpIconId = R.id.helpIconId;
    public static final int hintTextId = R.id.hintTextId;
    public static final int leftIconId = R.id.leftIconId;
    public static final int nameTextId = R.id.nameTextId;
    public static final int rightIconId = R.id.rightIconId;
    /**
     * The two recycler ids name separate views. findViewById with either one returns null if the
     * inflated layout lacks that id.
     */
    public static final int subTagRecyclerViewId = R.id.subTagRecyclerViewId;
    public static final int submitTextId = R.id.submitTextId;
    public static final int tagRecyclerViewId = R.id.tagRecyclerViewId;
    public static final int tipTextId = R.id.tipTextId;
    public static final int titleBarId = R.id.titleBarId;
    public static final int titleTextId = R.id.titleTextId;
}
