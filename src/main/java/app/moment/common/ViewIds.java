/*
 * View ids gathered as public int constants in one final class. The first block holds fixed
 * literal values, and from moodIcon onward each constant is read from the generated R.id class.
 * Only that second block follows the resource table when it is regenerated. The literals stay
 * whatever was written here, whatever the table later holds.
 */
package app.moment.common;

public final class ViewIds {
    /**
     * Literal ids are compile-time constants that javac inlines into callers, so a changed value
     * takes effect only after every class using it is recompiled.
     */
    public static final int avatarId = 2131298113;

    public static final int backButtonId = 2131298106;

    public static final int bottomSheetId = 2131302239;

    public static final int closeButtonId = 2131303183;

    public static final int contentListId = 2131299993;

    public static final int coverImageId = 2131302133;

    public static final int dividerId = 2131298895;

    public static final int downloadButtonId = 2131303180;

    public static final int emptyViewId = 2131303179;

    public static final int emojiGridId = 2131301541;

    public static final int footerId = 2131301861;

    public static final int headerId = 2131301934;

    public static final int iconId = 2131299994;

    public static final int inputBoxId = 2131298471;

    public static final int labelId = 2131303176;

    public static final int moreButtonId = 2131298233;

    public static final int pickerId = 2131298166;

    public static final int previewId = 2131298625;

    public static final int progressId = 2131303172;

    public static final int searchBarId = 2131303185;

    public static final int searchHintId = 2131303178;

    public static final int sendButtonId = 2131303458;

    public static final int tabLayoutId = 2131301880;

    public static final int thumbnailId = 2131298626;

    public static final int tipTextId = 2131303174;

    public static final int titleTextId = 2131300844;

    /**
     * Each R.id-based constant points at the exact resource name, snake_case like mood_icon or
     * camelCase like commentCountView. Renaming or removing that resource makes this class fail to
     * compile instead of failing at run time.
     */
    public static final int moodIcon = com.fennevik.R.id.mood_icon;

    public static final int moodColor = com.fennevik.R.id.mood_color;

    public static final int moodName = com.fennevik.R.id.mood_name;

    public static final int commentCountView = com.fennevik.R.id.commentCountView;

    public static final int contentView = com.fennevik.R.id.contentView;

    public static final int descriptionView = com.fennevik.R.id.descriptionView;

    public static final int dividerView = com.fennevik.R.id.dividerView;

    /**
     * firstImage through fourthImage are declared in alphabetical order, not slot order, so
     * secondImage and thirdImage sit further down the class.
     */
    public static final int firstImage = com.fennevik.R.id.firstImage;

    public static final int fourthImage = com.fennevik.R.id.fourthImage;

    public static final int guideText = com.fennevik.R.id.guideText;

    public static final int hintView = com.fennevik.R.id.hintView;

    public static final int iconImage = com.fennevik.R.id.iconImage;

    public static final int infoView = com.fennevik.R.id.infoView;

    public static final int isSelectMoment = com.fennevik.R.id.isSelectMoment;

    public static final int labelText = com.fennevik.R.id.labelText;

    public static final int likeCountView = com.fennevik.R.id.likeCountView;

    public static final int secondImage = com.fennevik.R.id.secondImage;

    public static final int shareCountView = com.fennevik.R.id.shareCountView;

    public static final int subtitleView = com.fennevik.R.id.subtitleView;

    public static final int tagView = com.fennevik.R.id.tagView;

    public static final int thirdImage = com.fennevik.R.id.thirdImage;

    public static final int timeView = com.fennevik.R.id.timeView;

    public static final int titleView = com.fennevik.R.id.titleView;

    /**
     * These last four follow the same R.id pattern. surfaceContainer maps to the snake_case
     * resource surface_container.
     */
    public static final int feelingImage = com.fennevik.R.id.feelingImage;
    public static final int videoPlayerTag = com.fennevik.R.id.videoPlayerTag;
    public static final int videoPlayerViewId = com.fennevik.R.id.videoPlayerViewId;
    public static final int surfaceContainer = com.fennevik.R.id.surface_container;
}
