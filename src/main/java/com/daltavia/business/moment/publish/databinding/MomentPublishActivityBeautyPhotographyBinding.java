/*
 * Implements the ViewBinding interface through a single getRoot method, which returns the private
 * rootView field unchanged.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class MomentPublishActivityBeautyPhotographyBinding implements ViewBinding {
    private View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
