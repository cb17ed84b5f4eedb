/*
 * Abstract data binding for the login_fragment_guide_talnoro layout, holding seventeen views as
 * final fields set once in the constructor. Compared with LoginFragmentGuideBinding, it adds
 * verifyButton and lacks logoImage, titleText, actionLayout and submitText. It also offers no
 * static inflate methods. Instances come through DataBinderMapperImpl's case for this layout,
 * which constructs LoginFragmentGuideTalnoroBindingImpl.
 */
package cn.com.elradex.login.api.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Data binding base for login_fragment_guide_talnoro. Like the guide binding, it declares no
 * variables and exposes only views that have ids.
 */
public abstract class LoginFragmentGuideTalnoroBinding extends ViewDataBinding {
  @NonNull
  public final Group bottomGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView backImage;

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

  /**
   * A plain Button, unlike the StateTextView used for loginButton.
   */
  @NonNull
  public final Button verifyButton;

  @NonNull
  public final TextView phoneHintText;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView protocolText;

  /**
   * Same StateTextView type as loginButton in the guide binding, so code handling either layout's
   * button can treat it alike.
   */
  @NonNull
  public final StateTextView loginButton;

  @NonNull
  public final Group contentGroup;

  /**
   * The parameter order differs from the field order, and it is the order a subclass's positional
   * arguments must follow. _localFieldCount gives the number of observed fields the subclass
   * tracks.
   */
  public LoginFragmentGuideTalnoroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Group contentGroup, StateTextView loginButton, TextView protocolText,
      TextView agreementText, View divider, UiKitLoadingView loadingView, TextView phoneHintText,
      Button verifyButton, CheckBox agreeCheckBox, Guideline startGuideline,
      Guideline endGuideline, UiKitHrefTextView hrefText, View bottomDivider,
      ConstraintLayout rootLayout, ImageView backImage, ImageView closeImage, Group bottomGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.loginButton = loginButton;
    this.protocolText = protocolText;
    this.agreementText = agreementText;
    this.divider = divider;
    this.loadingView = loadingView;
    this.phoneHintText = phoneHintText;
    this.verifyButton = verifyButton;
    this.agreeCheckBox = agreeCheckBox;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.hrefText = hrefText;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.bottomGroup = bottomGroup;
  }
}
