/*
 * Holds direct references to the secure-code view's root and its ten required children: the input,
 * its container, four text views and four underline views. inflate builds the tree and optionally
 * attaches it, then passes the root to bind. bind looks up each child by id in a fixed order and
 * builds the holder, or throws an exception naming the first missing id.
 */
package cn.com.elradex.login.common.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginViewSecureCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View underline1;

  @NonNull
  public final View underline2;

  @NonNull
  public final View underline3;

  @NonNull
  public final View underline4;

  public LoginViewSecureCodeBinding(@NonNull RelativeLayout rootView, @NonNull EditText codeInput,
      @NonNull LinearLayout codeContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView resendButton, @NonNull TextView errorText,
      @NonNull View underline1, @NonNull View underline2, @NonNull View underline3,
      @NonNull View underline4) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeContainer = codeContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.resendButton = resendButton;
    this.errorText = errorText;
    this.underline1 = underline1;
    this.underline2 = underline2;
    this.underline3 = underline3;
    this.underline4 = underline4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViewSecureCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always gets the same root
    // whichever path is taken. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.login_view_secure_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViewSecureCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id still holding the missing view's id. For example, if
    // underline_3 is absent, the three underlines before it have been found, and the message names
    // underline_3.
    missingId: {
      id = ViewIds.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      // The titleText field is filled from the view with id code_title_text.
      id = ViewIds.code_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = ViewIds.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The four underline views are checked in order 1 to 4, and each is required, so a layout
      // variant with fewer underlines can't be bound.
      id = ViewIds.underline_1;
      View underline1 = ViewBindings.findChildViewById(rootView, id);
      if (underline1 == null) {
        break missingId;
      }

      id = ViewIds.underline_2;
      View underline2 = ViewBindings.findChildViewById(rootView, id);
      if (underline2 == null) {
        break missingId;
      }

      id = ViewIds.underline_3;
      View underline3 = ViewBindings.findChildViewById(rootView, id);
      if (underline3 == null) {
        break missingId;
      }

      id = ViewIds.underline_4;
      View underline4 = ViewBindings.findChildViewById(rootView, id);
      if (underline4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new LoginViewSecureCodeBinding((RelativeLayout) rootView, codeInput, codeContainer,
          titleText, subtitleText, resendButton, errorText, underline1, underline2, underline3,
          underline4);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
