/*
 * Abstract data-binding base for a relive dialog layout. It holds the root ConstraintLayout, two
 * text views and two images as final fields, along with three aliases that point at the same
 * views. Both inflate methods end in the library's inflateInternal with this layout's ID, and the
 * cast there relies on the library producing a subclass of this type, such as the Impl that fills
 * these fields through the constructor.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * BaoJun 复活弹框
 */
public abstract class PublicLiveBaojunReliveDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView reliveTitleText;

    @NonNull
    public final TextView reliveSubtitleText;

    @NonNull
    public final ConstraintLayout ctlRoot;

    @NonNull
    public final ImageView reliveCloseImage;

    @NonNull
    public final ImageView reliveBackgroundImage;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView closeImage;

    public PublicLiveBaojunReliveDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView reliveTitleText, TextView reliveSubtitleText,
            ConstraintLayout ctlRoot, ImageView reliveCloseImage, ImageView reliveBackgroundImage) {
        // The local field count is the number of observed fields; the Impl passes 0 because the
        // layout observes none.
        super(_bindingComponent, _root, _localFieldCount);
        this.reliveTitleText = reliveTitleText;
        this.reliveSubtitleText = reliveSubtitleText;
        this.ctlRoot = ctlRoot;
        this.reliveCloseImage = reliveCloseImage;
        this.reliveBackgroundImage = reliveBackgroundImage;
        // Only title, subtitle and close get aliases; the background image has none.
        this.titleText = this.reliveTitleText;
        this.subtitleText = this.reliveSubtitleText;
        this.closeImage = this.reliveCloseImage;
    }

    @NonNull
    public static PublicLiveBaojunReliveDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object; the non-deprecated overload delegates here.
     */
    @NonNull
    @Deprecated
    public static PublicLiveBaojunReliveDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws a ClassCastException if the binding the library creates for this layout ID is not
        // a subclass of this type.
        return (PublicLiveBaojunReliveDialogBinding)inflateInternal(inflater, ResourceIds2.baojunReliveDialogLayoutId,
                root, attachToRoot, component);
    }
}
