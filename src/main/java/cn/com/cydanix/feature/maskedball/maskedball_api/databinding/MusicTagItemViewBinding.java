/*
 * Holds a TextView as the whole root of a ViewBinding; the private constructor stores it once and
 * getRoot returns that same view.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MusicTagItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MusicTagItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
