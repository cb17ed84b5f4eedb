/*
 * Holds direct references to a dialog layout's root and its five required child views, so callers
 * skip repeated lookups. inflate builds the view tree and optionally attaches it, then hands the
 * root to bind. bind finds each child by id and constructs the holder, and if any child is missing
 * it throws an exception that names that child's id.
 */
package cn.com.elradex.login.common.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class DialogWechatLoginBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final StateTextView loginButton;

  public DialogWechatLoginBinding(@NonNull StateConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView logoImage, @NonNull TextView titleText, @NonNull TextView descText,
      @NonNull StateTextView loginButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.descText = descText;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added afterwards, so both paths give bind the
    // same root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialog_wechat_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the view that was missing. The code after
    // the block turns that id into a resource name for the message.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      // The descText field is filled from the view with id footer_text.
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ViewIds.login_button;
      StateTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a StateConstraintLayout; any other root type
      // throws ClassCastException.
      return new DialogWechatLoginBinding((StateConstraintLayout) rootView, divider, logoImage,
          titleText, descText, loginButton);
    }
    // getResourceName gives the full package:type/name form, which keeps the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
