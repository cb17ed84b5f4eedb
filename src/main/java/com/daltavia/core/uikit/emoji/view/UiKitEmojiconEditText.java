/*
 * Edit text that adds emoji image spans to its own editable text on every text change, through
 * EmojiRegistry.addEmojiSpans. The size, alignment and system-default choice come from the
 * Emojicon styled attributes. It also stores an edit start time and a paste flag, which callers
 * set and read.
 */
package com.daltavia.core.uikit.emoji.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.emoji.EmojiRegistry;
import app.resources.ids.AttributeIds;

/**
 * Edit text that shows bracketed emoji tags as emoji images while typing.
 */
public class UiKitEmojiconEditText extends AppCompatEditText {

    protected int mEmojiconSize;
    protected int mEmojiconAlignment;
    protected int mEmojiconTextSize;
    protected boolean mUseSystemDefault = false;
    private long mStartEditTime = 0;
    private boolean mPaste = false;

    public UiKitEmojiconEditText(Context context) {
        super(context);
        init(null);
    }

    public UiKitEmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UiKitEmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both sizes start at the text size in pixels. The XML attribute only overrides the emoji
        // size, so without it emoji match the text height.
        mEmojiconTextSize = (int) getTextSize();
        mEmojiconSize = (int) getTextSize();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeIds.Emojicon);
            mEmojiconSize = (int) a.getDimension(AttributeIds.Emojicon_emojiconSize, getTextSize());
            // Without attributes this field stays 0, which is DynamicDrawableSpan.ALIGN_BOTTOM
            // rather than this baseline default.
            mEmojiconAlignment = a.getInt(AttributeIds.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            mUseSystemDefault = a.getBoolean(AttributeIds.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        // Setting the current text again fires onTextChanged now that mEmojiconSize is set, so
        // text given in XML gets its spans.
        setText(getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the fields are set.
        if (mEmojiconSize > 0) {
            updateText();
        }
    }

    /** Rebuilds the emoji spans of the current text. */
    public void updateText() {
        EmojiRegistry.addEmojiSpans(getContext(), getText(), mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize, mUseSystemDefault);
    }

    /**
     * A size of 0 or less stops onTextChanged from adding spans, though this call still runs
     * updateText once.
     */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        updateText();
    }

    /**
     * Nothing is rebuilt here; the choice takes effect at the next text change or updateText call.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

    public long getStartEditTime() {
        return mStartEditTime;
    }

    public void setStartEditTime(long startEditTime) {
        mStartEditTime = startEditTime;
    }

    public boolean isPaste() {
        return mPaste;
    }

    public void setPaste(boolean paste) {
        mPaste = paste;
    }
}
