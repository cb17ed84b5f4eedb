/*
 * Binds a layout holding one image and one description text under a ConstraintLayout root to final
 * fields. inflate builds the tree and delegates to bind. bind finds both children by ID and
 * returns the binding, or throws naming the ID that was missing.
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
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogThreeLivePlayDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public DialogThreeLivePlayDescBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThreeLivePlayDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately, through
    // addView.
    View root = inflater.inflate(ResourceIds2.dialog_three_live_play_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThreeLivePlayDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = DranoLorApiConstants.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The textView field is filled from desc_text, so the field name does not follow the ID.
      id = DranoLorApiConstants.desc_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both children were found; the root itself must be a ConstraintLayout, or this cast throws.
      return new DialogThreeLivePlayDescBinding((ConstraintLayout) rootView, imageView, textView);
    }
    // Reached only after a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
