/*
 * Holds a LottieAnimationView that is the whole binding root; nothing is looked up, so callers
 * pass an existing view to the constructor.
 */
package com.velneto.game.mining.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewMiningInGameAnimBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  public ViewMiningInGameAnimBinding(@NonNull final LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final LottieAnimationView getRoot() {
    return rootView;
  }
}
