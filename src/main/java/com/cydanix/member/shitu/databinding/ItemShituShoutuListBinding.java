/*
 * Binds the item_shitu_shoutu_list layout to typed fields for ten child views plus the root.
 * Callers either inflate, which creates the tree and delegates to bind, or call bind on a tree
 * they already hold. bind resolves each id in sequence and stops at the first one missing,
 * reporting it by resource name. getRoot then exposes the ConstraintLayout root, for example to
 * hand to a list adapter as the item view.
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

public final class ItemShituShoutuListBinding implements ViewBinding {
  /**
   * Set from bind's cast of the root view. A layout whose root is not a ConstraintLayout fails at
   * that cast.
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
  public final StateTextView actionButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final StateTextView statusButton;

  @NonNull
  public final TextView titleText;

  /**
   * Stores references without lookup or validation. Direct callers must pass views that actually
   * belong to rootView's tree.
   */
  public ItemShituShoutuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView avatarImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView nameText,
      @NonNull StateTextView actionButton, @NonNull TextView timeText,
      @NonNull StateTextView statusButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.timeText = timeText;
    this.statusButton = statusButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShituShoutuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item root and still applies parent's layout params.
    // Attachment is handled by the following branch.
    View root = inflater.inflate(LayoutIds.item_shitu_shoutu_list, parent, false);
    // Passing true with a null parent fails at addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShituShoutuListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. After a break, id
    // still holds the id that failed, because it is set just before each search.
    missingId: {
      id = ResourceIds.frameLayout;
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

      id = ResourceIds.actionButton;
      StateTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.statusButton;
      StateTextView statusButton = ViewBindings.findChildViewById(rootView, id);
      if (statusButton == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reachable once all ten views were found, so every field passed here is non-null.
      return new ItemShituShoutuListBinding((ConstraintLayout) rootView, frameLayout,
          avatarImage, badgeImage, leftLayout, rightLayout, nameText, actionButton, timeText,
          statusButton, titleText);
    }
    // The resource name, not the raw integer, goes into the message, so the failing entry is
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps a half-built binding from escaping. A caller that catches this gets
    // no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
