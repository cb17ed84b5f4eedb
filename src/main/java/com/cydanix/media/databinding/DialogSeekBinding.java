/*
 * Acts as a ViewBinding whose getRoot returns null; it keeps no views and needs no setup.
 */
package com.cydanix.media.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DialogSeekBinding implements ViewBinding{

    @Override
    public View getRoot() {
        return null;
    }
}
