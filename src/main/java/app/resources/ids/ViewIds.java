package app.resources.ids;

import com.fennevik.R;

/**
 * View ids (R.id) of the uikit views and dialogs.
 */
public final class ViewIds {

    public static final int cancel_button = R.id.cancel_button;
    public static final int checkBox = R.id.checkBox;
    public static final int confirm_button = R.id.confirm_button;
    public static final int dialogImage = R.id.dialogImage;
    public static final int eighthText = R.id.eighthText;
    public static final int eleventhText = R.id.eleventhText;
    public static final int extra_button = R.id.extra_button;
    public static final int fifthText = R.id.fifthText;
    public static final int firstLayout = R.id.firstLayout;
    public static final int fourthText = R.id.fourthText;
    public static final int header_text = R.id.header_text;
    public static final int hint_title_text = R.id.hint_title_text;
    public static final int icon = R.id.icon;
    public static final int message_text = R.id.message_text;
    public static final int ninthText = R.id.ninthText;
    public static final int secondLayout = R.id.secondLayout;
    public static final int secondText = R.id.secondText;
    public static final int seventhText = R.id.seventhText;
    public static final int sixthText = R.id.sixthText;
    public static final int svga_image_view = R.id.svga_image_view;
    public static final int tag = R.id.tag;
    public static final int tenthText = R.id.tenthText;
    public static final int thirdLayout = R.id.thirdLayout;
    public static final int thirdText = R.id.thirdText;
}
