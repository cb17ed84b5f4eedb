/*
 * Layout resource ids kept as public int constants in one final class. The first six hold fixed
 * literal values and the rest are read from the generated R.layout class.
 */
package app.moment.common;

public final class LayoutIds {
    public static final int dialogLayoutId = 2131492989;

    public static final int emojiLayoutId = 2131493885;

    public static final int gridLayoutId = 2131493797;

    public static final int itemLayoutId = 2131493859;

    public static final int listLayoutId = 2131492988;

    public static final int toolbarLayoutId = 2131493842;
    /**
     * From here on each value comes from a generated R.layout field, so it follows the resource
     * table when that table is regenerated, while the literals above stay fixed.
     */
    public static final int dialogAiMomentTemplateText = com.fennevik.R.layout.dialog_ai_moment_template_text;
    public static final int momentMoodItemView = com.fennevik.R.layout.moment_mood_item_view;
    public static final int dialogAiMomentTemplateImage = com.fennevik.R.layout.dialog_ai_moment_template_image;
    public static final int momentViewMomentButton = com.fennevik.R.layout.moment_view_moment_button;
    public static final int momentPublishEnterGuideView = com.fennevik.R.layout.moment_publish_enter_guide_view;
    public static final int item_mood = com.fennevik.R.layout.item_mood;
    public static final int emptyControlVideoView = com.fennevik.R.layout.moment_empty_control_video_view;
}
