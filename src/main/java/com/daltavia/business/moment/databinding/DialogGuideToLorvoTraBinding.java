/*
 * Holds typed references to the ConstraintLayout root and three ImageViews of one dialog layout.
 * inflate builds the view tree and hands its root to bind. bind looks up each image by id and
 * either returns a binding holding all three or throws NullPointerException naming the first id it
 * could not find. getRoot returns the same view that bind received.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGuideToLorvoTraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  public DialogGuideToLorvoTraBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree) {
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuideToLorvoTraBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id
    // holding the id that failed, for the message below; reaching the return means all three
    // images were found.
    missingId: {
      id = ResourceIds.lorvoTraGuideImageOne;
      ImageView imageOne = ViewBindings.findChildViewById(view, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraGuideImageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(view, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraGuideImageThree;
      ImageView imageThree = ViewBindings.findChildViewById(view, id);
      if (imageThree == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a view that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      return new DialogGuideToLorvoTraBinding((ConstraintLayout) view, imageOne, imageTwo,
          imageThree);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGuideToLorvoTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflated root gets its layout params, but attaching is done by hand
    // so that bind receives the root itself; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(LayoutIds.dialogGuideToLorvoTra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
