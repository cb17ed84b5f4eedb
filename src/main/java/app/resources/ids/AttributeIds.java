/*
 * Gathers the styleable arrays of the custom views together with the index constants into each
 * array, re-exported from R so view code reads them from one class. Each int[] field is the list
 * of attribute ids a view passes to obtainStyledAttributes, and the int fields after it are
 * positions in that same array, used to read the returned TypedArray. The large shared group,
 * styleableAttrs, carries the gradient, corner, stroke, state colour, fade, text colour and button
 * indexes, and roundedFrameLayout is that same array under a second name.
 */
package app.resources.ids;

import com.fennevik.R;

/**
 * 属性 ID: the styleables the custom views read, and each attribute's index in its styleable.
 */
public final class AttributeIds {

    /**
     * Assigning an array in Java copies only the reference, so this field is R's own array object,
     * and writing into its elements would change what every lookup with R.styleable.styleableAttrs
     * sees.
     */
    public static final int[] styleableAttrs = R.styleable.styleableAttrs;
    /**
     * An index is meaningful only against a TypedArray obtained from its own styleable. A view
     * calls obtainStyledAttributes(attrs, styleableAttrs) and then, for example,
     * getColor(gradientStartColor, fallback), which returns the fallback when the XML does not set
     * that attribute.
     */
    public static final int gradientStartColor = R.styleable.styleableAttrs_gradientStartColor;
    public static final int gradientCenterColor = R.styleable.styleableAttrs_gradientCenterColor;
    public static final int gradientEndColor = R.styleable.styleableAttrs_gradientEndColor;
    public static final int gradientOrientation = R.styleable.styleableAttrs_gradientOrientation;
    /**
     * cornerRadius and the four per-corner indexes below are separate slots, so one TypedArray can
     * report all five as set at once; hasValue on each index tells a reader which ones the XML
     * gave.
     */
    public static final int cornerRadius = R.styleable.styleableAttrs_cornerRadius;
    public static final int topLeftRadius = R.styleable.styleableAttrs_topLeftRadius;
    public static final int topRightRadius = R.styleable.styleableAttrs_topRightRadius;
    public static final int bottomRightRadius = R.styleable.styleableAttrs_bottomRightRadius;
    public static final int bottomLeftRadius = R.styleable.styleableAttrs_bottomLeftRadius;
    public static final int circle = R.styleable.styleableAttrs_circle;
    public static final int strokeDashWidth = R.styleable.styleableAttrs_strokeDashWidth;
    /**
     * The stroke widths and colours come in normal, pressed and disabled triples, each a distinct
     * index. An unset pressed or disabled value returns the reader's own fallback rather than the
     * normal slot's value.
     */
    public static final int normalStrokeWidth = R.styleable.styleableAttrs_normalStrokeWidth;
    public static final int pressedStrokeWidth = R.styleable.styleableAttrs_pressedStrokeWidth;
    public static final int disabledStrokeWidth = R.styleable.styleableAttrs_disabledStrokeWidth;
    public static final int normalStrokeColor = R.styleable.styleableAttrs_normalStrokeColor;
    public static final int pressedStrokeColor = R.styleable.styleableAttrs_pressedStrokeColor;
    public static final int disabledStrokeColor = R.styleable.styleableAttrs_disabledStrokeColor;
    public static final int normalColor = R.styleable.styleableAttrs_normalColor;
    public static final int normalColor2 = R.styleable.styleableAttrs_normalColor2;
    public static final int disabledColor = R.styleable.styleableAttrs_disabledColor;
    public static final int fadeDuration = R.styleable.styleableAttrs_fadeDuration;
    /**
     * The text colour triple uses the same normal, pressed and disabled split as the stroke
     * attributes above, again as three independent positions.
     */
    public static final int textColorNormal = R.styleable.styleableAttrs_textColorNormal;
    public static final int textColorPressed = R.styleable.styleableAttrs_textColorPressed;
    public static final int textColorDisabled = R.styleable.styleableAttrs_textColorDisabled;

    /**
     * Each styleable array from here on stands alone, and its indexes count from zero within that
     * array. An index from one group read against another group's TypedArray therefore lands on an
     * unrelated attribute.
     */
    public static final int[] UiKitHrefTextView = R.styleable.UiKitHrefTextView;
    public static final int UiKitHrefTextView_link_style = R.styleable.UiKitHrefTextView_link_style;

