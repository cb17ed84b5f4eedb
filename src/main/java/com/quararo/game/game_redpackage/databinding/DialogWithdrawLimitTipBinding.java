/*
 * Exposes the withdraw-limit tip dialog layout as an object of typed references: a
 * StateConstraintLayout root and seven children. inflate builds the layout from
 * RedpackageLayoutIds.dialogWithdrawLimitTip and passes it to bind. bind resolves each child in
 * sequence and fails fast on the first missing one. The three StateTextView fields and the
 * StateConstraintLayout root come from the project's UI kit.
 */
package com.quararo.game.game_redpackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageViewIds;
import redpackage.invite.RedpackageLayoutIds;
public final class DialogWithdrawLimitTipBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final StateTextView limitText;

  @NonNull
  public final StateTextView confirmText;

  @NonNull
  public final StateTextView cancelText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  public DialogWithdrawLimitTipBinding(@NonNull StateConstraintLayout rootView,
      @NonNull StateTextView limitText, @NonNull StateTextView confirmText,
      @NonNull StateTextView cancelText, @NonNull View divider, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView amountText) {
    this.rootView = rootView;
    this.limitText = limitText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawLimitTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually gives the root the parent's layout params
    // without the inflater adding it. The binding always receives the inflated root itself.
    View root = inflater.inflate(RedpackageLayoutIds.dialogWithdrawLimitTip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawLimitTipBinding bind(@NonNull View rootView) {
    // Only the most recent assignment to id survives a break. The thrown message therefore always
    // names the first view in this sequence that could not be found.
    int id;
    missingId: {
      id = RedpackageViewIds.limitText;
      // limitText must be a StateTextView. The lookup result is assigned to that type, so a view
      // of another class under this ID fails with ClassCastException rather than the missing-view
      // error.
      StateTextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = RedpackageViewIds.confirmText;
      StateTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = RedpackageViewIds.cancelText;
      StateTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // divider and contentLayout use the limit-prefixed IDs limitDivider and limitContentLayout.
      id = RedpackageViewIds.limitDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = RedpackageViewIds.limitContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The title is looked up under limitTitleText.
      id = RedpackageViewIds.limitTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // amountText is read from the view with the messageText ID.
      id = RedpackageViewIds.messageText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The constructor runs only after all seven children are non-null. The root itself is cast
      // to StateConstraintLayout, which throws if the layout's root is another type.
      return new DialogWithdrawLimitTipBinding((StateConstraintLayout) rootView, limitText,
          confirmText, cancelText, divider, contentLayout, titleText, amountText);
    }
    // For example, if cancelText is missing, limitText and confirmText are found, the search
    // stops, and the message names the cancelText resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
