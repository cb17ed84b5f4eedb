/*
 * Binds the itemMorePlayList layout, a ConstraintLayout holding a ShapeableImageView, an ImageView
 * and a TextView. inflate builds the tree and calls bind, which finds the three children by id in
 * order and throws naming the first one absent; callers then use the public fields and getRoot.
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

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemMorePlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public ItemMorePlayListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootLayout = rootLayout;
    this.shapeableImageView = shapeableImageView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMorePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.itemMorePlayList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMorePlayListBinding bind(@NonNull View rootView) {
    int id;
    id = ResourceIds.shapeableImageView;
    ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
    if (shapeableImageView != null) {
      // The imageView and textView fields come from ResourceIds.imageView9 and
      // ResourceIds.textView9, not from ids named like the fields.
      id = ResourceIds.imageView9;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
        id = ResourceIds.textView9;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
          return new ItemMorePlayListBinding((ConstraintLayout) rootView, shapeableImageView,
              imageView, textView);
        }
      }
    }
    // id holds the last id tried, so if textView9 is missing the message names that id; a root
    // that is not a ConstraintLayout fails at the cast in the return instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
