package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the emoji message float hint layout.
 */
public final class UikitEmojiMsgFloatHintBinding implements ViewBinding {

    /**
     * Callers must not use getRoot here, because it always throws UnsupportedOperationException.
     */
    @Override
    @NonNull
    public View getRoot() {
        throw new UnsupportedOperationException();
    }
}
