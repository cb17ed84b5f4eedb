/*
 * Edit box for moments that records when a paste was chosen from its text context menu and also
 * holds an edit start time. Both values are read and written through overrides of the emoji edit
 * text base class. The paste flag is raised inside onTextContextMenuItem before the base class
 * carries out the paste, and only setPaste lowers it again.
 */
package com.daltavia.business.moment.view.input;

import app.resources3.MomentLogs;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import com.daltavia.core.uikit.emoji.view.UiKitEmojiconEditText;

/**
 * 输入框事件处理
 */

public class MomentEditText extends UiKitEmojiconEditText {

    /**
     * Stored and returned unchanged; this class never sets it itself.
     */
    private long mStartEditTime = 0;
    private String TAG = MomentEditText.class.getSimpleName();
    private boolean isPaste = false;

    public MomentEditText(Context context) {
        super(context);
    }

    public MomentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MomentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public long getStartEditTime() {
        return mStartEditTime;
    }

    @Override
    public boolean isPaste() {
        return isPaste;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        MomentLogs.logger.i(TAG, "onTextContextMenuItem  =  " + id);
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                MomentLogs.logger.i(TAG,"onTextContextMenuItem  ClipboardManager =  " + id);
                isPaste = true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setPaste(boolean paste) {
        isPaste = paste;
    }

    @Override
    public void setStartEditTime(long startEditTime) {
        mStartEditTime = startEditTime;
    }
}
