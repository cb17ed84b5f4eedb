/*
 * Declares the typed view fields for the privacy protocol update dialog and the static factories
 * that inflate it through the data-binding runtime. It mirrors the privacy hint binding and adds a
 * divider view. The three-argument inflate supplies the default binding component to the
 * four-argument one.
 */
package cn.com.elradex.login.common.databinding;

import resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.stateview.StateTextView;

public abstract class LoginDialogPrivacyProtocolUpdateBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  public LoginDialogPrivacyProtocolUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView scrollView, TextView contentText, TextView titleText,
      StateTextView confirmButton, TextView footerText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.footerText = footerText;
    this.divider = divider;
  }

  @NonNull
  public static LoginDialogPrivacyProtocolUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component has been set globally, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDialogPrivacyProtocolUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal routes through the registered mappers; for this layout id,
    // DataBinderMapperImpl verifies the root tag and builds
    // LoginDialogPrivacyProtocolUpdateBindingImpl.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.login_dialog_privacy_protocol_update, root, attachToRoot, component);
  }
}
