/*
 * Binds a layout whose ConstraintLayout root holds two images. inflate builds it from
 * ResourceIds2.dialogJuniorCpPkResultWin and defers to bind. bind must find the firstImage and
 * secondImage children, in that order, before it constructs the binding; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Uses the same DranoLorApiConstants.firstImage id that DialogJuniorCpPkResultWin3Binding binds to
 * its field named imageView.
 */
public final class DialogJuniorCpPkResultWinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public DialogJuniorCpPkResultWinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJuniorCpPkResultWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the root as the return value while parent still supplies
    // its layout parameters. addView follows only if attachToParent is true.
    View root = inflater.inflate(ResourceIds2.dialogJuniorCpPkResultWin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJuniorCpPkResultWinBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = DranoLorApiConstants.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new DialogJuniorCpPkResultWinBinding((ConstraintLayout) rootView, firstImage,
          secondImage);
    }
    // id holds the constant of the lookup that failed. A layout that lacks only secondImage
    // therefore yields a message naming that resource, not firstImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
