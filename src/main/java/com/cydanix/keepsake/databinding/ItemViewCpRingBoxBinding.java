/*
 * Binds a small item layout: a LinearLayout root holding an avatar image and two text views.
 * inflate builds the view tree and calls bind. bind looks up the three children in order and
 * either returns a fully filled binding or throws NullPointerException naming the first missing
 * id.
 */
package com.cydanix.keepsake.databinding;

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

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class ItemViewCpRingBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivCpAvatar;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvCpDesc;

  public ItemViewCpRingBoxBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivCpAvatar,
      @NonNull TextView tvCpName, @NonNull TextView tvCpDesc) {
    this.rootLayout = rootLayout;
    this.ivCpAvatar = ivCpAvatar;
    this.tvCpName = tvCpName;
    this.tvCpDesc = tvCpDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemViewCpRingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach. The root is added to parent
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.cpRingBoxItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewCpRingBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here with id still set. For example, if ivCpAvatar is found
    // but tvCpName is not, id is ViewIds.tvCpName and tvCpDesc is never looked up.
    missingId: {
      id = ViewIds.ivCpAvatar;
      ImageView ivCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpAvatar == null) {
        break missingId;
      }

      id = ViewIds.tvCpName;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = ViewIds.tvCpDesc;
      TextView tvCpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCpDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemViewCpRingBoxBinding((LinearLayout) rootView, ivCpAvatar, tvCpName, tvCpDesc);
    }
    // getResourceName gives the readable resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
