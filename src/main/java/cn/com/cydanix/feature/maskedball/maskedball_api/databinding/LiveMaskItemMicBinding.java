/*
 * Typed view holder for the live_mask_item_mic layout. It exposes the binding of the included
 * avatar layout and the nickname text view, and its static inflate methods create the concrete
 * binding from the layout resource.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.view.UiKitWaveView;

public abstract class LiveMaskItemMicBinding extends ViewDataBinding {
  @NonNull
  public final LiveMaskItemMicAvatarBinding avatarBinding;

  @NonNull
  public final TextView nicknameText;

  /** The view of id live_mask_mic_nickname_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskMicNicknameTv;

  /**
   * Only avatarBinding and the nickname view are kept in fields. The same nickname TextView is
   * stored in both nicknameText and liveMaskMicNicknameTv.
   */
  public LiveMaskItemMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveMaskItemMicAvatarBinding avatarBinding, ImageView giftImage, TextView nicknameText,
      UiKitWaveView waveView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarBinding = avatarBinding;
    this.nicknameText = nicknameText;
    this.liveMaskMicNicknameTv = nicknameText;
  }

  @NonNull
  public static LiveMaskItemMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskItemMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also creates the included avatar binding, so avatarBinding is filled
    // when this returns.
    return ViewDataBinding.<LiveMaskItemMicBinding>inflateInternal(inflater, R.layout.live_mask_item_mic, root, attachToRoot, component);
  }
}
