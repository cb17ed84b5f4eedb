/*
 * Binds a ConstraintLayout root with an ImageView and three TextViews, inflated from
 * friend_live_item_background_select_upload. It uses the same four ids as
 * DranoLorItemBackgroundSelectBinding. inflate builds the layout and passes it to bind. bind
 * checks the children in order, then returns the binding or throws on the first id it cannot find.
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

public final class DranoLorItemBackgroundSelectUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Fields are stored as given with no checks; bind is where absent children are detected.
   */
  public DranoLorItemBackgroundSelectUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorItemBackgroundSelectUploadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set the root's layout params, while addView below
    // performs the optional attach.
    View root = inflater.inflate(ResourceIds2.friend_live_item_background_select_upload, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorItemBackgroundSelectUploadBinding bind(@NonNull View rootView) {
    // The labelled block is left with the id of the first missing view.
    int id;
    // If backgroundImage is missing, the first lookup fails and the message names backgroundImage
    // without any of the three TextViews being searched.
    missingId: {
      id = DranoLorApiConstants.backgroundImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.backgroundText1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.backgroundText2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.backgroundText3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // A ClassCastException results if the root view is not a ConstraintLayout.
      return new DranoLorItemBackgroundSelectUploadBinding((ConstraintLayout) rootView, imageView,
          textView1, textView2, textView3);
    }
    // Only a break leads here; the resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
