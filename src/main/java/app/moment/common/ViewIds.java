package app.moment.common;

/**
 * Each value here is distinct. Keep it that way, because two names sharing a value cannot be told
 * apart wherever the value is compared. These are compile-time constants, so code using them must
 * be recompiled after a change.
 */
public final class ViewIds {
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
}
