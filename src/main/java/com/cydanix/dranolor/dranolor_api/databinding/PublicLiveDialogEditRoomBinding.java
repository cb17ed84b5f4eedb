package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without holding any view references, so it has no root view.
 */
public final class PublicLiveDialogEditRoomBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
