/*
 * Gives typed access to a small layout with a ConstraintLayout root, two image views and one text
 * view. It follows the same inflate-then-bind flow: inflate builds the tree, and bind finds the
 * three required children or throws, naming the first one that is absent.
 */
package com.daltavia.business.moment.publish.databinding;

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

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class VisibleTypeAdapterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView text1;

  public VisibleTypeAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull TextView text1) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisibleTypeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand so bind receives this
    // layout's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LibraryResourceIds.visible_type_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisibleTypeAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Field names differ from the resource ids: image1 is found by image3, image2 by
      // adapterItemImage and text1 by text10. The error message therefore names the id, not the
      // field, and renaming either side means checking the other.
      id = ResourceIdTable.image3;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ResourceIdTable.adapterItemImage;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ResourceIdTable.text10;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another class fails
      // with ClassCastException.
      return new VisibleTypeAdapterItemBinding((ConstraintLayout) rootView, image1, image2, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
