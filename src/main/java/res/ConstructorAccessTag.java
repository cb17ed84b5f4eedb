/*
 * Collects view ids from the app's R class for the captcha login and tourist login layouts, so the
 * screens look views up through static constants rather than R directly. Each field is set once
 * when the class initializes. The fields fall into three runs: ids under mixed camelCase and
 * snake_case names, four ids written with the full R class name, and ids mapped onto
 * tourist_-prefixed resources.
 */
package res;

import com.fennevik.R;

/**
 * View ids of the captcha login layouts.
 */
public final class ConstructorAccessTag {
    /**
     * In this first run, camelCase names ending in Id map onto snake_case resources with the same
     * words, such as backButtonId onto back_button_id.
     */
    public static final int backButtonId = R.id.back_button_id;
    public static final int bottomGuidelineId = R.id.bottom_guideline_id;
    public static final int btn_back = R.id.btn_back;
    public static final int captchaImageId = R.id.captcha_image_id;
    public static final int captchaInputId = R.id.captcha_input_id;
    public static final int cb_agreement = R.id.cb_agreement;
    public static final int countdownTextId = R.id.countdown_text_id;
    /**
     * divider is R.id.divider itself, while dividerId further down points at tourist_divider, so
     * the two names find different views.
     */
    public static final int divider = R.id.divider;
    public static final int et_captcha = R.id.et_captcha;
    public static final int et_phone = R.id.et_phone;
    public static final int group_content = R.id.group_content;
    public static final int guideline_left = R.id.guideline_left;
    public static final int guideline_right = R.id.guideline_right;
    public static final int helpIconId = R.id.help_icon_id;
    public static final int iv_captcha = R.id.iv_captcha;
    public static final int iv_clear = R.id.iv_clear;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_logo = R.id.iv_logo;
    public static final int layout_container = R.id.layout_container;
    public static final int layout_input = R.id.layout_input;
    public static final int layout_top = R.id.layout_top;
    public static final int loadingViewId = R.id.loading_view_id;
    /**
     * loading_view and loadingViewId are separate ids even though the names read alike, and
     * touristLoadingViewId is a third one.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int submit = R.id.submit;
    public static final int submitButtonId = R.id.submit_button_id;
    public static final int titleTextId = R.id.title_text_id;
    public static final int title_bar = R.id.title_bar;
    public static final int topGuidelineId = R.id.top_guideline_id;
    public static final int tv_agreement = R.id.tv_agreement;
    public static final int tv_helper = R.id.tv_helper;
    public static final int tv_send_code = R.id.tv_send_code;
    public static final int tv_subtitle = R.id.tv_subtitle;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_title = R.id.tv_title;
    /**
     * These four spell out the R class by its full package name; it is the same class the import
     * brings in, so they resolve like the other fields, onto camelCase resource names.
     */
    public static final int topLayoutId = com.fennevik.R.id.topLayoutId;
    public static final int bottomLayoutId = com.fennevik.R.id.bottomLayoutId;
    public static final int helpTextId = com.fennevik.R.id.helpTextId;
    public static final int iconId = com.fennevik.R.id.iconId;
    /**
     * From here each field maps onto a tourist_-prefixed id; where a plain name was already taken,
     * the field gets a tourist prefix too, such as touristTitleTextId beside titleTextId.
     */
    public static final int bottomBarId = R.id.tourist_bottom_bar;
    public static final int logoImageId = R.id.tourist_logo_image;
    public static final int touristTitleTextId = R.id.tourist_title_text;
    public static final int errorTextId = R.id.tourist_error_text;
    public static final int touristHelpTextId = R.id.tourist_help_text;
    public static final int agreementCheckBoxId = R.id.tourist_agreement_check_box;
    public static final int contentGroupId = R.id.tourist_content_group;
    public static final int agreementTextId = R.id.tourist_agreement_text;
    public static final int frameContainerId = R.id.tourist_frame_container;
    public static final int footerBarId = R.id.tourist_footer_bar;
    public static final int footerTextId = R.id.tourist_footer_text;
    /**
     * touristCaptchaInputId and captchaInputId above are different ids, so code has to use the one
     * that belongs to the layout it inflated.
     */
    public static final int touristCaptchaInputId = R.id.tourist_captcha_input;
    public static final int dividerId = R.id.tourist_divider;
    public static final int hintTextId = R.id.tourist_hint_text;
    public static final int loginButtonId = R.id.tourist_login_button;
    public static final int touristLoadingViewId = R.id.tourist_loading_view;
    public static final int closeIconId = R.id.tourist_close_icon;
    public static final int topBarId = R.id.tourist_top_bar;
    public static final int subtitleTextId = R.id.tourist_subtitle_text;
    public static final int phoneLabelId = R.id.tourist_phone_label;
    public static final int contentLayoutId = R.id.tourist_content_layout;
    public static final int phoneInputId = R.id.tourist_phone_input;
    public static final int touristCaptchaImageId = R.id.tourist_captcha_image;
    public static final int touristCountdownTextId = R.id.tourist_countdown_text;
}
