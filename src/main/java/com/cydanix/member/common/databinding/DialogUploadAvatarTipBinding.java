/*
 * Gives typed access to the views of the upload-avatar tip dialog layout. The layout holds a close
 * image, nine tip images, a title, five message texts and a confirm text, all under a
 * ConstraintLayout root. inflate builds the view tree from the layout resource and passes its top
 * view to bind. bind looks up each child by id in a fixed order and either builds the binding or
 * throws with the name of the first absent id. All fields are final and set only in the
 * constructor, so a binding keeps pointing at the views it was built with.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class DialogUploadAvatarTipBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind gets it by casting rootView, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * tipImage1 through tipImage9 are filled in the same order their ids are checked in bind.
   */
  @NonNull
  public final ImageView tipImage1;

  @NonNull
  public final ImageView tipImage2;

  @NonNull
  public final ImageView tipImage3;

  @NonNull
  public final ImageView tipImage4;

  @NonNull
  public final ImageView tipImage5;

  @NonNull
  public final ImageView tipImage6;

  @NonNull
  public final ImageView tipImage7;

  @NonNull
  public final ImageView tipImage8;

  @NonNull
  public final ImageView tipImage9;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText1;

  @NonNull
  public final TextView messageText2;

  @NonNull
  public final TextView messageText3;

  @NonNull
  public final TextView messageText4;

  @NonNull
  public final TextView messageText5;

  @NonNull
  public final TextView confirmText;

  /**
   * Stores each view as given and does no checks; bind is the path that makes sure none of them is
   * null before calling this.
   */
  public DialogUploadAvatarTipBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull ImageView tipImage1, @NonNull ImageView tipImage2,
      @NonNull ImageView tipImage3, @NonNull ImageView tipImage4, @NonNull ImageView tipImage5,
      @NonNull ImageView tipImage6, @NonNull ImageView tipImage7, @NonNull ImageView tipImage8,
      @NonNull ImageView tipImage9, @NonNull TextView titleText, @NonNull TextView messageText1,
      @NonNull TextView messageText2, @NonNull TextView messageText3,
      @NonNull TextView messageText4, @NonNull TextView messageText5,
      @NonNull TextView confirmText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.tipImage1 = tipImage1;
    this.tipImage2 = tipImage2;
    this.tipImage3 = tipImage3;
    this.tipImage4 = tipImage4;
    this.tipImage5 = tipImage5;
    this.tipImage6 = tipImage6;
    this.tipImage7 = tipImage7;
    this.tipImage8 = tipImage8;
    this.tipImage9 = tipImage9;
    this.titleText = titleText;
    this.messageText1 = messageText1;
    this.messageText2 = messageText2;
    this.messageText3 = messageText3;
    this.messageText4 = messageText4;
    this.messageText5 = messageText5;
    this.confirmText = confirmText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUploadAvatarTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params. The returned view is
    // then the layout's own top view rather than parent, which bind needs for its ConstraintLayout
    // cast.
    View root = inflater.inflate(LayoutIds.dialogUploadAvatarTip, parent, false);
    // parent is dereferenced here, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated view goes through the same checks as any externally supplied view.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById under rootView. A miss breaks out of the
   * labeled block while id still holds the id being searched for. For example, if the close image
   * and tip images 1 to 3 are found but tip image 4 is absent, id equals avatarTipImage4 at the
   * break, and only that name appears in the exception.
   */
  @NonNull
  public static DialogUploadAvatarTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are absent: only
      // the first one is named.
      id = ViewIds.avatarTipCloseImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage1;
      ImageView tipImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage1 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage2;
      ImageView tipImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage2 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage3;
      ImageView tipImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage3 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage4;
      ImageView tipImage4 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage4 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage5;
      ImageView tipImage5 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage5 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage6;
      ImageView tipImage6 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage6 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage7;
      ImageView tipImage7 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage7 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage8;
      ImageView tipImage8 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage8 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipImage9;
      ImageView tipImage9 = ViewBindings.findChildViewById(rootView, id);
      if (tipImage9 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.avatarTipMessageText1;
      TextView messageText1 = ViewBindings.findChildViewById(rootView, id);
      if (messageText1 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipMessageText2;
      TextView messageText2 = ViewBindings.findChildViewById(rootView, id);
      if (messageText2 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipMessageText3;
      TextView messageText3 = ViewBindings.findChildViewById(rootView, id);
      if (messageText3 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipMessageText4;
      TextView messageText4 = ViewBindings.findChildViewById(rootView, id);
      if (messageText4 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipMessageText5;
      TextView messageText5 = ViewBindings.findChildViewById(rootView, id);
      if (messageText5 == null) {
        break missingId;
      }

      id = ViewIds.avatarTipConfirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a rootView that is not a ConstraintLayout fails
      // here with ClassCastException instead of the missing-view error.
      return new DialogUploadAvatarTipBinding((ConstraintLayout) rootView, closeImage, tipImage1,
          tipImage2, tipImage3, tipImage4, tipImage5, tipImage6, tipImage7, tipImage8, tipImage9,
          titleText, messageText1, messageText2, messageText3, messageText4, messageText5,
          confirmText);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent required view; concat appends the resource name to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
