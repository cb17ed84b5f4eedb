/*
 * Wraps a ConstraintLayout as the binding root with no child lookups; getRoot returns it typed as
 * View, so callers must cast to reach ConstraintLayout methods.
 */
package com.velneto.game.mining.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewMiningStealRewardAnimBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;

  public ViewMiningStealRewardAnimBinding(@NonNull final ConstraintLayout rootView) {
    this.rootView = rootView;
  }
}