    // styleableAttrs also holds the button attributes; roundedFrameLayout reads its corner radii from it.
    public static final int styleableAttrs_buttonBackground = R.styleable.styleableAttrs_buttonBackground;
    /**
     * These button indexes are positions in styleableAttrs. The unprefixed iconWidth and
     * iconHeight further down belong to ImageTextView and are different positions in a different
     * array.
     */
    public static final int styleableAttrs_icon = R.styleable.styleableAttrs_icon;
    public static final int styleableAttrs_iconWidth = R.styleable.styleableAttrs_iconWidth;
    public static final int styleableAttrs_iconHeight = R.styleable.styleableAttrs_iconHeight;
    public static final int styleableAttrs_minButtonWidth = R.styleable.styleableAttrs_minButtonWidth;
    public static final int styleableAttrs_minButtonHeight = R.styleable.styleableAttrs_minButtonHeight;
    public static final int styleableAttrs_maxButtonWidth = R.styleable.styleableAttrs_maxButtonWidth;
    public static final int styleableAttrs_maxButtonHeight = R.styleable.styleableAttrs_maxButtonHeight;
    /**
     * roundedFrameLayout is the very same array as styleableAttrs, so obtainStyledAttributes with
     * either field yields the same TypedArray layout, and every styleableAttrs index, the corner
     * radii included, reads correctly against it.
     */
    public static final int[] roundedFrameLayout = R.styleable.styleableAttrs;

    /**
     * Emojicon's indexes include a text start and a text length alongside size and alignment; all
     * five read from a TypedArray built with the Emojicon array.
     */
    public static final int[] Emojicon = R.styleable.Emojicon;
    public static final int Emojicon_emojiconSize = R.styleable.Emojicon_emojiconSize;
    public static final int Emojicon_emojiconAlignment = R.styleable.Emojicon_emojiconAlignment;
    public static final int Emojicon_emojiconTextStart = R.styleable.Emojicon_emojiconTextStart;
    public static final int Emojicon_emojiconTextLength = R.styleable.Emojicon_emojiconTextLength;
    public static final int Emojicon_emojiconUseSystemDefault = R.styleable.Emojicon_emojiconUseSystemDefault;

    public static final int[] uiKitEmojiView = R.styleable.uiKitEmojiView;
    public static final int uiKitEmojiViewHideEmojiGif = R.styleable.uiKitEmojiView_uiKitEmojiViewHideEmojiGif;

    /**
     * The three enable switches of UikitSpineView each have their own slot, so setting one in XML
     * leaves the others at whatever fallback the reader passes.
     */
    public static final int[] UikitSpineView = R.styleable.UikitSpineView;
    public static final int UikitSpineView_enableChatView = R.styleable.UikitSpineView_enableChatView;
    public static final int UikitSpineView_enableTouchChatView = R.styleable.UikitSpineView_enableTouchChatView;
    public static final int UikitSpineView_enableGuideChatView = R.styleable.UikitSpineView_enableGuideChatView;

    /**
     * Progress and max progress are independent slots and nothing in the array ties one to the
     * other, so XML may set a progress above the max or a max of zero.
     */
    public static final int[] circleProgressView = R.styleable.circleProgressView;
    public static final int circleProgressViewStrokeColor = R.styleable.circleProgressView_circleProgressViewStrokeColor;
    public static final int circleProgressViewSegmentColor = R.styleable.circleProgressView_circleProgressViewSegmentColor;
    public static final int circleProgressViewEmptyColor = R.styleable.circleProgressView_circleProgressViewEmptyColor;
    public static final int circleProgressViewSegmentDegree = R.styleable.circleProgressView_circleProgressViewSegmentDegree;
    public static final int circleProgressViewStrokeWidth = R.styleable.circleProgressView_circleProgressViewStrokeWidth;
    public static final int circleProgressViewDrawable = R.styleable.circleProgressView_circleProgressViewDrawable;
    public static final int circleProgressViewDrawableWidth = R.styleable.circleProgressView_circleProgressViewDrawableWidth;
    public static final int circleProgressViewDrawableHeight = R.styleable.circleProgressView_circleProgressViewDrawableHeight;
    public static final int circleProgressViewProgress = R.styleable.circleProgressView_circleProgressViewProgress;
    public static final int circleProgressViewMaxProgress = R.styleable.circleProgressView_circleProgressViewMaxProgress;
    public static final int circleProgressViewNeedSegment = R.styleable.circleProgressView_circleProgressViewNeedSegment;

    /**
     * triangleColor, triangleDirection and triangleCorner index only into UiKitTriangleView,
     * despite their unprefixed names.
     */
    public static final int[] UiKitTriangleView = R.styleable.UiKitTriangleView;
    public static final int triangleColor = R.styleable.UiKitTriangleView_triangleColor;
    public static final int triangleDirection = R.styleable.UiKitTriangleView_triangleDirection;
    public static final int triangleCorner = R.styleable.UiKitTriangleView_triangleCorner;

