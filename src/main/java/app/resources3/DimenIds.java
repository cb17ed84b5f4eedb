/*
 * Dimension id constants for the moment list. Some alias the generated R.dimen class and some are
 * fixed integers. Fields such as videoManagerKey, createItemView and context also exist in
 * StringIds and StyleIds with other values, so callers must name the class.
 */
package app.resources3;

public final class DimenIds {
    public static final int avatarSize = com.fennevik.R.dimen.moment_comment_avatar_size;
    public static final int replyAvatarSize = com.fennevik.R.dimen.moment_comment_reply_avatar_size;
    public static final int contentMarginStart = com.fennevik.R.dimen.moment_comment_content_margin_start;
    public static final int replyContentMarginStart = com.fennevik.R.dimen.moment_comment_reply_content_margin_start;
    public static final int listItemSpacing = com.fennevik.R.dimen.moment_list_item_spacing;
    /**
     * These fixed integers keep their values when the generated R class is rebuilt, unlike the
     * aliased fields around them.
     */
    public static final int videoManagerKey = 2131165550;
    public static final int dimenItem01 = 2131165547;
    public static final int dimenItem02 = 2131165545;
    public static final int showLike = 2131165561;
    public static final int FileUtils2 = 2131165553;
    public static final int isMomentClickable = 2131165562;
    public static final int isSelectMoment = 2131165559;
    public static final int comeFrom = 2131165552;
    public static final int createItemView = 2131165548;
    public static final int context = 2131165549;
    public static final int laudButtonSize = com.fennevik.R.dimen.laudButtonSize;
    public static final int cardPadding = com.fennevik.R.dimen.cardPadding;
    public static final int cardHorizontalMargin = com.fennevik.R.dimen.cardHorizontalMargin;
    public static final int moment_margin_start_one_level = com.fennevik.R.dimen.moment_margin_start_one_level;
    public static final int moment_margin_start_reply = com.fennevik.R.dimen.moment_margin_start_reply;
}
