/*
 * Declares the abstract data binding type for the widget_dialog_update_guide layout, exposing its
 * two buttons and root ConstraintLayout; inflate builds it through the data binding library, which
 * supplies the concrete subclass.
 */
package com.cydanix.feature.appwidget.appwidget_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;

public abstract class WidgetDialogUpdateGuideBinding extends ViewDataBinding {
    @NonNull
    public final Button btNegative;
    @NonNull
    public final Button btPositive;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Receives every mapped view in the layout but keeps only the buttons and root layout; the
     * guidelines, image and text views are accepted and dropped.
     */
    public WidgetDialogUpdateGuideBinding(Object obj, View view, int i, Button button, Button button2, ConstraintLayout constraintLayout, Guideline guideline, ImageView imageView, Guideline guideline2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.btNegative = button;
        this.btPositive = button2;
        this.rootLayout = constraintLayout;
    }

    @NonNull
    public static WidgetDialogUpdateGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetDialogUpdateGuideBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // itself; obj is passed on as the binding component.
        return (WidgetDialogUpdateGuideBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_dialog_update_guide, null, false, obj);
    }
}
