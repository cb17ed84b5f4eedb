/*
 * Holds only a root view. The constructor is private and the class declares no bind or inflate
 * method, so only code inside the class could create an instance.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PublicLiveFamilyNineMicContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private PublicLiveFamilyNineMicContainerBinding(@NonNull View view) {
        this.rootView = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
