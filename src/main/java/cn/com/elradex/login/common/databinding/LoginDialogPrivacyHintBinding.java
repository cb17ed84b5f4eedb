/*
 * Declares the typed view fields for the privacy hint dialog layout and the static factories that
 * inflate it through the data-binding runtime. A concrete subclass fills the fields from the
 * inflated views. The three-argument inflate delegates to the four-argument one, passing the
 * default binding component.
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

public abstract class LoginDialogPrivacyHintBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StateTextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView footerText;

  public LoginDialogPrivacyHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, StateTextView confirmButton, TextView titleText,
      TextView contentText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.contentText = contentText;
    this.footerText = footerText;
  }

  @NonNull
  public static LoginDialogPrivacyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component has been set globally, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDialogPrivacyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the registered mappers for a binding; for this
    // layout id, DataBinderMapperImpl checks the root tag and returns
    // LoginDialogPrivacyHintBindingImpl.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.login_dialog_privacy_hint, root, attachToRoot, component);
  }
}
