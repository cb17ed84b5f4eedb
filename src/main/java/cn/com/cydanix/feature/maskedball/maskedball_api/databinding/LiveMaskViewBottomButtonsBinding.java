package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

/**
 * Base binding for the bottom buttons layout; the Impl subclass casts array slots into this
 * constructor in parameter order.
 */
public abstract class LiveMaskViewBottomButtonsBinding extends ViewDataBinding {
  @NonNull
  public final View applyBlank;

  @NonNull
  public final TextView applyCount;

  @NonNull
  public final LinearLayout applyLayout;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final FrameLayout giftButton;

  @NonNull
  public final ImageView imageMicState;

  @NonNull
  public final FrameLayout micButton;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final View redDot;

  @NonNull
  public final FrameLayout roseButton;

  @NonNull
  public final FrameLayout specialAudioLayout;

  /**
   * Nineteen views are passed but only thirteen are kept. bottomInputSpecialAudioIcon,
   * liveMaskBottomApplyIcon, liveMaskBottomGiftIv, liveMaskBottomInputRl, liveMaskBottomMoreIv and
   * liveMaskBottomRoseIv are dropped here.
   */
  public LiveMaskViewBottomButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomInputSpecialAudioIcon, ImageView imageMicState,
      View liveMaskBottomApplyBlank, TextView liveMaskBottomApplyCount, ImageView liveMaskBottomApplyIcon,
      LinearLayout liveMaskBottomApplyLl, TextView liveMaskBottomApplyTv, TextView liveMaskBottomEditBt,
      ImageView liveMaskBottomEmojiBt, FrameLayout liveMaskBottomGiftBt,
      ImageView liveMaskBottomGiftIv, RelativeLayout liveMaskBottomInputRl,
      FrameLayout liveMaskBottomMicBt, RelativeLayout liveMaskBottomMoreBt,
      ImageView liveMaskBottomMoreIv, View liveMaskBottomRedDot, FrameLayout liveMaskBottomRoseBt,
      ImageView liveMaskBottomRoseIv, FrameLayout liveMaskSpecialAudio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageMicState = imageMicState;
    this.applyBlank = liveMaskBottomApplyBlank;
    this.applyCount = liveMaskBottomApplyCount;
    this.applyLayout = liveMaskBottomApplyLl;
    this.applyText = liveMaskBottomApplyTv;
    this.editButton = liveMaskBottomEditBt;
    this.emojiButton = liveMaskBottomEmojiBt;
    this.giftButton = liveMaskBottomGiftBt;
    this.micButton = liveMaskBottomMicBt;
    // moreLayout holds the RelativeLayout passed as liveMaskBottomMoreBt, so the button is the
    // layout itself.
    this.moreLayout = liveMaskBottomMoreBt;
    this.redDot = liveMaskBottomRedDot;
    this.roseButton = liveMaskBottomRoseBt;
    this.specialAudioLayout = liveMaskSpecialAudio;
  }

  @NonNull
  public static LiveMaskViewBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskViewBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates live_mask_view_bottom_buttons through the data binding mapper, which picks the Impl
    // class for this layout.
    return inflateInternal(inflater, R.layout.live_mask_view_bottom_buttons, root, attachToRoot, component);
  }
}
