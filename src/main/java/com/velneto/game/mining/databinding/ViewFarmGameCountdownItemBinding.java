/*
 * Wraps a single countdown item whose layout root is itself the text view, so no child lookup is
 * needed and bind only checks and casts its argument.
 */
package com.velneto.game.mining.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewFarmGameCountdownItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView valueText;

  public ViewFarmGameCountdownItemBinding(@NonNull TextView rootView,
                                           @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmGameCountdownItemBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view itself is the bound text view.
    TextView valueText = (TextView) rootView;
    // The same TextView fills both fields, so rootView and valueText always refer to one view.
    return new ViewFarmGameCountdownItemBinding(valueText, valueText);
  }
}
