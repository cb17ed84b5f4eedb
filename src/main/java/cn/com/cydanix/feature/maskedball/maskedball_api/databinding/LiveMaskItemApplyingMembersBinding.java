/*
 * Gives typed access to the views of the live_mask_item_applying_members layout, a row with
 * avatar, nickname, sex and role views plus agree, refuse and text buttons. The static inflate
 * methods give that layout resource to the data binding library, which returns an instance built
 * for it. That instance collects the row's views and passes them to the constructor here, which
 * keeps them in final fields for callers to read after inflation. No data variables are bound, so
 * the binding only carries view references.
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

import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public abstract class LiveMaskItemApplyingMembersBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout doubleButtonLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView refuseButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final ImageView sexImage;

  @NonNull
  public final StateLinearLayout sexLayout;

  @NonNull
  public final TextView textButton;

  /**
   * Arguments come in the order the concrete binding casts its bindings array, not in field order:
   * its first view argument is bindings[7], which ends up in doubleButtonLayout.
   */
  public LiveMaskItemApplyingMembersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout doubleButtonLayout, TextView ageText,
      TextView agreeButton, ImageView avatarImage, RelativeLayout rootLayout, TextView nicknameText,
      TextView refuseButton, TextView roleText, ImageView sexImage,
      StateLinearLayout sexLayout, TextView textButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.avatarImage = avatarImage;
    this.doubleButtonLayout = doubleButtonLayout;
    this.nicknameText = nicknameText;
    this.refuseButton = refuseButton;
    this.roleText = roleText;
    this.rootLayout = rootLayout;
    this.sexImage = sexImage;
    this.sexLayout = sexLayout;
    this.textButton = textButton;
  }

  @NonNull
  public static LiveMaskItemApplyingMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMaskItemApplyingMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.live_mask_item_applying_members. When attachToRoot is true the row is
    // added to root; otherwise root only supplies layout parameters, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<LiveMaskItemApplyingMembersBinding>inflateInternal(inflater, R.layout.live_mask_item_applying_members, root, attachToRoot, component);
  }
}
