/*
 * Binds a login layout to typed fields. inflate builds the view tree and hands it to bind. bind
 * looks up eight required child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. Callers reach the views through the public final
 * fields and the root through getRoot. If any required view is missing, binding stops with a
 * NullPointerException that names its id.
 */
package cn.com.elradex.login.talnoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.fennevik.R;

/**
 * View binding for login_fragment_talnoro, the one-click (talnoro) login screen.
 */
public final class LoginFragmentTalnoroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView otherLoginText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final UiKitHrefTextView agreementText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  private LoginFragmentTalnoroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView loginButton, @NonNull UiKitLoadingView loadingView, @NonNull TextView subtitleText, @NonNull TextView otherLoginText, @NonNull TextView phoneText, @NonNull UiKitHrefTextView agreementText, @NonNull ImageView backButton, @NonNull CheckBox agreeCheckBox) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
    this.otherLoginText = otherLoginText;
    this.phoneText = phoneText;
    this.agreementText = agreementText;
    this.backButton = backButton;
    this.agreeCheckBox = agreeCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentTalnoroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout params come from the
    // layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentTalnoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root itself only when asked; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.login_fragment_talnoro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentTalnoroBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the single error path below; the
    // return inside runs only when all eight views are found.
    missingId: {
      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.other_login_text;
      TextView otherLoginText = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      UiKitHrefTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LoginFragmentTalnoroBinding((ConstraintLayout) rootView, loginButton, loadingView, subtitleText, otherLoginText, phoneText, agreementText, backButton, agreeCheckBox);
    }
    // Turns the last id tried into its resource name, so if the first lookup failed, the message
    // ends in id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
