/*
 * Ties the views of the item_shitu_my_send layout to typed final fields, so callers reach fourteen
 * child views without repeated lookups. inflate builds the view tree and hands its root to bind.
 * bind looks up each required child by resource id in a fixed order, then either constructs the
 * binding or throws, naming the first absent id. The constructor only stores references, and
 * getRoot returns the ConstraintLayout that bind cast the root to. The static methods keep no
 * state, and each binding stays tied to the one view tree it was built from.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemShituMySendBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StateTextView replyButton;

  @NonNull
  public final StateTextView stateButton;

  @NonNull
  public final StateTextView actionButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final StateTextView contentButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final StateTextView moreButton;

  @NonNull
  public final TextView titleText;

  /**
   * Only assigns the given views and checks nothing at run time. bind is the path that makes sure
   * each view is non-null and found under the same root.
   */
  public ItemShituMySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView nameText,
      @NonNull StateTextView replyButton, @NonNull StateTextView stateButton,
      @NonNull StateTextView actionButton, @NonNull TextView countText,
      @NonNull StateTextView contentButton, @NonNull TextView timeText,
      @NonNull StateTextView moreButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.nameText = nameText;
    this.replyButton = replyButton;
    this.stateButton = stateButton;
    this.actionButton = actionButton;
    this.countText = countText;
    this.contentButton = contentButton;
    this.timeText = timeText;
    this.moreButton = moreButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShituMySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated root itself rather than the
    // parent while parent still supplies layout params. Attaching, when asked for, is done by hand
    // below.
    View root = inflater.inflate(LayoutIds.item_shitu_my_send, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShituMySendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    // Each lookup below breaks out of this labelled block on its first null, skipping the
    // constructor and falling through to the throw. Checks run in field order, so if both
    // avatarImage and titleText were absent the message would name avatarImage only.
    missingId: {
      id = ResourceIds.frameLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIds.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.replyButton;
      StateTextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = ResourceIds.stateButton;
      StateTextView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.contentButton;
      StateTextView contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.moreButton;
      StateTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed.
      return new ItemShituMySendBinding((ConstraintLayout) rootView, frameLayout, avatarImage,
          badgeImage, leftLayout, rightLayout, nameText, replyButton, stateButton, actionButton,
          countText, contentButton, timeText, moreButton, titleText);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // An id unknown to these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding means every field of any returned binding
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
