/*
 * Holds a LinearLayout as the root of a ViewBinding; the private constructor stores it once and
 * getRoot returns that same view.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DaltaviaItemDialogMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DaltaviaItemDialogMusicBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
