/*
 * Satisfies the ViewBinding interface with no views held; getRoot returns null instead of a root.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutMaskSpecialAudioPopupBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
