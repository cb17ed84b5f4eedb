/*
 * Exposes the views of the live_mask_view_bottom_buttons layout as final fields of a
 * ViewDataBinding: an edit TextView, an emoji ImageView, a more area with a red dot,
 * special-audio, rose, gift and mic frames, a mic-state image, and an apply row with its text and
 * count. Apart from imageMicState, each stored view has a short field name and an id-derived one,
 * both set from the same constructor argument. The constructor's view parameters are sorted
 * alphabetically by id-derived name, and the subclass passes its array slots in that order, so
 * adding a view means updating both lists together. The inflate methods inflate that layout
 * through inflateInternal.
 */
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

  /** The view of id live_mask_bottom_apply_blank (its id-derived name). */
  @NonNull
  public final View liveMaskBottomApplyBlank;
  /** The view of id live_mask_bottom_apply_count (its id-derived name). */
  @NonNull
  public final TextView liveMaskBottomApplyCount;
  /** The view of id live_mask_bottom_apply_ll (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskBottomApplyLl;
  /** The view of id live_mask_bottom_apply_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskBottomApplyTv;
  /** The view of id live_mask_bottom_edit_bt (its id-derived name). */
  @NonNull
  public final TextView liveMaskBottomEditBt;
  /** The view of id live_mask_bottom_emoji_bt (its id-derived name). */
  @NonNull
  public final ImageView liveMaskBottomEmojiBt;
  /** The view of id live_mask_bottom_gift_bt (its id-derived name). */
  @NonNull
  public final FrameLayout liveMaskBottomGiftBt;
  /** The view of id live_mask_bottom_mic_bt (its id-derived name). */
  @NonNull
  public final FrameLayout liveMaskBottomMicBt;
  /** The view of id live_mask_bottom_more_bt (its id-derived name). */
  @NonNull
  public final RelativeLayout liveMaskBottomMoreBt;
  /** The view of id live_mask_bottom_red_dot (its id-derived name). */
  @NonNull
  public final View liveMaskBottomRedDot;
  /** The view of id live_mask_bottom_rose_bt (its id-derived name). */
  @NonNull
  public final FrameLayout liveMaskBottomRoseBt;
  /** The view of id liveMaskSpecialAudio (its id-derived name). */
  @NonNull
  public final FrameLayout liveMaskSpecialAudio;

  /**
   * Takes nineteen views, each passed by the subclass as a cast array slot. A parameter's type
   * must match what the layout holds in that slot, or the cast fails during construction.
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
    // imageMicState is the only view with a single field and no id-derived alias.
    this.imageMicState = imageMicState;
    // The short names map onto layout ids: for example, applyLayout is the
    // live_mask_bottom_apply_ll view, and moreLayout is the RelativeLayout with id
    // live_mask_bottom_more_bt.
    this.applyBlank = liveMaskBottomApplyBlank;
    this.applyCount = liveMaskBottomApplyCount;
    this.applyLayout = liveMaskBottomApplyLl;
    this.applyText = liveMaskBottomApplyTv;
    this.editButton = liveMaskBottomEditBt;
    this.emojiButton = liveMaskBottomEmojiBt;
    this.giftButton = liveMaskBottomGiftBt;
    this.micButton = liveMaskBottomMicBt;
    this.moreLayout = liveMaskBottomMoreBt;
    this.redDot = liveMaskBottomRedDot;
    this.roseButton = liveMaskBottomRoseBt;
    this.specialAudioLayout = liveMaskSpecialAudio;
    // The id-derived aliases receive the same objects as the short fields above, so both names
    // always reach the same view.
    this.liveMaskBottomApplyBlank = liveMaskBottomApplyBlank;
    this.liveMaskBottomApplyCount = liveMaskBottomApplyCount;
    this.liveMaskBottomApplyLl = liveMaskBottomApplyLl;
    this.liveMaskBottomApplyTv = liveMaskBottomApplyTv;
    this.liveMaskBottomEditBt = liveMaskBottomEditBt;
    this.liveMaskBottomEmojiBt = liveMaskBottomEmojiBt;
    this.liveMaskBottomGiftBt = liveMaskBottomGiftBt;
    this.liveMaskBottomMicBt = liveMaskBottomMicBt;
    this.liveMaskBottomMoreBt = liveMaskBottomMoreBt;
    this.liveMaskBottomRedDot = liveMaskBottomRedDot;
    this.liveMaskBottomRoseBt = liveMaskBottomRoseBt;
    this.liveMaskSpecialAudio = liveMaskSpecialAudio;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot set to true, the inflated tree is
   * added to root.
   */
  @NonNull
  public static LiveMaskViewBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskViewBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_mask_view_bottom_buttons and returns the library's
    // binding for it.
    return inflateInternal(inflater, R.layout.live_mask_view_bottom_buttons, root, attachToRoot, component);
  }
}
