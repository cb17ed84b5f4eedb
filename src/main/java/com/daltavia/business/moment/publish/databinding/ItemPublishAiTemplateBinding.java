/*
 * Wraps a FrameLayout root holding an ImageView and a TextView, exposing both children as typed
 * fields. inflate creates the tree from its layout resource and delegates to bind. bind looks up
 * the image first and the text second, and returns a binding only when both exist.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class ItemPublishAiTemplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public ItemPublishAiTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishAiTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce matching layout params. Attaching is done
    // by hand below, which needs a non-null parent.
    View root = inflater.inflate(LibraryResourceIds.item_publish_ai_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishAiTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not a child. The cast throws ClassCastException if the root
      // is some other view type.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIdTable.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIdTable.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemPublishAiTemplateBinding((FrameLayout) rootView, container, image, text);
    }
    // Reached only by a break, with id naming the absent child. For example, a layout lacking the
    // text view yields a message ending in :id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
