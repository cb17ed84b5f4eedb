/*
 * Binds a layout whose ConstraintLayout root holds an image, a FrameLayout container, a
 * RecyclerView and a text view. inflate builds the tree from its layout resource and hands it to
 * bind. bind resolves the four children under the root in order and throws, naming the id, at the
 * first one that is missing.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class FragmentRingBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Refers to the same ConstraintLayout object as rootLayout, since bind assigns both from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivRingBox;

  @NonNull
  public final FrameLayout flRingContainer;

  @NonNull
  public final RecyclerView rvRingList;

  @NonNull
  public final TextView tvRingTip;

  public FragmentRingBoxBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivRingBox,
      @NonNull FrameLayout flRingContainer, @NonNull RecyclerView rvRingList,
      @NonNull TextView tvRingTip) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.ivRingBox = ivRingBox;
    this.flRingContainer = flRingContainer;
    this.rvRingList = rvRingList;
    this.tvRingTip = tvRingTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params here. It is attached below only on
    // request, and a null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.ringBoxFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException at once, not with a missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.ivRingBox;
      ImageView ivRingBox = ViewBindings.findChildViewById(rootView, id);
      if (ivRingBox == null) {
        break missingId;
      }

      id = ViewIds.flRingContainer;
      FrameLayout flRingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRingContainer == null) {
        break missingId;
      }

      id = ViewIds.rvRingList;
      RecyclerView rvRingList = ViewBindings.findChildViewById(rootView, id);
      if (rvRingList == null) {
        break missingId;
      }

      id = ViewIds.tvRingTip;
      TextView tvRingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTip == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views.
      return new FragmentRingBoxBinding((ConstraintLayout) rootView, contentLayout, ivRingBox,
          flRingContainer, rvRingList, tvRingTip);
    }
    // id holds the lookup that failed. For example, if only rvRingList is absent, id is
    // ViewIds.rvRingList here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
