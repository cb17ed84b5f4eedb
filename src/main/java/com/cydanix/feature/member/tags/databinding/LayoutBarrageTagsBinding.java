package com.cydanix.feature.member.tags.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps only a root view and has a private constructor with no factory, so it can't be created
 * from outside.
 */
public final class LayoutBarrageTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutBarrageTagsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
