package resources;

import com.fennevik.R;

/**
 * View ids (R.id) of the screens that read them through this holder.
 */
public final class ViewIds {

    public static final int avatarTipCloseImage = R.id.avatarTipCloseImage;
    public static final int avatarTipConfirmText = R.id.avatarTipConfirmText;
    public static final int avatarTipImage1 = R.id.avatarTipImage1;
    public static final int avatarTipImage2 = R.id.avatarTipImage2;
    public static final int avatarTipImage3 = R.id.avatarTipImage3;
    public static final int avatarTipImage4 = R.id.avatarTipImage4;
    public static final int avatarTipImage5 = R.id.avatarTipImage5;
    public static final int avatarTipImage6 = R.id.avatarTipImage6;
    public static final int avatarTipImage7 = R.id.avatarTipImage7;
    public static final int avatarTipImage8 = R.id.avatarTipImage8;
    public static final int avatarTipImage9 = R.id.avatarTipImage9;
    public static final int avatarTipMessageText1 = R.id.avatarTipMessageText1;
    public static final int avatarTipMessageText2 = R.id.avatarTipMessageText2;
    public static final int avatarTipMessageText3 = R.id.avatarTipMessageText3;
    public static final int avatarTipMessageText4 = R.id.avatarTipMessageText4;
    public static final int avatarTipMessageText5 = R.id.avatarTipMessageText5;
    public static final int avatarTipTitleText = R.id.avatarTipTitleText;
    public static final int code_container = R.id.code_container;
    public static final int code_input = R.id.code_input;
    public static final int code_title_text = R.id.code_title_text;
    public static final int divider = R.id.divider;
    public static final int error_text = R.id.error_text;
    public static final int footer_text = R.id.footer_text;
    public static final int grant_button = R.id.grant_button;
    public static final int login_button = R.id.login_button;
    public static final int logo_image = R.id.logo_image;
    public static final int policy_text = R.id.policy_text;
    public static final int resend_button = R.id.resend_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int title_text = R.id.title_text;
    public static final int underline_1 = R.id.underline_1;
    public static final int underline_2 = R.id.underline_2;
    public static final int underline_3 = R.id.underline_3;
    public static final int underline_4 = R.id.underline_4;
    public static final int confirm_button = R.id.confirm_button;
    public static final int content_text = R.id.content_text;
    public static final int scroll_view = R.id.scroll_view;
    public static final int separator = R.id.separator;
    public static final int action_text = R.id.action_text;
    public static final int avatar_view = R.id.avatar_view;
    public static final int bottom_view = R.id.bottom_view;
    public static final int card_layout = R.id.card_layout;
    public static final int desc_text = R.id.desc_text;
    public static final int divider_view = R.id.divider_view;
    public static final int first_image = R.id.first_image;
    public static final int first_image_new = R.id.first_image_new;
    public static final int footer_view = R.id.footer_view;
    public static final int info_text = R.id.info_text;
    public static final int inner_layout = R.id.inner_layout;
    public static final int outer_layout = R.id.outer_layout;
    public static final int second_image = R.id.second_image;
    public static final int time_text = R.id.time_text;
}
