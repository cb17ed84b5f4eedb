/*
 * Holds typed references to the views of the friend-list invite item: a ConstraintLayout root, a
 * UiKitSVGAImageView and a TextView. inflate builds the tree from
 * LayoutIds.itemTtFriendListInviteNew and hands the root to bind. bind resolves each child in a
 * fixed order, stops at the first one that is missing and throws naming it; otherwise it wraps all
 * three views in a new binding.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class ItemTtFriendListInviteNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitSVGAImageView inviteImage;

  @NonNull
  public final TextView inviteText;

  public ItemTtFriendListInviteNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitSVGAImageView inviteImage, @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.inviteImage = inviteImage;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtFriendListInviteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and handed to
    // bind; the root is added to parent afterwards only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.itemTtFriendListInviteNew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTtFriendListInviteNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in order and each one overwrites id first. If both children are missing, the
      // break happens here, so the message names inviteImage and never reaches inviteText.
      id = ResourceIdsC.inviteImage;
      UiKitSVGAImageView inviteImage = ViewBindings.findChildViewById(rootView, id);
      if (inviteImage == null) {
        break missingId;
      }

      id = ResourceIdsC.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; rootView must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemTtFriendListInviteNewBinding((ConstraintLayout) rootView, inviteImage,
          inviteText);
    }
    // id holds whichever lookup failed last, so getResourceName reports that view's name in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
