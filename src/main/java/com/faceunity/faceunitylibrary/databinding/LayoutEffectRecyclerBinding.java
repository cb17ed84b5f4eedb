/*
 * Binds the layout_effect_recycler layout, a FrameLayout root wrapping one CircleImageView.
 * inflate creates the tree and passes it to bind, which finds effect_recycler_img by id and
 * returns a binding holding it and the root. If that view is absent, bind throws a
 * NullPointerException naming the id instead of returning.
 */
package com.faceunity.faceunitylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.faceunitylibrary.R;
import com.faceunity.fulivedemo.ui.CircleImageView;

public final class LayoutEffectRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView effectRecyclerImg;

  private LayoutEffectRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView effectRecyclerImg) {
    this.rootView = rootView;
    this.effectRecyclerImg = effectRecyclerImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEffectRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEffectRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the attach is done by addView when asked, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_effect_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEffectRecyclerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only lookup, so a break here always reports effect_recycler_img as the missing view.
    missingId: {
      id = R.id.effect_recycler_img;
      CircleImageView effectRecyclerImg = rootView.findViewById(id);
      if (effectRecyclerImg == null) {
        break missingId;
      }

      // Casting the root requires a FrameLayout; any other root type throws ClassCastException.
      return new LayoutEffectRecyclerBinding((FrameLayout) rootView, effectRecyclerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
