/*
 * Static copies of R.id values for the auth dialogs, the teen mode inputs, and the auth start page
 * with its input forms. Some fields keep the resource's snake_case name and others keep its
 * camelCase name. One field at the end gives a second name to an id listed earlier.
 */
package app.auth3;

import com.fennevik.R;

/**
 * View ids (R.id) of the identity auth dialogs.
 */
public final class ViewIds {

    /**
     * The four dialog_ fields keep their resource names: the content, the negative and positive
     * buttons, and the title.
     */
    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_negative_button = R.id.dialog_negative_button;
    public static final int dialog_positive_button = R.id.dialog_positive_button;
    public static final int dialog_title = R.id.dialog_title;
    public static final int editCode = R.id.editCode;
    public static final int editPhone = R.id.editPhone;
    public static final int imageClose = R.id.imageClose;
    /**
     * isMomentClickable and showLike are view ids in R.id, not boolean values, despite their
     * names.
     */
    public static final int isMomentClickable = R.id.isMomentClickable;
    public static final int layoutContent = R.id.layoutContent;
    public static final int textCancel = R.id.textCancel;
    public static final int textConfirm = R.id.textConfirm;
    public static final int textMessage = R.id.textMessage;
    public static final int textTitle = R.id.textTitle;
    public static final int viewDivider = R.id.viewDivider;
    public static final int showLike = R.id.showLike;
    /**
     * From listener on, the full com.fennevik.R path is written. It is the same R class as the
     * import, so the ids match.
     */
    public static final int listener = com.fennevik.R.id.listener;
    /**
     * teenEditCode, teenEditPhone and teenTextTitle are distinct ids, separate from editCode,
     * editPhone and textTitle above.
     */
    public static final int teenEditCode = com.fennevik.R.id.teenEditCode;
    public static final int teenEditPhone = com.fennevik.R.id.teenEditPhone;
    public static final int layoutInfo = com.fennevik.R.id.layoutInfo;
    public static final int teenTextTitle = com.fennevik.R.id.teenTextTitle;
    public static final int textAgreement = com.fennevik.R.id.textAgreement;

    // The auth start page and its input forms (data-binding layouts; values from R).
    public static final int agreementLabel = com.fennevik.R.id.agreementLabel;
    /**
     * Each field from here to title_text carries the same name as its resource id.
     */
    public static final int auth_image = com.fennevik.R.id.auth_image;
    public static final int bottomText = com.fennevik.R.id.bottomText;
    public static final int clearIcon = com.fennevik.R.id.clearIcon;
    public static final int codeInput = com.fennevik.R.id.codeInput;
    public static final int codeLabel = com.fennevik.R.id.codeLabel;
    /**
     * content_container is also exposed below as fragmentContainer, so both fields hold the same
     * value.
     */
    public static final int content_container = com.fennevik.R.id.content_container;
    public static final int divider = com.fennevik.R.id.divider;
    public static final int endGuideline = com.fennevik.R.id.endGuideline;
    public static final int first_group = com.fennevik.R.id.first_group;
    public static final int footerText = com.fennevik.R.id.footerText;
    public static final int helperText = com.fennevik.R.id.helperText;
    public static final int hintText = com.fennevik.R.id.hintText;
    public static final int imageLogo = com.fennevik.R.id.imageLogo;
    public static final int linkText = com.fennevik.R.id.linkText;
    /**
     * loading_container is a different id from content_container. fragmentContainer points at the
     * content one, not this one.
     */
    public static final int loading_container = com.fennevik.R.id.loading_container;
    public static final int phoneInput = com.fennevik.R.id.phoneInput;
    public static final int phoneLabel = com.fennevik.R.id.phoneLabel;
    public static final int progress_bar = com.fennevik.R.id.progress_bar;
    public static final int second_group = com.fennevik.R.id.second_group;
    public static final int separator = com.fennevik.R.id.separator;
    public static final int startGuideline = com.fennevik.R.id.startGuideline;
    /**
     * start_button and submitButton are two separate ids. One is written in snake_case and the
     * other in camelCase, as in the resources.
     */
    public static final int start_button = com.fennevik.R.id.start_button;
    public static final int submitButton = com.fennevik.R.id.submitButton;
    public static final int subtitle_text = com.fennevik.R.id.subtitle_text;
    public static final int textTip = com.fennevik.R.id.textTip;
    public static final int tip_text = com.fennevik.R.id.tip_text;
    public static final int title_text = com.fennevik.R.id.title_text;
    // AuthEntryPointFragment puts the input forms into the start page's content container.
    public static final int fragmentContainer = com.fennevik.R.id.content_container;
}
