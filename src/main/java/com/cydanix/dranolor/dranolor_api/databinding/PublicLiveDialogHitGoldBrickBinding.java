/*
 * Binds the public_live_dialog_hit_gold_brick layout. inflate creates the view tree and passes it
 * to bind, which looks up five child views by id and throws on the first one that is absent. Only
 * the root, ivClose and tvHit become fields; the other views are checked for presence but not
 * kept.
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

public final class PublicLiveDialogHitGoldBrickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHit;

  /**
   * bind passes the same object as rootView and root. The ivGoldBrick, layoutContent and tvTitle
   * arguments are accepted but not stored.
   */
  public PublicLiveDialogHitGoldBrickBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView ivClose, @NonNull ImageView ivGoldBrick,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvHit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvHit = tvHit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogHitGoldBrickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. A true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.public_live_dialog_hit_gold_brick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogHitGoldBrickBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      // id is set before each lookup, so a break leaves it holding the first missing view's id,
      // checked in this order.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gold_brick;
      ImageView ivGoldBrick = rootView.findViewById(id);
      if (ivGoldBrick == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_hit;
      TextView tvHit = rootView.findViewById(id);
      if (tvHit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PublicLiveDialogHitGoldBrickBinding((ConstraintLayout) rootView, root, ivClose,
          ivGoldBrick, layoutContent, tvHit, tvTitle);
    }
    // getResourceName turns the integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
