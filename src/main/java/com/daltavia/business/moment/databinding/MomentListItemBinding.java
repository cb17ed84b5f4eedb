package com.daltavia.business.moment.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type for the moment list item layout; it declares no child views here.
 */
public final class MomentListItemBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
