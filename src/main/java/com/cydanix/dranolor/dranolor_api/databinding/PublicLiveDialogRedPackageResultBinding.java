/*
 * Binds the public_live_dialog_red_package_result layout. inflate creates the view tree and hands
 * it to bind, which casts the root to ConstraintLayout, then looks up six children by id in a
 * fixed order and throws on the first one missing. The root, ivClose, the two money texts,
 * tvSubmit and tvTitle are kept as fields; tvMoneyPrefix is only checked for presence.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;

public final class PublicLiveDialogRedPackageResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAccountMoney;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind passes the same object as rootView and root. The root and tvMoneyPrefix arguments are
   * accepted but not stored.
   */
  public PublicLiveDialogRedPackageResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView ivClose,
      @NonNull TextView tvAccountMoney, @NonNull TextView tvMoney,
      @NonNull TextView tvMoneyPrefix, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAccountMoney = tvAccountMoney;
    this.tvMoney = tvMoney;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogRedPackageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params generated by
    // parent without attaching it. A true attachToParent therefore needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.public_live_dialog_red_package_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogRedPackageResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_account_money;
      TextView tvAccountMoney = rootView.findViewById(id);
      if (tvAccountMoney == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // If tv_money and tv_money_prefix were both absent, the break at tv_money stops the search
      // there, and only that id is reported.
      id = R.id.tv_money_prefix;
      TextView tvMoneyPrefix = rootView.findViewById(id);
      if (tvMoneyPrefix == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PublicLiveDialogRedPackageResultBinding((ConstraintLayout) rootView, root, ivClose,
          tvAccountMoney, tvMoney, tvMoneyPrefix, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
