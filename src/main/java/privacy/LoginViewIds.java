/*
 * Gathers view ids from the app's R class under short names so the login guide screens can find
 * their views and motion scene states by constant. Nothing here runs; each field is set once when
 * the class initializes. Several ids appear twice, once in camelCase and once in snake_case, and
 * both spellings hold the same value.
 */
package privacy;

import com.fennevik.R;

/**
 * View ids of the login screens' layouts and the ConstraintSet ids of their motion scenes.
 */
public final class LoginViewIds {
    public static final int actionLayout = R.id.action_layout;
    /**
     * agreeCheckBox reads agree_check_box, a different id from agreement_check_box two lines
     * below, so code written against one layout will not find the other layout's box.
     */
    public static final int agreeCheckBox = R.id.agree_check_box;
    public static final int agreementText = R.id.agreement_text;
    /**
     * agreement_check_box pairs with agreement_text, which holds the same id as agreementText
     * above.
     */
    public static final int agreement_check_box = R.id.agreement_check_box;
    public static final int agreement_text = R.id.agreement_text;
    public static final int backImage = R.id.back_image;
    public static final int bottomDivider = R.id.bottom_divider;
    public static final int bottomGroup = R.id.bottom_group;
    public static final int bottom_image = R.id.bottom_image;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int closeImage = R.id.close_image;
    public static final int contentGroup = R.id.content_group;
    /**
     * content_group equals contentGroup, so both names look up the same view.
     */
    public static final int content_group = R.id.content_group;
    public static final int content_layout = R.id.content_layout;
    public static final int dialogBackImage = R.id.dialog_back_image;
    public static final int dialogDivider = R.id.dialog_divider;
    public static final int dialogLogoImage = R.id.dialog_logo_image;
    public static final int dialogSubtitleText = R.id.dialog_subtitle_text;
    public static final int dialogTitleText = R.id.dialog_title_text;
    public static final int divider = R.id.divider;
    public static final int endGuideline = R.id.end_guideline;
    /**
     * Same value as endGuideline; start_guideline likewise matches startGuideline further down.
     */
    public static final int end_guideline = R.id.end_guideline;
    public static final int extra_group = R.id.extra_group;
    public static final int footer_text = R.id.footer_text;
    public static final int header_image = R.id.header_image;
    public static final int hrefText = R.id.href_text;
    public static final int left_line = R.id.left_line;
    public static final int loadingView = R.id.loading_view;
    /**
     * loading_view and loadingView share one id, as do login_button with loginButton and
     * logo_image with logoImage.
     */
    public static final int loading_view = R.id.loading_view;
    public static final int loginButton = R.id.login_button;
    public static final int login_button = R.id.login_button;
    public static final int login_button_layout = R.id.login_button_layout;
    public static final int logoImage = R.id.logo_image;
    public static final int logo_image = R.id.logo_image;
    public static final int main_text = R.id.main_text;
    public static final int phoneHintText = R.id.phone_hint_text;
    public static final int protocolText = R.id.protocol_text;
    public static final int right_line = R.id.right_line;
    public static final int secondary_button = R.id.secondary_button;
    public static final int startGuideline = R.id.start_guideline;
    public static final int start_guideline = R.id.start_guideline;
    public static final int sub_text = R.id.sub_text;
    public static final int submitText = R.id.submit_text;
    public static final int talnoroState = R.id.talnoro_state;
    public static final int tip_text = R.id.tip_text;
    public static final int titleText = R.id.title_text;
    /**
     * title_text is the same id as titleText on the line above.
     */
    public static final int title_text = R.id.title_text;
}
