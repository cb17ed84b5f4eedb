/*
 * Inflates the hand-hold success dialog layout and looks up its six named views, returning them
 * with the LinearLayout root for the dialog to fill. Both inflate overloads end in bind, which
 * checks each id in turn and fails with the name of the first one it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.dranolor.dranolor_api.R;

/** View binding of layout dialog_hand_hold_success (root LinearLayout), with the views HandHoldSuccessDialog reads. */
public final class DialogHandHoldSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInitiatorAvatar;

  @NonNull
  public final TextView tvInitiatorNickname;

  @NonNull
  public final ImageView ivReceiverAvatar;

  @NonNull
  public final TextView tvReceiverNickname;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Takes views in the same order bind passes them; the two ImageViews and four TextViews share
   * types, so a swapped argument would still compile.
   */
  private DialogHandHoldSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInitiatorAvatar, @NonNull TextView tvInitiatorNickname, @NonNull ImageView ivReceiverAvatar, @NonNull TextView tvReceiverNickname, @NonNull TextView tvBenefit, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivInitiatorAvatar = ivInitiatorAvatar;
    this.tvInitiatorNickname = tvInitiatorNickname;
    this.ivReceiverAvatar = ivReceiverAvatar;
    this.tvReceiverNickname = tvReceiverNickname;
    this.tvBenefit = tvBenefit;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandHoldSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandHoldSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned root is the layout's own view, then attaches it
    // by hand; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_hand_hold_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandHoldSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view;
    // e.g. if only the receiver avatar is absent, the first two lookups pass and id stays
    // hand_hold_success_receiver_avatar.
    missingId: {
      id = R.id.hand_hold_success_initiator_avatar;
      // findChildViewById searches below rootView, and its generic result is cast on assignment,
      // so a view of the wrong type throws ClassCastException instead of reaching the null check.
      ImageView ivInitiatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInitiatorAvatar == null) {
        break missingId;
      }

      id = R.id.hand_hold_success_initiator_nickname;
      TextView tvInitiatorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiatorNickname == null) {
        break missingId;
      }

      id = R.id.hand_hold_success_receiver_avatar;
      ImageView ivReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.hand_hold_success_receiver_nickname;
      TextView tvReceiverNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNickname == null) {
        break missingId;
      }

      id = R.id.hand_hold_success_benefit;
      TextView tvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.hand_hold_success_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogHandHoldSuccessBinding((LinearLayout) rootView, ivInitiatorAvatar, tvInitiatorNickname, ivReceiverAvatar, tvReceiverNickname, tvBenefit, btnConfirm);
    }
    // getResourceName gives the package:type/entry form, so the message carries the readable id
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

