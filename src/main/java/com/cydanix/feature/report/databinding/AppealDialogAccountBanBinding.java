/*
 * Wraps the account-ban appeal dialog layout in a typed holder of its text, image and layout
 * views. inflate creates the tree from ReportLayouts.appealDialogAccountBan and passes it to bind.
 * bind looks up each required child by id in a fixed order, and it either builds the holder or
 * throws with the first id it could not find.
 */
package com.cydanix.feature.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ReportIds;
import resources.ReportLayouts;
public final class AppealDialogAccountBanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * This is the same object as rootView, because bind passes the cast root view for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  public AppealDialogAccountBanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountText, @NonNull LinearLayout buttonLayout,
      @NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull TextView cancelText,
      @NonNull LinearLayout contentLayout, @NonNull TextView confirmText,
      @NonNull TextView messageText, @NonNull TextView reasonText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.buttonLayout = buttonLayout;
    this.root = root;
    this.iconImage = iconImage;
    this.cancelText = cancelText;
    this.contentLayout = contentLayout;
    this.confirmText = confirmText;
    this.messageText = messageText;
    this.reasonText = reasonText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppealDialogAccountBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflation, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(ReportLayouts.appealDialogAccountBan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppealDialogAccountBanBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each check breaks out of missingId on the first null and skips the remaining lookups;
    // control reaches the return only if all ten children were found.
    missingId: {
      id = ReportIds.dialogAccountText;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) { break missingId; }

      id = ReportIds.dialogButtonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) { break missingId; }

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first two children are found; if either of those is
      // missing, the NullPointerException below comes first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ReportIds.dialogIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) { break missingId; }

      id = ReportIds.dialogCancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) { break missingId; }

      id = ReportIds.dialogContentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) { break missingId; }

      id = ReportIds.dialogConfirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) { break missingId; }

      id = ReportIds.dialogMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) { break missingId; }

      id = ReportIds.dialogReasonText;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) { break missingId; }

      id = ReportIds.dialogTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) { break missingId; }

      id = ReportIds.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) { break missingId; }

      return new AppealDialogAccountBanBinding(root, accountText, buttonLayout, root, iconImage,
          cancelText, contentLayout, confirmText, messageText, reasonText, timeText, titleText);
    }
    // Example: if dialogIconImage is absent, the first two lookups succeed and the third breaks
    // with id set to dialogIconImage. Its resource name then ends the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
