/*
 * Exposes the views of the live_mask_setting_avatar_fragment layout as public final fields of a
 * ViewDataBinding: two ImageViews and two LinearLayouts for the back and change controls, the
 * avatar ImageView, and TextViews for the nickname and submit. Every stored view can be reached
 * under two field names, a short one and an id-derived one, both set from the same constructor
 * argument. The static inflate methods inflate that layout through the library's inflateInternal,
 * and the three-argument form passes the default binding component. The concrete subclass finds
 * the views in the inflated tree and hands them to the constructor.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public abstract class LiveMaskSettingAvatarFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout avatarChangeButton;

  @NonNull
  public final ImageView avatarChangeIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout nicknameChangeButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView submitButton;

  /** The view of id live_mask_avatar_back_bt (its id-derived name). */
  @NonNull
  public final ImageView liveMaskAvatarBackBt;
  /** The view of id live_mask_avatar_change_bt (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskAvatarChangeBt;
  /** The view of id live_mask_avatar_change_icon (its id-derived name). */
  @NonNull
  public final ImageView liveMaskAvatarChangeIcon;
  /** The view of id live_mask_avatar_iv (its id-derived name). */
  @NonNull
  public final ImageView liveMaskAvatarIv;
  /** The view of id live_mask_avatar_nickname_change_bt (its id-derived name). */
  @NonNull
  public final LinearLayout liveMaskAvatarNicknameChangeBt;
  /** The view of id live_mask_avatar_nickname_tv (its id-derived name). */
  @NonNull
  public final TextView liveMaskAvatarNicknameTv;
  /** The view of id live_mask_avatar_submit_bt (its id-derived name). */
  @NonNull
  public final TextView liveMaskAvatarSubmitBt;

  /**
   * The arguments are views that have already been found in the inflated tree, and this
   * constructor only stores them. _localFieldCount goes to the superclass, which uses it to size
   * its tracking of observed fields.
   */
  public LiveMaskSettingAvatarFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backButton, LinearLayout avatarChangeButton,
      ImageView avatarChangeIcon, TextView descriptionText, ImageView avatarImage,
      LinearLayout nicknameChangeButton, TextView nicknameText, TextView submitButton,
      RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.avatarChangeButton = avatarChangeButton;
    this.avatarChangeIcon = avatarChangeIcon;
    this.avatarImage = avatarImage;
    this.nicknameChangeButton = nicknameChangeButton;
    this.nicknameText = nicknameText;
    this.submitButton = submitButton;
    // Each id-derived field gets the same object as its short-named twin, so either name reaches
    // the one view. Both fields are final, so neither can be pointed at another view after
    // construction.
    this.liveMaskAvatarBackBt = backButton;
    this.liveMaskAvatarChangeBt = avatarChangeButton;
    this.liveMaskAvatarChangeIcon = avatarChangeIcon;
    this.liveMaskAvatarIv = avatarImage;
    this.liveMaskAvatarNicknameChangeBt = nicknameChangeButton;
    this.liveMaskAvatarNicknameTv = nicknameText;
    this.liveMaskAvatarSubmitBt = submitButton;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is true the inflated tree is added
   * to root, and a non-null root also supplies the layout parameters.
   */
  @NonNull
  public static LiveMaskSettingAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskSettingAvatarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.live_mask_setting_avatar_fragment and returns the binding
    // the library builds for that layout, typed as this class.
    return inflateInternal(inflater, R.layout.live_mask_setting_avatar_fragment, root, attachToRoot, component);
  }
}
