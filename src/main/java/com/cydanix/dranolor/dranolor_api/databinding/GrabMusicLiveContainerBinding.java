package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with no layout, so it holds no view references and has no root view.
 */
public final class GrabMusicLiveContainerBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }

}
