/*
 * Gives typed access to a layout that holds a content FrameLayout and a title bar under a
 * ConstraintLayout root. inflate builds the tree from LayoutIds.TrackNoSelfFamily and hands it to
 * bind. bind finds both children before it constructs the binding, so neither field is ever null.
 * If a child is absent, bind throws with that view's resource name.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.ResourceIdsC;
import app.resid.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class EchoFragmentRecommendFriendRoomsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  public EchoFragmentRecommendFriendRoomsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull UiKitTitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EchoFragmentRecommendFriendRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, is returned and reaches bind.
    View root = inflater.inflate(LayoutIds.TrackNoSelfFamily, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoFragmentRecommendFriendRoomsBinding bind(@NonNull View rootView) {
    int id;
    // contentLayout is looked up before titleBar; when both are missing, the error names
    // friendRoomsContainer, because the first break stops further lookups.
    missingId: {
      id = ResourceIdsC.friendRoomsContainer;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdsC.titleBar;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the top view of the layout has
      // another type.
      return new EchoFragmentRecommendFriendRoomsBinding((ConstraintLayout) rootView,
          contentLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
