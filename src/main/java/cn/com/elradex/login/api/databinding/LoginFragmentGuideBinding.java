/*
 * Abstract data binding for the login_fragment_guide layout, exposing twenty views with ids as
 * final fields, plus static inflate entry points. The class declares no binding variables, so the
 * fields are its whole interface. The concrete LoginFragmentGuideBindingImpl supplies the views by
 * position. inflate passes ConfessionSendData.login_fragment_guide to
 * ViewDataBinding.inflateInternal, and DataBinderMapperImpl.getDataBinder builds the Impl for that
 * layout id once the root's tag matches.
 */
package cn.com.elradex.login.api.databinding;

import privacy.ConfessionSendData;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public abstract class LoginFragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView backImage;

  /**
   * The layout's ConstraintLayout, which the Impl fills from slot 0 of its bindings array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final UiKitHrefTextView hrefText;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final StateTextView loginButton;

  @NonNull
  public final TextView phoneHintText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final StateTextView submitText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Parameters come in a different order from the field declarations. The Impl passes views by
   * position, so reordering a parameter here without reordering its argument there would assign a
   * view to the wrong field or fail a cast. _localFieldCount is the number of observable fields
   * the subclass tracks, and the Impl passes 0.
   */
  public LoginFragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, Group contentGroup, StateTextView submitText, TextView protocolText,
      TextView agreementText, View divider, LinearLayout actionLayout, UiKitLoadingView loadingView,
      TextView phoneHintText, StateTextView loginButton, CheckBox agreeCheckBox,
      Guideline startGuideline, Guideline endGuideline, UiKitHrefTextView hrefText,
      View bottomDivider, ConstraintLayout rootLayout, ImageView backImage, TextView titleText,
      ImageView closeImage, Group bottomGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.contentGroup = contentGroup;
    this.submitText = submitText;
    this.protocolText = protocolText;
    this.agreementText = agreementText;
    this.divider = divider;
    this.actionLayout = actionLayout;
    this.loadingView = loadingView;
    this.phoneHintText = phoneHintText;
    this.loginButton = loginButton;
    this.agreeCheckBox = agreeCheckBox;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.hrefText = hrefText;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.titleText = titleText;
    this.closeImage = closeImage;
    this.bottomGroup = bottomGroup;
  }

  @NonNull
  public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned object comes from the app's DataBinderMapper, whose case for this layout id
    // returns LoginFragmentGuideBindingImpl after checking the root's tag.
    return ViewDataBinding.<LoginFragmentGuideBinding>inflateInternal(inflater, ConfessionSendData.login_fragment_guide, root, attachToRoot, component);
  }
}
