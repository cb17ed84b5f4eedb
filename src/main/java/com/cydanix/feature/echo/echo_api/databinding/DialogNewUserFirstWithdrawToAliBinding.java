/*
 * Binds the dialogNewUserFirstWithdrawToAli layout: a ConstraintLayout root, an ImageView, two
 * FrameLayouts, a StateTextView and four TextViews. inflate builds the tree and hands it to bind.
 * bind casts the root, then resolves the eight children one after another. Each lookup runs only
 * if the previous one succeeded, so the first missing view ends the chain with a
 * NullPointerException carrying its resource name. rootLayout and contentLayout both refer to the
 * root view.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import resid.LayoutResIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogNewUserFirstWithdrawToAliBinding implements ViewBinding {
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
     * 顶部帧 - 帧布局
     */
    public final @NonNull FrameLayout topFrame;
    
    /**
     * 底部帧 - 帧布局
     */
    public final @NonNull FrameLayout bottomFrame;
    
    /**
     * 状态文本 - 状态文本视图
     */
    public final @NonNull StateTextView stateText;
    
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
     * 动作文本 - 文本视图
     */
    public final @NonNull TextView actionText;

    public DialogNewUserFirstWithdrawToAliBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView, @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull StateTextView stateText, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView actionText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.stateText = stateText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.actionText = actionText;
    }

    /**
     * 获取根布局
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull DialogNewUserFirstWithdrawToAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent.
        // The explicit addView then attaches it only when asked.
        View root = inflater.inflate(LayoutResIds.dialogNewUserFirstWithdrawToAli, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogNewUserFirstWithdrawToAliBinding bind(@NonNull View rootView) {
        // 根布局映射
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        // 依次查找子视图，缺失时抛出异常
        int id = ResourceIdsC.newUserImage;
        // newUserImage is also the first id DialogNewUserRedPacketBinding looks up, so both
        // layouts must define a view with this id for bind to succeed.
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ResourceIdsC.withdrawTopFrame;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame != null) {
                id = ResourceIdsC.withdrawBottomFrame;
                FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
                if (bottomFrame != null) {
                    id = ResourceIdsC.withdrawStateText;
                    StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
                    if (stateText != null) {
                        // titleText comes from newUserTitleText. The red packet binding reads this
                        // same id into its buttonText field.
                        id = ResourceIdsC.newUserTitleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = ResourceIdsC.withdrawSubtitleText;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // amountText comes from newUserInfoText. The red packet binding
                                // stores this id's view as descText.
                                id = ResourceIdsC.newUserInfoText;
                                TextView amountText = ViewBindings.findChildViewById(rootView, id);
                                if (amountText != null) {
                                    id = ResourceIdsC.withdrawActionText;
                                    TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        // The constructor is reached only when all eight lookups
                                        // return non-null. rootLayout fills both the root and
                                        // content slots.
                                        return new DialogNewUserFirstWithdrawToAliBinding(rootLayout, rootLayout, imageView, topFrame, bottomFrame, stateText, titleText, subtitleText, amountText, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried. For example, if every view except the one under
        // withdrawActionText is found, the message names withdrawActionText.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
