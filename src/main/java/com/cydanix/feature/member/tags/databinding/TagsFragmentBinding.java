package com.cydanix.feature.member.tags.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a root view, with a private constructor and no inflate or bind.
 */
public final class TagsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TagsFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
