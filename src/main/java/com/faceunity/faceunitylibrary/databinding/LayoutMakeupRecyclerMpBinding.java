/*
 * Wraps the layout_makeup_recycler_mp layout, a ConstraintLayout root holding an indicator
 * ImageView and a title TextView. The inflate overloads inflate the layout and hand its root to
 * bind. bind resolves both children by id in a fixed order and builds the binding only when both
 * are found. Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;

public final class LayoutMakeupRecyclerMpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMpIndicator;

  @NonNull
  public final TextView tvMpTitle;

  private LayoutMakeupRecyclerMpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMpIndicator, @NonNull TextView tvMpTitle) {
    this.rootView = rootView;
    this.ivMpIndicator = ivMpIndicator;
    this.tvMpTitle = tvMpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeupRecyclerMpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeupRecyclerMpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_makeup_recycler_mp, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflating with attachToRoot false, so bind still
      // receives the layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeupRecyclerMpBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that could not be found.
    int id;
    // Each failed lookup breaks out of this block, which skips the constructor and leaves id set
    // to the id of that lookup.
    missingId: {
      id = R.id.iv_mp_indicator;
      ImageView ivMpIndicator = (ImageView) rootView.findViewById(id);
      if (ivMpIndicator == null) {
        break missingId;
      }

      id = R.id.tv_mp_title;
      TextView tvMpTitle = (TextView) rootView.findViewById(id);
      if (tvMpTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutMakeupRecyclerMpBinding((ConstraintLayout) rootView, ivMpIndicator, tvMpTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
