/*
 * Holds typed references to the views of the captcha input layout, so a caller gets them without
 * looking each one up. inflate builds the layout from FileUtils.layoutLoginFragmentCaptchaInput
 * and hands the new root to bind. bind finds ten required children by their ConstructorAccessTag
 * ids and passes them, with the root, to the constructor. After that the fields are fixed, and
 * getRoot returns the same root layout each time.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elradex.login.common.view.SecureCodeEditText;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import res.ConstructorAccessTag;
import res.FileUtils;

/**
 * Each field is final and set once in the constructor, so one binding instance matches exactly one
 * inflated view tree.
 */
public final class LoginFragmentCaptchaInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SecureCodeEditText captchaInput;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The parameters come in a different order from the field declarations, so a caller must pass
   * views by position exactly as bind does. For example, the third argument is titleText, not
   * captchaInput.
   */
  public LoginFragmentCaptchaInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageButton backButton, @NonNull TextView titleText,
      @NonNull SecureCodeEditText captchaInput, @NonNull ImageView captchaImage,
      @NonNull Guideline topGuideline, @NonNull ImageView helpIcon,
      @NonNull UiKitLoadingView loadingView, @NonNull Button submitButton,
      @NonNull TextView countdownText, @NonNull Guideline bottomGuideline) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.captchaInput = captchaInput;
    this.captchaImage = captchaImage;
    this.countdownText = countdownText;
    this.bottomGuideline = bottomGuideline;
    this.helpIcon = helpIcon;
    this.loadingView = loadingView;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the inflated root, so it is the top of the
    // tree that every other field sits under.
    return rootLayout;
  }

  @NonNull
  public static LoginFragmentCaptchaInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and only added afterwards, so parent
    // is used just for layout params here. When attachToParent is true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(FileUtils.layoutLoginFragmentCaptchaInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentCaptchaInputBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Control then skips the constructor call and goes to the exception below.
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
      SecureCodeEditText captchaInput = ViewBindings.findChildViewById(rootView, id);
      if (captchaInput == null) {
        break missingId;
      }

      id = ConstructorAccessTag.captchaImageId;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = ConstructorAccessTag.topGuidelineId;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = ConstructorAccessTag.helpIconId;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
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

      id = ConstructorAccessTag.bottomGuidelineId;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that type; any other root
      // type throws ClassCastException even when all ten children exist.
      return new LoginFragmentCaptchaInputBinding((ConstraintLayout) rootView, backButton, titleText,
          captchaInput, captchaImage, topGuideline, helpIcon, loadingView, submitButton,
          countdownText, bottomGuideline);
    }
    // Turns the failing numeric id back into its resource name, so the message names the view that
    // was missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
