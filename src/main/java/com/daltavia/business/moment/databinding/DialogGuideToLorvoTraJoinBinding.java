/*
 * Binds a dialog layout whose ConstraintLayout root holds one ImageView and three TextViews, all
 * required. inflate creates the tree and passes its root to bind. bind finds the image and then
 * the three texts in order, and returns a binding only when all four are found. Otherwise it
 * throws NullPointerException naming the first id it failed on, so a tree lacking both the image
 * and textTwo reports the image.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

public final class DialogGuideToLorvoTraJoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  public DialogGuideToLorvoTraJoinBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageOne, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree) {
    this.rootLayout = rootLayout;
    this.imageOne = imageOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuideToLorvoTraJoinBinding bind(@NonNull View view) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each null lookup breaks out here with id still set to the failing id, so the error path can
    // name exactly that view.
    missingId: {
      id = ResourceIds.lorvoTraJoinImage;
      ImageView imageOne = ViewBindings.findChildViewById(view, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraJoinTextOne;
      TextView textOne = ViewBindings.findChildViewById(view, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraJoinTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(view, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds.lorvoTraJoinTextThree;
      TextView textThree = ViewBindings.findChildViewById(view, id);
      if (textThree == null) {
        break missingId;
      }

      // The passed view becomes the root by cast, so it must itself be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new DialogGuideToLorvoTraJoinBinding((ConstraintLayout) view, imageOne, textOne,
          textTwo, textThree);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogGuideToLorvoTraJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind get the layout's own root; when attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(LayoutIds.dialogGuideToLorvoTraJoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
