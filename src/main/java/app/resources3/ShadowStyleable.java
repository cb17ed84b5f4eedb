/*
 * Gives the styleable attribute arrays and indices from the generated R class shorter names. Each
 * int[] is the attribute set passed to obtainStyledAttributes, and each int is an index into the
 * TypedArray that call returns.
 */
package app.resources3;

import com.fennevik.R;

/** Styleables the moment views read (values from R). */
public final class ShadowStyleable {
    private ShadowStyleable() {
    }

    public static final int[] MomentLikeButton = R.styleable.MomentLikeButton;
    /**
     * These are indices of the platform android: attributes within MomentLikeButton. They are only
     * meaningful against a TypedArray obtained with that array, not with Emojicon.
     */
    public static final int background = R.styleable.MomentLikeButton_android_background;
    public static final int icon = R.styleable.MomentLikeButton_android_icon;
    public static final int text = R.styleable.MomentLikeButton_android_text;
    public static final int[] Emojicon = R.styleable.Emojicon;
    public static final int Emojicon_emojiconSize = R.styleable.Emojicon_emojiconSize;
    public static final int Emojicon_emojiconAlignment = R.styleable.Emojicon_emojiconAlignment;
    public static final int Emojicon_emojiconTextStart = R.styleable.Emojicon_emojiconTextStart;
    public static final int Emojicon_emojiconTextLength = R.styleable.Emojicon_emojiconTextLength;
    public static final int Emojicon_emojiconUseSystemDefault = R.styleable.Emojicon_emojiconUseSystemDefault;
}
