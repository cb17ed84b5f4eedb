/*
 * Holds direct references to a permission-request layout's root, its confirm button and its policy
 * text view. inflate builds the tree and optionally attaches it, then passes the root to bind.
 * bind finds both children by id and builds the holder, or throws an exception naming the missing
 * one.
 */
package cn.com.elradex.login.common.databinding;

import resources.LayoutIds;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;

public final class PrivacyDialogGrandRequestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final UiKitHrefTextView policyText;

  public PrivacyDialogGrandRequestBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull UiKitHrefTextView policyText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.policyText = policyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogGrandRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.privacy_dialog_grand_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogGrandRequestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // Breaking out leaves id set to the view that wasn't found; the code after the block reports
    // it by resource name.
    missingId: {
      // The confirmButton field is filled from the view with id grant_button.
      id = ViewIds.grant_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.policy_text;
      UiKitHrefTextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new PrivacyDialogGrandRequestBinding((LinearLayout) rootView, confirmButton,
          policyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
