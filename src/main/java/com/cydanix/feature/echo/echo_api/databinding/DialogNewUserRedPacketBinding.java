/*
 * Binds the dialogNewUserRedPacket layout: a ConstraintLayout root, two ImageViews and five
 * TextViews. inflate builds the tree and passes it to bind. bind casts the root, then looks up the
 * seven children in order, nesting each lookup inside the previous success. The first null stops
 * the chain and produces a NullPointerException naming that view's resource. rootLayout and
 * contentLayout both point at the root, so getRoot and contentLayout return the same view.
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

public final class DialogNewUserRedPacketBinding implements ViewBinding {
    /**
     * 根布局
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
     * 红包图像 - 图像视图
     */
    public final @NonNull ImageView redPacketImage;
    
    /**
     * 标题文本 - 文本视图
     */
    public final @NonNull TextView titleText;
    
    /**
     * 标题子文本 - 文本视图
     */
    public final @NonNull TextView subtitleText;
    
    /**
     * 金额文本 - 文本视图
     */
    public final @NonNull TextView amountText;
    
    /**
     * 按钮文本 - 文本视图
     */
    public final @NonNull TextView buttonText;
    
    /**
     * 描述文本 - 文本视图
     */
    public final @NonNull TextView descText;

    public DialogNewUserRedPacketBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView, @NonNull ImageView redPacketImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView buttonText, @NonNull TextView descText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.redPacketImage = redPacketImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.buttonText = buttonText;
        this.descText = descText;
    }

    /**
     * 获取根布局
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull DialogNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for layout params but not attached by the inflater. addView
        // below attaches it only when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.dialogNewUserRedPacket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogNewUserRedPacketBinding bind(@NonNull View rootView) {
        // 根布局映射
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // 依次查找子视图，缺失时抛出异常
        int id = ResourceIdsC.newUserImage;
        // newUserImage is the same id the first-withdraw binding uses for its ImageView, so both
        // layouts must contain a view with this id.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIdsC.redPacketImageView;
            ImageView redPacketImage = ViewBindings.findChildViewById(rootView, id);
            if (redPacketImage != null) {
                id = ResourceIdsC.redPacketTitleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ResourceIdsC.redPacketSubtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ResourceIdsC.redPacketAmountText;
                        TextView amountText = ViewBindings.findChildViewById(rootView, id);
                        if (amountText != null) {
                            // buttonText is read from the newUserTitleText id, and descText below
                            // from newUserInfoText. DialogNewUserFirstWithdrawToAliBinding stores
                            // these same two ids as titleText and amountText, so here the field
                            // names differ from the id names.
                            id = ResourceIdsC.newUserTitleText;
                            TextView buttonText = ViewBindings.findChildViewById(rootView, id);
                            if (buttonText != null) {
                                id = ResourceIdsC.newUserInfoText;
                                TextView descText = ViewBindings.findChildViewById(rootView, id);
                                if (descText != null) {
                                    // Built only after all seven children are found. rootLayout is
                                    // passed for both the root and content fields.
                                    return new DialogNewUserRedPacketBinding(rootLayout, rootLayout, imageView, redPacketImage, titleText, subtitleText, amountText, buttonText, descText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the id of the first failed lookup. For example, if redPacketAmountText
        // is missing, the later ids are never tried and that name is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
