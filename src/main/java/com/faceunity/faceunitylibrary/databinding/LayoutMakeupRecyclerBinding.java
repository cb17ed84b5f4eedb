/*
 * Wraps the layout_makeup_recycler layout, whose root is a ConstraintLayout, and exposes its
 * single ImageView as a typed field. Both inflate overloads end in bind, which can also be called
 * on a root inflated elsewhere. bind resolves the child by id once and throws if it is absent, so
 * a constructed binding never holds a null view.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;

public final class LayoutMakeupRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makeupRecyclerImg;

  private LayoutMakeupRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeupRecyclerImg) {
    this.rootView = rootView;
    this.makeupRecyclerImg = makeupRecyclerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeupRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeupRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, which is what
    // bind needs. The parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_makeup_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeupRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    missingId: {
      id = R.id.makeup_recycler_img;
      ImageView makeupRecyclerImg = (ImageView) rootView.findViewById(id);
      if (makeupRecyclerImg == null) {
        break missingId;
      }

      return new LayoutMakeupRecyclerBinding((ConstraintLayout) rootView, makeupRecyclerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
