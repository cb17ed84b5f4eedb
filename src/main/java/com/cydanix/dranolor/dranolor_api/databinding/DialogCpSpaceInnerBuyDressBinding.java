/*
 * Turns the CP-space buy-dress layout into typed fields: inflate builds the view tree and bind
 * looks up iv_close, tv_cost, flexbox_dress and layout_buy in that order. It stores them with the
 * ConstraintLayout root, and the error it raises names the earliest id that is not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.dranolor.dranolor_api.R;
import com.google.android.flexbox.FlexboxLayout;

/** Typed views of layout/dialog_cp_space_inner_buy_dress.xml; binding fails when one of them is missing. */
public final class DialogCpSpaceInnerBuyDressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCost;

  /**
   * flexboxDress is a FlexboxLayout from the flexbox library, so the view under flexbox_dress must
   * be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout flexboxDress;

  @NonNull
  public final LinearLayout layoutBuy;

  private DialogCpSpaceInnerBuyDressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCost, @NonNull FlexboxLayout flexboxDress, @NonNull LinearLayout layoutBuy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCost = tvCost;
    this.flexboxDress = flexboxDress;
    this.layoutBuy = layoutBuy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout width and height get no LayoutParams until the caller
   * adds the view.
   */
  @NonNull
  public static DialogCpSpaceInnerBuyDressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpSpaceInnerBuyDressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand, so bind receives the inflated root,
    // not the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_cp_space_inner_buy_dress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSpaceInnerBuyDressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the failing id for the message
    // below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.flexbox_dress;
      FlexboxLayout flexboxDress = ViewBindings.findChildViewById(rootView, id);
      if (flexboxDress == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      LinearLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      return new DialogCpSpaceInnerBuyDressBinding((ConstraintLayout) rootView, ivClose, tvCost, flexboxDress, layoutBuy);
    }
    // The missing id surfaces as a NullPointerException whose message carries the id's full
    // resource name, not as an inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
