/*
 * Binds the bottom menu dialog layout. inflate builds the layout and passes its root to bind,
 * which finds the menu view by id and then builds the binding. The container field is not looked
 * up; it is the root itself, cast to FrameLayout. A missing menu view makes bind throw a
 * NullPointerException naming its id.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * 底部菜单弹框样式
 */
public final class UikitDialogBottomMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateLinearLayout menuLayout;

  @NonNull
  public final FrameLayout containerLayout;

  public UikitDialogBottomMenuBinding(@NonNull FrameLayout rootView,
      @NonNull StateLinearLayout menuLayout, @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no one-argument overload; parent must be non-null when attachToParent is true,
   * since addView is called on it.
   */
  @NonNull
  public static UikitDialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.uikit_dialog_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitDialogBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block early keeps the id of the missing view for the error below.
    missingId: {
      id = ViewIds.menu_layout;
      StateLinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // Same object as rootView, so changes made through either field affect one view.
      FrameLayout containerLayout = (FrameLayout) rootView;

      return new UikitDialogBottomMenuBinding((FrameLayout) rootView, menuLayout, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
