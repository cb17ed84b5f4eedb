package res;

import com.fennevik.R;

/** Resource ids the view bindings read (values from R). */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int action_text = R.id.action_text;
    public static final int back_image = R.id.back_image;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int cancel_text = R.id.cancel_text;
    public static final int clear_image = R.id.clear_image;
    public static final int confirm_button = R.id.confirm_button;
    public static final int confirm_text = R.id.confirm_text;
    public static final int id_item = R.id.id_item;
    public static final int input_edit = R.id.input_edit;
    public static final int input_layout = R.id.input_layout;
    public static final int name_item = R.id.name_item;
    public static final int next_step_text = R.id.next_step_text;
    public static final int old_phone_edit = R.id.old_phone_edit;
    public static final int old_phone_layout = R.id.old_phone_layout;
    public static final int phone_edit = R.id.phone_edit;
    public static final int phone_title_text = R.id.phone_title_text;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int tip_text = R.id.tip_text;
    public static final int title_bar_layout = R.id.title_bar_layout;
    public static final int title_bar_text = R.id.title_bar_text;
    public static final int title_text = R.id.title_text;
    public static final int top_divider = R.id.top_divider;

    // Ids the member screens read (values from R).
    public static final int bottomSheet = R.id.bottomSheet;
    public static final int pictureSelectorContainer = R.id.pictureSelectorContainer;
    public static final int tagIcon = R.id.tagIcon;
    public static final int tagLayout = R.id.tagLayout;
    public static final int tagTitle = R.id.tagTitle;
}
