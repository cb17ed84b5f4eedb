/*
 * Binds a share-image layout rooted at a ConstraintLayout to one image view, one frame and two
 * text views. bind looks up the four children by id in order. It either constructs the binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class LayoutShareImageSingleBirthdayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  /**
   * frame1 comes from the singleFrame id, text1 from birthdayText and text2 from birthdayDescText.
   */
  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  public LayoutShareImageSingleBirthdayBinding(@NonNull ConstraintLayout rootView,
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
   * Only children of rootView are searched. A found view whose class does not match the local's
   * type throws ClassCastException at assignment, and a root that is not a ConstraintLayout fails
   * at the final cast.
   */
  @NonNull
  public static LayoutShareImageSingleBirthdayBinding bind(@NonNull View rootView) {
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

      id = ResourceIds.birthdayText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ResourceIds.birthdayDescText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      return new LayoutShareImageSingleBirthdayBinding((ConstraintLayout) rootView, image1, frame1,
          text1, text2);
    }
    // Reached only by a break, with id still holding the failed lookup's value; for example, it
    // holds singleFrame when image1 exists but the frame does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
