/*
 * Binds the layout_fu_beauty layout, which exposes only its FrameLayout root: no child view is
 * looked up, so bind cannot fail on a missing id and fails only on a null or wrongly typed root.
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

public final class LayoutFuBeautyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFuBeautyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; addView does it when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_fu_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuBeautyBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation, so this explicit check is what rejects a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new LayoutFuBeautyBinding((FrameLayout) rootView);
  }
}
