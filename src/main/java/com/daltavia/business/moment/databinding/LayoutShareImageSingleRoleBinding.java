/*
 * Binds a single-image share layout rooted at a ConstraintLayout to one image view, one frame and
 * two text views. bind resolves the four children by id in a fixed order. It passes them to the
 * constructor when all exist and otherwise throws a NullPointerException for the first id that was
 * not found.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShareImageSingleRoleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final FrameLayout frame1;

  /**
   * text1 is filled from relationText and text2 from roleText, while frame1 uses singleFrame.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public LayoutShareImageSingleRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull FrameLayout frame1, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.frame1 = frame1;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup runs over rootView's children only, and the result is cast to the local's declared
   * type. A wrongly typed child therefore surfaces as ClassCastException rather than as a missing
   * view.
   */
  @NonNull
  public static LayoutShareImageSingleRoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.singleFrame;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = ResourceIds.relationText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.roleText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutShareImageSingleRoleBinding((ConstraintLayout) rootView, image1, frame1,
          text1, text2);
    }
    // If image1 and singleFrame are present but relationText is not, id holds relationText here
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
