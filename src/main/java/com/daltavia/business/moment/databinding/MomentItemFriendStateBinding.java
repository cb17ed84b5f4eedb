/*
 * Collects the child views of a friend-state list item into typed fields so callers avoid repeated
 * lookups. inflate builds the layout without attaching it, adds it to the parent on request, then
 * passes the root to bind. bind finds nine required children under the root and hands them, with
 * the root, to the constructor. A missing child stops binding with an exception, so a returned
 * binding has every field set.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView;

/**
 * Instances come from bind on an already inflated root. The fields are final, so a binding stays
 * tied to the exact views it was built with.
 */
public final class MomentItemFriendStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarCircleView avatar;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final AvatarCircleView secondAvatar;

  @NonNull
  public final View footer;

  public MomentItemFriendStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarCircleView avatar, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull TextView text,
      @NonNull StateTextView stateText, @NonNull AvatarCircleView secondAvatar,
      @NonNull View footer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.text = text;
    this.stateText = stateText;
    this.secondAvatar = secondAvatar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentItemFriendStateBinding bind(@NonNull View rootView) {
    // i is set to each ID just before its lookup, so when a check fails, the exception below names
    // that exact view. For example, if the avatar is found but the first image is not, i is
    // friend_state_first_image at the throw.
    int i = ResourceIds.friend_state_avatar;
    AvatarCircleView avatar = (AvatarCircleView) ViewBindings.findChildViewById(rootView, i);
    if (avatar != null) {
      i = ResourceIds.friend_state_first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
      if (firstImage != null) {
        i = ResourceIds.friend_state_second_image;
        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (secondImage != null) {
          i = ResourceIds.friend_state_first_layout;
          RelativeLayout firstLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
          if (firstLayout != null) {
            i = ResourceIds.friend_state_second_layout;
            RelativeLayout secondLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (secondLayout != null) {
              i = ResourceIds.friend_state_text;
              TextView text = (TextView) ViewBindings.findChildViewById(rootView, i);
              if (text != null) {
                i = ResourceIds.friend_state_state_text;
                StateTextView stateText = (StateTextView) ViewBindings.findChildViewById(rootView, i);
                if (stateText != null) {
                  i = ResourceIds.friend_state_second_avatar;
                  AvatarCircleView secondAvatar = (AvatarCircleView) ViewBindings.findChildViewById(rootView, i);
                  if (secondAvatar != null) {
                    i = ResourceIds.friend_state_footer;
                    View footer = ViewBindings.findChildViewById(rootView, i);
                    if (footer != null) {
                      // The root is cast to ConstraintLayout, so a root of another type fails with
                      // ClassCastException even when every child exists.
                      return new MomentItemFriendStateBinding((ConstraintLayout) rootView, avatar, firstImage, secondImage, firstLayout, secondLayout, text, stateText, secondAvatar, footer);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returns null. getResourceName turns the stored ID into a readable
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  @NonNull
  public static MomentItemFriendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // decision to attach stays with the flag below.
    View root = inflater.inflate(LayoutIds.moment_item_friend_state, parent, false);
    // parent is dereferenced on this path, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
