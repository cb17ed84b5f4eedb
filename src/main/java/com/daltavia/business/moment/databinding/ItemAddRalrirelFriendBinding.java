/*
 * Binds a LinearLayout root with one ImageView and one TextView child, each found by id in bind;
 * inflate builds the tree and delegates to bind. linearLayout is the root cast, not a looked-up
 * child, so that field and getRoot() return the same object.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the item_add_ralrirel_friend layout. The root is private and reachable only
 * through getRoot().
 */
public final class ItemAddRalrirelFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemAddRalrirelFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddRalrirelFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the flag decides separately whether addView
    // attaches the root.
    View root = inflater.inflate(LayoutIds.item_add_ralrirel_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddRalrirelFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Because id is set before each test, a break leaves it on the view that was absent. For
    // example, with the text view absent, id ends at textView and that name appears in the
    // message.
    missingId: {
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast runs after the image lookup, so a missing image is reported before a wrong root
      // type would raise ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = ResourceIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemAddRalrirelFriendBinding((LinearLayout) rootView, imageView, linearLayout,
          textView);
    }
    // Runs only after a break; the message ends with the package:type/entry name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