    public static final int[] UiKitEmptyView = R.styleable.UiKitEmptyView;
    public static final int UiKitEmptyView_empty_icon = R.styleable.UiKitEmptyView_empty_icon;
    public static final int UiKitEmptyView_empty_text = R.styleable.UiKitEmptyView_empty_text;
    public static final int UiKitEmptyView_empty_text_color = R.styleable.UiKitEmptyView_empty_text_color;
    public static final int UiKitEmptyView_empty_text_size = R.styleable.UiKitEmptyView_empty_text_size;
    public static final int UiKitEmptyView_top_offset = R.styleable.UiKitEmptyView_top_offset;

    /**
     * strokeWidth here indexes UikitCircleView, while StrokeWidth with a capital S indexes
     * ArtisticTextStyleable further down; the two differ only in case and are not interchangeable.
     */
    public static final int[] UikitCircleView = R.styleable.UikitCircleView;
    public static final int circleColor = R.styleable.UikitCircleView_circleColor;
    public static final int strokeWidth = R.styleable.UikitCircleView_strokeWidth;
    public static final int fill = R.styleable.UikitCircleView_fill;

    /**
     * ImageTextView's indexes drop the styleable prefix, so text, textSize, textColor and
     * iconWidth must be paired with the ImageTextView array, not with styleableAttrs.
     */
    public static final int[] ImageTextView = R.styleable.ImageTextView;
    public static final int containerBackground = R.styleable.ImageTextView_containerBackground;
    public static final int iconImage = R.styleable.ImageTextView_iconImage;
    public static final int iconWidth = R.styleable.ImageTextView_iconWidth;
    public static final int iconHeight = R.styleable.ImageTextView_iconHeight;
    public static final int text = R.styleable.ImageTextView_text;
    public static final int textSize = R.styleable.ImageTextView_textSize;
    public static final int textColor = R.styleable.ImageTextView_textColor;
    public static final int textStyle = R.styleable.ImageTextView_textStyle;
    public static final int textTopMargin = R.styleable.ImageTextView_textTopMargin;

    /**
     * Besides the texts, the placeholder attributes include a type slot and a button_enable
     * switch, each read from a TypedArray built with UiKitPlaceholderView.
     */
    public static final int[] UiKitPlaceholderView = R.styleable.UiKitPlaceholderView;
    public static final int UiKitPlaceholderView_background_color = R.styleable.UiKitPlaceholderView_background_color;
    public static final int UiKitPlaceholderView_title = R.styleable.UiKitPlaceholderView_title;
    public static final int UiKitPlaceholderView_description = R.styleable.UiKitPlaceholderView_description;
    public static final int UiKitPlaceholderView_type = R.styleable.UiKitPlaceholderView_type;
    public static final int UiKitPlaceholderView_drawable = R.styleable.UiKitPlaceholderView_drawable;
    public static final int UiKitPlaceholderView_button_enable = R.styleable.UiKitPlaceholderView_button_enable;
    public static final int UiKitPlaceholderView_button_text = R.styleable.UiKitPlaceholderView_button_text;

    /**
     * ArtisticTextStyleable's capitalised names, StrokeColor through FontPath, are index constants
     * like all the others, not colours or paths themselves.
     */
    public static final int[] ArtisticTextStyleable = R.styleable.ArtisticTextStyleable;
    public static final int StrokeColor = R.styleable.ArtisticTextStyleable_StrokeColor;
    public static final int StrokeWidth = R.styleable.ArtisticTextStyleable_StrokeWidth;
    public static final int ShadowColor = R.styleable.ArtisticTextStyleable_ShadowColor;
    public static final int ShadowDx = R.styleable.ArtisticTextStyleable_ShadowDx;
    public static final int ShadowDy = R.styleable.ArtisticTextStyleable_ShadowDy;
    public static final int ShadowRadius = R.styleable.ArtisticTextStyleable_ShadowRadius;
    public static final int FontPath = R.styleable.ArtisticTextStyleable_FontPath;

    public static final int[] UiKitUserTagView = R.styleable.UiKitUserTagView;
    public static final int tagStrokeColor = R.styleable.UiKitUserTagView_tagStrokeColor;
    public static final int tagText = R.styleable.UiKitUserTagView_tagText;
    public static final int tagTextColor = R.styleable.UiKitUserTagView_tagTextColor;
    public static final int tagIcon = R.styleable.UiKitUserTagView_tagIcon;
}
