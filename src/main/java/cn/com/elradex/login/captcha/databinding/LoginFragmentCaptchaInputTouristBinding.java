/*
 * Binds the tourist variant of the captcha input layout, which has twelve typed view fields. Its
 * inflate and bind follow the same path as the non-tourist binding: inflate the layout
 * FileUtils.layoutLoginFragmentCaptchaInputTourist, then look up each required child by id, and
 * stop at the first one missing. It differs in having an EditText for input, two LinearLayout
 * containers in place of guidelines, and an extra helpText view.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitLoadingView;

import res.ConstructorAccessTag;
import res.FileUtils;

/**
 * Every view field is final and non-null once it is built, because bind only calls the constructor
 * after all eleven lookups succeed.
 */
public final class LoginFragmentCaptchaInputTouristBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText captchaInput;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes views by position and in a different order from the fields: topLayout
   * comes before bottomLayout, and helpIcon comes last. Callers other than bind must keep to this
   * order, or two views of the same type, such as the TextViews titleText, countdownText and
   * helpText, could be swapped without any compile error.
   */
  public LoginFragmentCaptchaInputTouristBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton backButton, @NonNull TextView titleText,
      @NonNull EditText captchaInput, @NonNull ImageView captchaImage,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull Button submitButton,
      @NonNull TextView countdownText, @NonNull TextView helpText, @NonNull ImageView helpIcon) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.captchaInput = captchaInput;
    this.captchaImage = captchaImage;
    this.bottomLayout = bottomLayout;
    this.countdownText = countdownText;
    this.helpText = helpText;
    this.helpIcon = helpIcon;
    this.topLayout = topLayout;
    this.loadingView = loadingView;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout. It is the same object every time and is
    // the view a fragment would return as its content.
    return rootLayout;
  }

  @NonNull
  public static LoginFragmentCaptchaInputTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself when asked, so a null parent is
    // only acceptable when attachToParent is false.
    View root = inflater.inflate(FileUtils.layoutLoginFragmentCaptchaInputTourist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentCaptchaInputTouristBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its id into id before searching. A break therefore leaves id set to the
    // first view that was not found, and the code below reports that view.
    missingId: {
      id = ConstructorAccessTag.backButtonId;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ConstructorAccessTag.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ConstructorAccessTag.captchaInputId;
      EditText captchaInput = ViewBindings.findChildViewById(rootView, id);
      if (captchaInput == null) {
        break missingId;
      }

      id = ConstructorAccessTag.captchaImageId;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      // topLayout and bottomLayout are looked up as LinearLayout. If the layout defines another
      // type under these ids, the lookup result would not match this type.
      id = ConstructorAccessTag.topLayoutId;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = ConstructorAccessTag.bottomLayoutId;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ConstructorAccessTag.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ConstructorAccessTag.submitButtonId;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ConstructorAccessTag.countdownTextId;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = ConstructorAccessTag.helpTextId;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      // The help icon is found through ConstructorAccessTag.iconId rather than an id of its own
      // name, so renaming that resource affects this lookup.
      id = ConstructorAccessTag.iconId;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout means this binding only works for layouts whose top
      // element has that type.
      return new LoginFragmentCaptchaInputTouristBinding((ConstraintLayout) rootView, backButton,
          titleText, captchaInput, captchaImage, topLayout, bottomLayout, loadingView, submitButton,
          countdownText, helpText, helpIcon);
    }
    // The thrown NullPointerException carries the resource name of the missing id, so a layout
    // edit that drops one of the eleven views fails here with a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
