/*
 * Binds the withdraw hand-hold tip dialog layout to typed references for its ConstraintLayout root
 * and five child views. inflate creates the layout from
 * RedpackageLayoutIds.dialogWithdrawHandHoldTip and forwards the root to bind. bind checks each
 * child in turn and only then calls the constructor. The fields are final and set once.
 */
package com.quararo.game.game_redpackage.databinding;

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

import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageViewIds;
import redpackage.invite.RedpackageLayoutIds;
public final class DialogWithdrawHandHoldTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView handTipText;

  @NonNull
  public final ImageView handImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public DialogWithdrawHandHoldTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView handTipText, @NonNull ImageView handImage,
      @NonNull ImageView arrowImage, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.handTipText = handTipText;
    this.handImage = handImage;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawHandHoldTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so a supplied parent can provide layout params, and it is
    // added explicitly only when attachToParent is true.
    View root = inflater.inflate(RedpackageLayoutIds.dialogWithdrawHandHoldTip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawHandHoldTipBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress, so a break out of the labelled block leaves the ID
    // of the missing view for the error message.
    int id;
    missingId: {
      id = RedpackageViewIds.handTipText;
      StateTextView handTipText = ViewBindings.findChildViewById(rootView, id);
      if (handTipText == null) {
        break missingId;
      }

      id = RedpackageViewIds.arrowImage;
      // The field handImage comes from the view with the arrowImage ID.
      ImageView handImage = ViewBindings.findChildViewById(rootView, id);
      if (handImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.footerBinding;
      // The field arrowImage comes from the view with the footerBinding ID.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The title is looked up by handHoldTitleText.
      id = RedpackageViewIds.handHoldTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RedpackageViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's root must be that type or a subclass
      // of it.
      return new DialogWithdrawHandHoldTipBinding((ConstraintLayout) rootView, handTipText,
          handImage, arrowImage, titleText, messageText);
    }
    // Reached only when a lookup returned null; the message carries the resource name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
