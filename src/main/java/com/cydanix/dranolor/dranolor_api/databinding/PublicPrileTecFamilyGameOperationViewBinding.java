/*
 * Binds a game-operation layout. bind finds six children by id, in order: two ImageViews, a nested
 * ConstraintLayout, a PKProgressView and two TextViews. It stores them in final fields with the
 * root cast to ConstraintLayout. inflate creates the tree, attaches it to a parent only on
 * request, and then calls bind. A child that cannot be found ends binding with a
 * NullPointerException naming that id, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.pk.view.PKProgressView;

/**
 * 家族PK游戏操作区的视图绑定。
 */
public final class PublicPrileTecFamilyGameOperationViewBinding implements ViewBinding {
    /**
     * 操作区根布局。
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    /**
     * A ConstraintLayout found below the root; it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout operationLayout;

    /**
     * PK游戏进度条。
     */
    @NonNull
    public final PKProgressView progressView;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    /**
     * Assigns the seven references without checks; they are known to be non-null only when the
     * instance comes from bind.
     */
    public PublicPrileTecFamilyGameOperationViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull ConstraintLayout operationLayout,
            @NonNull PKProgressView progressView,
            @NonNull TextView leftText,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.operationLayout = operationLayout;
        this.progressView = progressView;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static PublicPrileTecFamilyGameOperationViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false returns the layout root itself and uses the parent only for layout
        // params.
        View root = inflater.inflate(ResourceIds2.publicPrileTecFamilyGameOperationViewLayout, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPrileTecFamilyGameOperationViewBinding bind(@NonNull View rootView) {
        // Records the id of each lookup as it happens, so the error path reports the first one
        // that failed.
        int id;
        missingId:
        {
            id = DranoLorApiConstants.leftIconId;
            // findChildViewById returns null when no view below the root has the id, which sends
            // control past every later lookup to the error path.
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = DranoLorApiConstants.rightIconId;
                ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = DranoLorApiConstants.operationLayoutId;
                    ConstraintLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
                    if (operationLayout != null) {
                        id = DranoLorApiConstants.progressViewId;
                        // Declared as PKProgressView, so a view of another class under
                        // progressViewId throws ClassCastException instead of counting as missing.
                        PKProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                        if (progressView != null) {
                            id = DranoLorApiConstants.leftTextId;
                            TextView leftText = ViewBindings.findChildViewById(rootView, id);
                            if (leftText != null) {
                                id = DranoLorApiConstants.rightTextId;
                                TextView rightText = ViewBindings.findChildViewById(rootView, id);
                                if (rightText != null) {
                                    // Reached only after all six lookups succeed; the root must be
                                    // a ConstraintLayout or the cast throws ClassCastException.
                                    return new PublicPrileTecFamilyGameOperationViewBinding(
                                            (ConstraintLayout) rootView,
                                            leftIcon,
                                            rightIcon,
                                            operationLayout,
                                            progressView,
                                            leftText,
                                            rightText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if leftIcon and rightIcon are found but operationLayout is not, id remains
        // operationLayoutId, so the message names that resource and the last three ids are never
        // looked up.
        String missingView = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingView);
    }
}
