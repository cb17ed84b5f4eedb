/*
 * Holds typed fields for the views of the phone variant of the second guide layout and the calls
 * that inflate it. Compared with the other variant, it adds a content group, main and sub texts
 * and a secondary button, and its login control is a StateTextView instead of a layout. The
 * three-argument inflate uses the default component and defers to the four-argument form, which
 * inflates this layout resource and casts the result. The constructor runs the base setup and then
 * fills each final field from its argument.
 */
package cn.com.elradex.login.api.databinding;

import privacy.LayoutIds;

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

public abstract class LoginFragmentGuideV2PhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final StateTextView secondaryButton;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Callers that expect the other variant's loginButtonLayout must use this StateTextView instead.
   */
  @NonNull
  public final StateTextView loginButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final UiKitHrefTextView agreementText;

  /**
   * The root view, filled from slot 0 of the scanned array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  public LoginFragmentGuideV2PhoneBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView headerImage, Group contentGroup, StateTextView secondaryButton, TextView mainText,
      TextView subText, LinearLayout contentLayout, UiKitLoadingView loadingView,
      StateTextView loginButton, CheckBox agreementCheckBox, Guideline startGuideline,
      Guideline endGuideline, UiKitHrefTextView agreementText, ConstraintLayout rootLayout,
      ImageView logoImage, TextView titleText) {
    // The subclass passes 0, so no observable fields are tracked.
    super(bindingComponent, root, localFieldCount);
    this.headerImage = headerImage;
    this.contentGroup = contentGroup;
    this.secondaryButton = secondaryButton;
    this.mainText = mainText;
    this.subText = subText;
    this.contentLayout = contentLayout;
    this.loadingView = loadingView;
    this.loginButton = loginButton;
    this.agreementCheckBox = agreementCheckBox;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.agreementText = agreementText;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @NonNull
  public static LoginFragmentGuideV2PhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is looked up at each call.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentGuideV2PhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Returns a binding only if the class registered for this layout resource extends this type;
    // otherwise the cast throws.
    return (LoginFragmentGuideV2PhoneBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.login_fragment_guide_v2_phone, parent, attachToParent, component);
  }
}
