/*
 * Binds the moment_dialog_becom_close_friend layout, whose FrameLayout root holds a confirm
 * button, a close icon, avatar and badge images, a ConstraintLayout and title and description
 * texts. inflate creates the tree and passes it to bind. bind resolves all seven children by id
 * and builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package com.daltavia.feature.moment.friend.databinding;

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

import resources2.LayoutRes2;
import resources2.WidgetRes;

public final class MomentDialogBecomCloseFriendBinding implements ViewBinding {
  /**
   * The same object getRoot returns: the dialog layout's top-level FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  /**
   * Assigns the views as given without checking them; bind is where a missing child is caught.
   */
  public MomentDialogBecomCloseFriendBinding(@NonNull FrameLayout rootView,
      @NonNull StateTextView confirmButton, @NonNull ImageView closeIcon,
      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDialogBecomCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes2.moment_dialog_becom_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDialogBecomCloseFriendBinding bind(@NonNull View rootView) {
    // id keeps the lookup that failed when the block is left early
    int id;
    // The seven lookups run in field order: confirmButton, closeIcon, avatarImage, badgeImage,
    // contentLayout, titleText, descText. The first null breaks out, so if only badgeImage and
    // descText are absent, the exception names badgeImage. Moving a lookup changes which id is
    // reported when several are missing, not whether bind succeeds.
    missingId: {
      id = WidgetRes.confirmButton;
      StateTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = WidgetRes.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = WidgetRes.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = WidgetRes.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = WidgetRes.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = WidgetRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = WidgetRes.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException after all seven children have been found.
      return new MomentDialogBecomCloseFriendBinding((FrameLayout) rootView, confirmButton,
          closeIcon, avatarImage, badgeImage, contentLayout, titleText, descText);
    }
    // getResourceName maps the id left by the failed lookup to its full resource name for the
    // message. If the id did not belong to any resource, this call would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
