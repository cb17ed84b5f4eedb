/*
 * Holds the views of the logout layout: a ConstraintLayout root and one ImageView, which is looked
 * up by MemberInfoIds.onSurfaceTouch and stored as logoView. inflate builds the view tree and
 * passes it to bind, which fails fast when the image view is absent.
 */
package com.cydanix.member.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import member.route.LayoutIds;
import member.route.MemberInfoIds;

public final class FragmentMemberLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  public FragmentMemberLogoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoView) {
    this.rootView = rootView;
    this.logoView = logoView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps the root as the
    // returned view; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.fragmentMemberLogout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // with id still set.
    missingId: {
      id = MemberInfoIds.onSurfaceTouch;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMemberLogoutBinding((ConstraintLayout) rootView, logoView);
    }
    // Converts the numeric id to its resource name so that the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
