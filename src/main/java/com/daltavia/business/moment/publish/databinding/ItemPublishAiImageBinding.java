/*
 * Holds typed references to a FrameLayout root and its two ImageView children so callers reach
 * them without repeated lookups. inflate builds the view tree from a layout resource and passes it
 * to bind. bind resolves each child by ID and either returns a fully populated binding or throws,
 * so no instance it builds carries a null view.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class ItemPublishAiImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public ItemPublishAiImageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishAiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LibraryResourceIds.item_publish_ai_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishAiImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container, so both fields hold the same object. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIdTable.image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIdTable.extra_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      return new ItemPublishAiImageBinding((FrameLayout) rootView, container, firstImage,
          secondImage);
    }
    // id still holds the lookup that failed, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
