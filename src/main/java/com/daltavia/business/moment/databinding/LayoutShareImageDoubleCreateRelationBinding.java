/*
 * Binds a share-image layout rooted at a ConstraintLayout to two image views, three frames and two
 * text views, held as final fields. bind fetches the seven children by resource id in a fixed
 * order and builds the binding only once all are present. The first absent id ends the search and
 * is reported in a NullPointerException.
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

public final class LayoutShareImageDoubleCreateRelationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final FrameLayout frame3;

  /**
   * text1 is bound to the relationText id and text2 to doubleDescText, not to ids named after the
   * fields.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public LayoutShareImageDoubleCreateRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull FrameLayout frame3, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.frame3 = frame3;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup starts from rootView's children and casts the found view to the local's type. An
   * id attached to a view of another class therefore throws ClassCastException instead of reaching
   * the missing-view path.
   */
  @NonNull
  public static LayoutShareImageDoubleCreateRelationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The sequence fixes which id is reported: if frame2 and relationText are both absent, the
    // message names frame2.
    missingId: {
      id = ResourceIds.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIds.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIds.frame1;
      FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = ResourceIds.frame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = ResourceIds.frame3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = ResourceIds.relationText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.doubleDescText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutShareImageDoubleCreateRelationBinding((ConstraintLayout) rootView, image1,
          image2, frame1, frame2, frame3, text1, text2);
    }
    // The resource name, in the form package:type/entry, identifies which lookup failed even
    // though id itself is only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
