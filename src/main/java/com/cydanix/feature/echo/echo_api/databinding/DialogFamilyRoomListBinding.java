/*
 * Holds direct references to the views of the dialogFamilyRoomList layout: a StateConstraintLayout
 * root, a RecyclerView and two TextViews. inflate builds the view tree and hands it to bind. bind
 * resolves the three children by id in a fixed order and throws NullPointerException naming the
 * first one it cannot find. Callers then reach the views through the final fields, and the root
 * through getRoot.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import resid.LayoutResIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public final class DialogFamilyRoomListBinding implements ViewBinding {
    /**
     * 根布局 - 状态约束布局
     */
    public final @NonNull StateConstraintLayout rootLayout;
    
    /**
     * 房间列表 - 集合列表视图
     */
    public final @NonNull RecyclerView recyclerView;
    
    /**
     * 标题文本 - 文本视图
     */
    public final @NonNull TextView titleText;
    
    /**
     * 确认文本 - 文本视图
     */
    public final @NonNull TextView confirmText;

    public DialogFamilyRoomListBinding(@NonNull StateConstraintLayout rootLayout, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.confirmText = confirmText;
    }

    /**
     * 获取根布局 - 状态约束布局
     */
    @Override
    public @NonNull StateConstraintLayout getRoot() {
        return rootLayout;
    }

    public static @NonNull DialogFamilyRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added to it. Adding happens only when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.dialogFamilyRoomList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DialogFamilyRoomListBinding bind(@NonNull View rootView) {
        // 依次查找子视图，缺失时抛出异常
        int id = ResourceIdsC.roomRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ResourceIdsC.familyTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ResourceIdsC.familyConfirmText;
                TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                // The root is cast only after all three children are found. A root of another type
                // therefore shows up as a ClassCastException, not as the missing-view error.
                if (confirmText != null) {
                    // 根布局映射
                    return new DialogFamilyRoomListBinding((StateConstraintLayout) rootView, recyclerView, titleText, confirmText);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // the name shown in the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
