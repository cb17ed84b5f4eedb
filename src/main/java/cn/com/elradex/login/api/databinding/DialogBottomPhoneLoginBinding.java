/*
 * Holds direct references to the views of a bottom phone-login dialog layout, found by id once at
 * bind time. inflate creates the view tree from ConfessionSendData.receiver and hands it to bind.
 * bind looks up five child views and wraps them together with the root, which getRoot then
 * returns.
 */
package cn.com.elradex.login.api.databinding;

import privacy.ConfessionSendData;
import privacy.LoginViewIds;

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

public final class DialogBottomPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public DialogBottomPhoneLoginBinding(@NonNull StateConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView backImage, @NonNull ImageView logoImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.backImage = backImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the returned root is
    // the layout's own view, not the parent. The parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(ConfessionSendData.receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // exactly that id. For example, if the divider is found but dialogBackImage is absent, the
    // error names dialogBackImage's resource.
    missingId: {
      id = LoginViewIds.dialogDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = LoginViewIds.dialogBackImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = LoginViewIds.dialogLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = LoginViewIds.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LoginViewIds.dialogSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView must be a StateConstraintLayout, and any other root type fails this cast with
      // ClassCastException.
      return new DialogBottomPhoneLoginBinding((StateConstraintLayout) rootView, divider,
          backImage, logoImage, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
