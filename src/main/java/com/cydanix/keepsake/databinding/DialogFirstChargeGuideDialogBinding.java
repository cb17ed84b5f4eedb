/*
 * Binds the first-charge guide dialog layout to typed fields: inflate loads the layout and passes
 * its root to bind, which finds the five required children one by one and only then builds the
 * binding. getRoot returns the layout's top ConstraintLayout, and the public fields give the page,
 * charge, close and help images and the countdown text. If any child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.cydanix.keepsake.databinding;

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

import com.fennevik.R;

/**
 * Binding of the first-charge guide dialog (page image, charge, close and help images, countdown
 * text).
 */
public final class DialogFirstChargeGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPageImage;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final TextView tvCountDown;

  private DialogFirstChargeGuideDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPageImage,
      @NonNull ImageView ivCharge, @NonNull ImageView ivClose, @NonNull ImageView ivHelp, @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivPageImage = ivPageImage;
    this.ivCharge = ivCharge;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, since LayoutInflater would otherwise
    // return the parent rather than this layout's root; parent is still passed so the root gets
    // its layout params, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.dialog_first_charge_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched for, so breaking out of this labelled block on the
    // first missing view leaves that id for the error message; lookups stop there, so if iv_charge
    // and iv_close are both absent only iv_charge is reported.
    missingId: {
      id = R.id.iv_page_image;
      ImageView ivPageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPageImage == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogFirstChargeGuideDialogBinding((ConstraintLayout) rootView, ivPageImage, ivCharge, ivClose, ivHelp, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
