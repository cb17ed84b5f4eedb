package app.resources.ids;

import com.fennevik.R;

/**
 * 属性 ID: the styleables the custom views read, and each attribute's index in its styleable.
 */
public final class AttributeIds {

    public static final int[] styleableAttrs = R.styleable.styleableAttrs;
    public static final int gradientStartColor = R.styleable.styleableAttrs_gradientStartColor;
    public static final int gradientCenterColor = R.styleable.styleableAttrs_gradientCenterColor;
    public static final int gradientEndColor = R.styleable.styleableAttrs_gradientEndColor;
    public static final int gradientOrientation = R.styleable.styleableAttrs_gradientOrientation;
    public static final int cornerRadius = R.styleable.styleableAttrs_cornerRadius;
    public static final int topLeftRadius = R.styleable.styleableAttrs_topLeftRadius;
    public static final int topRightRadius = R.styleable.styleableAttrs_topRightRadius;
    public static final int bottomRightRadius = R.styleable.styleableAttrs_bottomRightRadius;
    public static final int bottomLeftRadius = R.styleable.styleableAttrs_bottomLeftRadius;
    public static final int circle = R.styleable.styleableAttrs_circle;
    public static final int strokeDashWidth = R.styleable.styleableAttrs_strokeDashWidth;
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
    public static final int textColorNormal = R.styleable.styleableAttrs_textColorNormal;
    public static final int textColorPressed = R.styleable.styleableAttrs_textColorPressed;
    public static final int textColorDisabled = R.styleable.styleableAttrs_textColorDisabled;

    public static final int[] UiKitHrefTextView = R.styleable.UiKitHrefTextView;
    public static final int UiKitHrefTextView_link_style = R.styleable.UiKitHrefTextView_link_style;
}
