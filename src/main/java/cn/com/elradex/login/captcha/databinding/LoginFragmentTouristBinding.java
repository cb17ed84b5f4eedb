/*
 * Declares the data binding base type for the tourist login layout, which exposes twenty-five
 * non-null view fields. The fields are filled in once through the constructor, which hands the
 * binding component, root and local field count to ViewDataBinding. The inflate methods go through
 * ViewDataBinding.inflateInternal with FileUtils.layoutLoginFragmentTourist, and that call is what
 * creates the concrete generated subclass holding the views.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import res.FileUtils;

/**
 * It is abstract, so instances come from the data binding framework, which produces the concrete
 * subclass during inflation rather than through a direct constructor call.
 */
public abstract class LoginFragmentTouristBinding extends ViewDataBinding {
  @NonNull
  public final Button loginButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final UiKitHrefTextView agreementText;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The view parameters come after the three framework arguments and in layout order, not in field
   * declaration order. The subclass must pass its mapped views in exactly this sequence, because
   * several parameters share a type, such as the many TextViews.
   */
  public LoginFragmentTouristBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, Button loginButton, FrameLayout frameContainer, ImageView logoImage,
      ImageView closeIcon, RelativeLayout topBar, RelativeLayout bottomBar, TextView titleText,
      TextView subtitleText, TextView phoneLabel, EditText phoneInput, TextView countdownText,
      ImageView captchaImage, CheckBox agreementCheckBox, Group contentGroup,
      UiKitHrefTextView agreementText, TextView helpText, TextView hintText, TextView errorText,
      TextView footerText, UiKitLoadingView loadingView, RelativeLayout footerBar, ImageView backIcon,
      View divider, EditText captchaInput) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
    // passes 0, so no change listeners are registered.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loginButton = loginButton;
    this.frameContainer = frameContainer;
    this.logoImage = logoImage;
    this.closeIcon = closeIcon;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.phoneLabel = phoneLabel;
    this.phoneInput = phoneInput;
    this.countdownText = countdownText;
    this.captchaImage = captchaImage;
    this.agreementCheckBox = agreementCheckBox;
    this.contentGroup = contentGroup;
    this.agreementText = agreementText;
    this.helpText = helpText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.loadingView = loadingView;
    this.footerBar = footerBar;
    this.backIcon = backIcon;
    this.divider = divider;
    this.captchaInput = captchaInput;
  }

  @NonNull
  public static LoginFragmentTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none has been set, and
    // then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout resource into root and returns the matching
    // generated binding, attaching the view only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, FileUtils.layoutLoginFragmentTourist, root, attachToRoot, component);
  }
}
