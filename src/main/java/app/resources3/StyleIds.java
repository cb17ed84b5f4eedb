/*
 * String resource ids for moment cards and list hints, mixing aliases of the generated R.string
 * class with fixed integers. Several names repeat fields of DimenIds and StringIds with different
 * values, so the class must be named in references.
 */
package app.resources3;

public final class StyleIds {
    /**
     * moment_delete_hint and deleteConfirmText both alias moment_delete_confirm, and moment_report
     * and reportText both alias moment_report, so each pair yields the same text. hintText below
     * uses a different resource.
     */
    public static final int moment_delete_hint = com.fennevik.R.string.moment_delete_confirm;
    public static final int moment_report = com.fennevik.R.string.moment_report;
    public static final int deleteConfirmText = com.fennevik.R.string.moment_delete_confirm;
    public static final int deleteText = com.fennevik.R.string.moment_delete;
    public static final int reportText = com.fennevik.R.string.moment_report;
    public static final int moment_comment_count_format = com.fennevik.R.string.moment_comment_count_format;
    public static final int joinCountFormat = com.fennevik.R.string.moment_join_count_format;
    public static final int moment_ignore = com.fennevik.R.string.moment_ignore;
    public static final int moment_ignore_success = com.fennevik.R.string.moment_ignore_success;
    public static final int unsupportedJumpHint = com.fennevik.R.string.moment_unsupported_jump_hint;
    public static final int empty_hint_primary = com.fennevik.R.string.empty_hint_primary;
    public static final int empty_hint_secondary = com.fennevik.R.string.empty_hint_secondary;
    /**
     * From here to position the values are fixed integers that do not follow the generated R class
     * when resources are renumbered. They are not listed in numeric order.
     */
    public static final int headerBinding = 2131821611;
    public static final int getPraiseCount = 2131821717;
    public static final int fromLoveSpace = 2131821593;
    public static final int getComeFrom = 2131821716;
    public static final int callTrackMomentSensor = 2131821724;
    public static final int getDialog = 2131821718;
    public static final int getPosition = 2131821719;
    public static final int videoManagerKey = 2131821585;
    public static final int styleItem01 = 2131820903;
    public static final int listener = 2131821592;
    public static final int styleItem02 = 2131820902;
    public static final int showLike = 2131821589;
    public static final int getVideoManagerKey = 2131821722;
    public static final int cardView = 2131821596;
    public static final int trackClickFromType = 2131821723;
    public static final int getListener = 2131821715;
    public static final int callDeleteMoment = 2131821711;
    public static final int tag = 2131821594;
    public static final int cardBinding = 2131821608;
    public static final int pendingDelete = 2131821613;
    public static final int getCardBinding = 2131821713;
    public static final int footerBinding = 2131821609;
    public static final int callShowDeleteConfirm = 2131821712;
    public static final int FileUtils2 = 2131821587;
    public static final int isMomentClickable = 2131821590;
    public static final int praiseCount = 2131821710;
    public static final int isSelectMoment = 2131821588;
    public static final int comeFrom = 2131821586;
    public static final int getTag = 2131821720;
    public static final int getFooterBinding = 2131821714;
    public static final int createItemView = 2131820904;
    public static final int context = 2131820907;
    public static final int position = 2131821707;
    /**
     * The four category texts and songDetailError alias string resources of the same names, so
     * renaming a resource needs a matching change here.
     */
    public static final int category10Text = com.fennevik.R.string.category10Text;
    public static final int category15Text = com.fennevik.R.string.category15Text;
    public static final int category5Text = com.fennevik.R.string.category5Text;
    public static final int defaultCategoryText = com.fennevik.R.string.defaultCategoryText;
    public static final int songDetailError = com.fennevik.R.string.songDetailError;
    // The delete-moment confirmation of the close-friend list's state cards.
    public static final int hintText = com.fennevik.R.string.moment_delete_moment_hint;
}
