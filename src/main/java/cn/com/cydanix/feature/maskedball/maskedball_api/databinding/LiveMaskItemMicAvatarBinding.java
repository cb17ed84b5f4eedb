package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.view.CustomAvatarWithRole;

/**
 * Views of the mic avatar layout. This class has no inflate methods, so it is only built as an
 * include inside LiveMaskItemMicBinding.
 */
public abstract class LiveMaskItemMicAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CustomAvatarWithRole avatarView;

  @NonNull
  public final ImageView numberBackground;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final TextView statusText;

  /** The view of id live_mask_mic_avatar_iv (its id-derived name). */
  @NonNull
  public final CustomAvatarWithRole liveMaskMicAvatarIv;
  /** The view of id live_mask_mic_num_bg (its id-derived name). */
  @NonNull
  public final ImageView liveMaskMicNumBg;
  /** The view of id live_mask_mic_num_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskMicNumTv;
  /** The view of id live_mask_mic_status_iv (its id-derived name). */
  @NonNull
  public final ImageView liveMaskMicStatusIv;
  /** The view of id live_mask_mic_status_rl (its id-derived name). */
  @NonNull
  public final RelativeLayout liveMaskMicStatusRl;
  /** The view of id live_mask_mic_status_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskMicStatusTv;

  /**
   * Arguments arrive in the Impl's slot order; all seven are stored.
   */
  public LiveMaskItemMicAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomAvatarWithRole avatarView, RelativeLayout rootLayout,
      ImageView numberBackground, TextView numberText, ImageView statusImage, RelativeLayout statusLayout,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.numberBackground = numberBackground;
    this.numberText = numberText;
    this.rootLayout = rootLayout;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.liveMaskMicAvatarIv = avatarView;
    this.liveMaskMicNumBg = numberBackground;
    this.liveMaskMicNumTv = numberText;
    this.liveMaskMicStatusIv = statusImage;
    this.liveMaskMicStatusRl = statusLayout;
    this.liveMaskMicStatusTv = statusText;
  }
}
