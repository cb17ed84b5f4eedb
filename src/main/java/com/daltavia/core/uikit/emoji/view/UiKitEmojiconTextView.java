/*
 * Text view that copies each non-empty text given to setText into a SpannableStringBuilder.
 * EmojiRegistry.addEmojiSpansInRange then adds emoji spans over the configured start and length,
 * and the view shows the result. init and setEmojiconSize set the current text again to rebuild
 * spans with new settings. When isUiKitGifEmojiTextView is set, text passes through unchanged.
 */
package com.daltavia.core.uikit.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.emoji.EmojiRegistry;
import app.resources.ids.AttributeIds;

/**
 * Text view that shows bracketed emoji tags ("[smile]") as emoji images.
 */
public class UiKitEmojiconTextView extends AppCompatTextView {

    protected int mEmojiconSize;
    protected int mEmojiconAlignment;
    protected int mEmojiconTextSize;
    protected int mTextStart = 0;
    protected int mTextLength = -1;
    protected boolean mUseSystemDefault = false;
    /** Set by the GIF subclass, which builds its own (animated) spans. */
    protected boolean isUiKitGifEmojiTextView = false;

    public UiKitEmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public UiKitEmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UiKitEmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mEmojiconTextSize = (int) getTextSize();
        // Without attributes, alignment stays 0 (ALIGN_BOTTOM) and the range stays at start 0 and
        // length -1.
        if (attrs == null) {
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeIds.Emojicon);
            mEmojiconSize = (int) a.getDimension(AttributeIds.Emojicon_emojiconSize, getTextSize());
            mEmojiconAlignment = a.getInt(AttributeIds.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mTextStart = a.getInteger(AttributeIds.Emojicon_emojiconTextStart, 0);
            mTextLength = a.getInteger(AttributeIds.Emojicon_emojiconTextLength, -1);
            mUseSystemDefault = a.getBoolean(AttributeIds.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        // The super constructor may already have called setText before these fields were set, with
        // mEmojiconSize still 0. Setting the text again rebuilds its spans with the final
        // settings.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence newText = text;
        if (!isUiKitGifEmojiTextView && !TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Working on a copy leaves the caller's CharSequence free of the added spans.
            EmojiRegistry.addEmojiSpansInRange(getContext(), builder, mEmojiconSize, mEmojiconAlignment,
                    mEmojiconTextSize, mTextStart, mTextLength, mUseSystemDefault);
            newText = builder;
        }
        super.setText(newText, type);
    }

    public int getEmojiconSize() {
        return mEmojiconSize;
    }

    /** Sets the emoji size in pixels and rebuilds the spans of the current text. */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        setText(getText());
    }

    /**
     * Nothing is rebuilt here; the choice applies from the next setText.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }
}
