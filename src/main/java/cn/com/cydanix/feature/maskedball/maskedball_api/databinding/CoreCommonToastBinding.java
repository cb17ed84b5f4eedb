/*
 * Base type for the toast layout binding. The constructor passes only the binding component, root
 * and local field count up, and keeps neither the icon nor the text view as a field.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CoreCommonToastBinding extends ViewDataBinding {

    public CoreCommonToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivToastIcon, TextView tvToastText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
