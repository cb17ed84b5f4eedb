package app.auth3;

import com.fennevik.R;

/**
 * View ids (R.id) of the identity auth dialogs.
 */
public final class ViewIds {

    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_negative_button = R.id.dialog_negative_button;
    public static final int dialog_positive_button = R.id.dialog_positive_button;
    public static final int dialog_title = R.id.dialog_title;
    public static final int editCode = R.id.editCode;
    public static final int editPhone = R.id.editPhone;
    public static final int imageClose = R.id.imageClose;
    public static final int isMomentClickable = R.id.isMomentClickable;
    public static final int layoutContent = R.id.layoutContent;
    public static final int textCancel = R.id.textCancel;
    public static final int textConfirm = R.id.textConfirm;
    public static final int textMessage = R.id.textMessage;
    public static final int textTitle = R.id.textTitle;
    public static final int viewDivider = R.id.viewDivider;
    public static final int showLike = R.id.showLike;
    public static final int listener = com.fennevik.R.id.listener;
    public static final int teenEditCode = com.fennevik.R.id.teenEditCode;
    public static final int teenEditPhone = com.fennevik.R.id.teenEditPhone;
    public static final int layoutInfo = com.fennevik.R.id.layoutInfo;
    public static final int teenTextTitle = com.fennevik.R.id.teenTextTitle;
    public static final int textAgreement = com.fennevik.R.id.textAgreement;
}
