package com.daltavia.core.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the gif emoji item layout.
 */
public final class UikitEmojiItemGifBinding implements ViewBinding {

    /**
     * Callers must not use getRoot here, because it always throws UnsupportedOperationException.
     */
    @Override
    @NonNull
    public View getRoot() {
        throw new UnsupportedOperationException();
    }
}
