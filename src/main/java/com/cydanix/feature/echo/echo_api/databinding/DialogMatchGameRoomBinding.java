/*
 * Binds the dialogMatchGameRoom layout: a ConstraintLayout root plus an ImageView, an SVGA image
 * view, a StateTextView and a TextView. inflate creates the tree and passes it to bind. bind casts
 * the root first, then looks the four children up in a fixed order and stops at the first one
 * missing. rootLayout and contentLayout hold the same root object, so either can be used to reach
 * it.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import resid.LayoutResIds;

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

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogMatchGameRoomBinding implements ViewBinding {
    /**
     * 根布局 - 约束布局
     */
    public final @NonNull ConstraintLayout rootLayout;
    
    /**
     * 内容布局（即根布局） - 约束布局
     */
    public final @NonNull ConstraintLayout contentLayout;
    
    /**
     * 图像视图
     */
    public final @NonNull ImageView imageView;
    
    /**
     * 动画视图 - Svga图像视图
     */
    public final @NonNull UiKitSVGAImageView svgaImageView;
    
    /**
     * 状态文本 - 状态文本视图
     */
    public final @NonNull StateTextView stateText;
    
    /**
     * 匹配文本 - 文本视图
     */
    public final @NonNull TextView textView;

    public DialogMatchGameRoomBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView, @NonNull UiKitSVGAImageView svgaImageView, @NonNull StateTextView stateText, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.svgaImageView = svgaImageView;
        this.stateText = stateText;
        this.textView = textView;
    }

    /**
     * 获取根布局
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull DialogMatchGameRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent only to get matching layout params. It is attached
        // below only when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.dialogMatchGameRoom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogMatchGameRoomBinding bind(@NonNull View rootView) {
        // 根布局映射
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // 依次查找子视图，缺失时抛出异常
        int id = ResourceIdsC.trackMomentClick;
        // The ImageView is looked up under the trackMomentClick id. The root cast above happens
        // before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child id is checked.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIdsC.matchSvgaImage;
            UiKitSVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView != null) {
                id = ResourceIdsC.matchStateText;
                StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
                if (stateText != null) {
                    id = ResourceIdsC.matchText;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // rootLayout is passed twice, filling both the root and the content field
                        // with one object.
                        return new DialogMatchGameRoomBinding(rootLayout, rootLayout, imageView, svgaImageView, stateText, textView);
                    }
                }
            }
        }
        // id still holds the last id tried. For example, if matchStateText is the first view
        // absent, the message ends with that resource's name rather than the ids found before it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
