/*
 * Binds the connect-mic tip layout: inflate builds it from
 * ResourceIds2.publicLiveDialogConnectMicTip and bind resolves a button, two images and a text
 * view under a ConstraintLayout root. Lookups run in a fixed order and stop at the first missing
 * view. That view's resource name is then reported in a NullPointerException.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Each field is final, non-null and set only by the constructor, so a binding never points at a
 * partly resolved layout.
 */
public final class PublicLiveDialogConnectMicTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView tipText;

  public PublicLiveDialogConnectMicTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView iconView, @NonNull ImageView arrowIcon,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.iconView = iconView;
    this.arrowIcon = arrowIcon;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached so the parent's layout params still apply, and it is added
   * afterwards only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static PublicLiveDialogConnectMicTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveDialogConnectMicTip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogConnectMicTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the constant that
    // failed; only a full run reaches the return.
    missingId: {
      // The confirm button is located through the trackMomentClick constant, not a dedicated
      // button id.
      id = DranoLorApiConstants.trackMomentClick;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iconViewId;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.arrowIconId;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tipTextId;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws
      // ClassCastException after all four children were found.
      return new PublicLiveDialogConnectMicTipBinding((ConstraintLayout) rootView, confirmButton,
          iconView, arrowIcon, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
