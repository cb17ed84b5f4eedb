/*
 * Binds a ConstraintLayout-rooted layout with an image view and two text views to typed fields,
 * exposing the root as both rootView and contentLayout. inflate builds the tree from
 * ResourceIds2.public_live_activity_view and passes it to bind. bind casts the root first, then
 * looks up the three children, throwing NullPointerException naming the first missing id.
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

public final class PublicLiveActivityViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public PublicLiveActivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters during inflation; the root is attached only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PublicLiveActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike most bindings here, this one checks the root type before any child.
   */
  @NonNull
  public static PublicLiveActivityViewBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException before any child
    // lookup runs.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run as activity_image, activity_text_one, activity_text_two, and the first null
    // result breaks to the error path with its id.
    missingId: {
      id = DranoLorApiConstants.activity_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.activity_text_one;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.activity_text_two;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and contentLayout, so the two fields always
      // point at one view.
      return new PublicLiveActivityViewBinding(contentLayout, contentLayout, imageView,
          textView1, textView2);
    }
    // Reached only through a break, so id is always the id of a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
