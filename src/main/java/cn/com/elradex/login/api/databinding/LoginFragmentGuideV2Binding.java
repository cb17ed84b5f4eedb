/*
 * Holds typed fields for the views of the second guide layout and the calls that inflate it. The
 * three-argument inflate supplies the default binding component and defers to the four-argument
 * form. That form asks ViewDataBinding to inflate the layout resource and casts the binding it
 * returns to this type. A subclass passes the views it found into the constructor, which runs the
 * base setup and then stores each view in its final field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public abstract class LoginFragmentGuideV2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final StateLinearLayout loginButtonLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final UiKitHrefTextView agreementText;

  /**
   * The layout's root view; the implementation fills it from slot 0 of the scanned array.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  public LoginFragmentGuideV2Binding(Object bindingComponent, View root, int localFieldCount,
      ImageView headerImage, LinearLayout contentLayout, LinearLayout bottomLayout,
      StateLinearLayout loginButtonLayout, UiKitLoadingView loadingView, CheckBox agreementCheckBox,
      Guideline startGuideline, Guideline endGuideline, UiKitHrefTextView agreementText,
      ConstraintLayout rootLayout, ImageView logoImage, TextView titleText, TextView footerText) {
    // localFieldCount sizes the base class's tracking of observable fields, and the implementation
    // passes 0.
    super(bindingComponent, root, localFieldCount);
    this.headerImage = headerImage;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.loginButtonLayout = loginButtonLayout;
    this.loadingView = loadingView;
    this.agreementCheckBox = agreementCheckBox;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.agreementText = agreementText;
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @NonNull
  public static LoginFragmentGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the app-wide default component so callers need not supply one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginFragmentGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only if the binding registered for this layout resource extends this type.
    // When attachToParent is true, the inflated root is also added to parent.
    return (LoginFragmentGuideV2Binding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.login_fragment_guide_v2, parent, attachToParent, component);
  }
}
