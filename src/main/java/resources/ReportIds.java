/*
 * Gathers view ids from the generated R class into one class of plain int constants, so callers
 * write ReportIds.x rather than R.id.x. Each field is read straight from the R entry of the same
 * name. An id that is removed or renamed in the layouts makes this class fail to compile instead
 * of failing when a view is looked up. The class holds no state and no behaviour.
 */
package resources;

import com.fennevik.R;

/** Id ids the gift module reads (values from R). */
public final class ReportIds {
    /**
     * Private and empty, so the class only holds constants and is never instantiated.
     */
    private ReportIds() {
    }

    /**
     * Fields run in alphabetical order of name, so a new id goes next to its neighbours and a
     * duplicate shows at once.
     */
    public static final int backImage = R.id.backImage;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int bottomText = R.id.bottomText;
    public static final int cancelText = R.id.cancelText;
    public static final int checkIcon = R.id.checkIcon;
    public static final int contentLayout = R.id.contentLayout;
    public static final int countText = R.id.countText;
    public static final int deleteImage = R.id.deleteImage;
    public static final int descText = R.id.descText;
    /**
     * The dialog-prefixed names sort together. Each Java name matches its R entry exactly, odd
     * spellings such as slidEditText included, so a text search for either name finds both.
     */
    public static final int dialogAccountText = R.id.dialogAccountText;
    public static final int dialogButtonLayout = R.id.dialogButtonLayout;
    public static final int dialogCancelText = R.id.dialogCancelText;
    public static final int dialogConfirmText = R.id.dialogConfirmText;
    public static final int dialogContentLayout = R.id.dialogContentLayout;
    public static final int dialogIconImage = R.id.dialogIconImage;
    public static final int dialogMessageText = R.id.dialogMessageText;
    public static final int dialogReasonText = R.id.dialogReasonText;
    public static final int dialogTimeText = R.id.dialogTimeText;
    public static final int dialogTitleText = R.id.dialogTitleText;
    public static final int editText = R.id.editText;
    public static final int emptyLayout = R.id.emptyLayout;
    public static final int emptyText = R.id.emptyText;
    public static final int footerText = R.id.footerText;
    public static final int helpImage = R.id.helpImage;
    public static final int hintText = R.id.hintText;
    public static final int imageView = R.id.imageView;
    public static final int imgAddImage = R.id.imgAddImage;
    public static final int imgCardView = R.id.imgCardView;
    public static final int imgContentLayout = R.id.imgContentLayout;
    public static final int labelText = R.id.labelText;
    public static final int linearLayout = R.id.linearLayout;
    public static final int listLayout = R.id.listLayout;
    public static final int loadingView = R.id.loadingView;
    public static final int mainTitleText = R.id.mainTitleText;
    public static final int noteText = R.id.noteText;
    public static final int reasonText = R.id.reasonText;
    /**
     * The int carries no view type; whatever looks it up decides which view class to cast to.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int scrollView = R.id.scrollView;
    public static final int searchEdit = R.id.searchEdit;
    public static final int selectedBackground = R.id.selectedBackground;
    public static final int sendText = R.id.sendText;
    public static final int slidEditText = R.id.slidEditText;
    public static final int stateText = R.id.stateText;
    public static final int submitButton = R.id.submitButton;
    public static final int submitText = R.id.submitText;
    public static final int switchButton = R.id.switchButton;
    public static final int tagScrollView = R.id.tagScrollView;
    public static final int tipContent = R.id.tipContent;
    public static final int tipLayout = R.id.tipLayout;
    public static final int tipText = R.id.tipText;
    public static final int tipTitle = R.id.tipTitle;
    public static final int titleLabel = R.id.titleLabel;
    public static final int titleText = R.id.titleText;
    public static final int topLayout = R.id.topLayout;
    public static final int typeText = R.id.typeText;
}
