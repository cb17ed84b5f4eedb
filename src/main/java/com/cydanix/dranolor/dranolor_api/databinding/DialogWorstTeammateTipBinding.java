package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the root view and exposes no children. It has no inflate, so callers must inflate the
 * layout themselves and pass in the view.
 */
public final class DialogWorstTeammateTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DialogWorstTeammateTipBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorstTeammateTipBinding bind(@NonNull View rootView) {
    // Explicit check, so a null root fails here with the message "rootView" and not later in
    // getRoot callers.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogWorstTeammateTipBinding(rootView);
  }
}
