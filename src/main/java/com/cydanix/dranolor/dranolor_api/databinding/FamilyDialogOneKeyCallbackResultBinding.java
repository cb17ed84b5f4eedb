/*
 * Inflates the one-key callback result dialog and binds its content text and the enter-room and
 * close buttons, all TextViews, under a LinearLayout root. bind resolves the three ids in order
 * and throws naming the first missing one.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/** View binding of layout family_dialog_one_key_callback_result (root LinearLayout). */
public final class FamilyDialogOneKeyCallbackResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView enterRoomButton;

  @NonNull
  public final TextView closeButton;

  /**
   * The three TextViews are interchangeable to the compiler, so arguments must follow bind's order
   * exactly.
   */
  private FamilyDialogOneKeyCallbackResultBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText, @NonNull TextView enterRoomButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.enterRoomButton = enterRoomButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogOneKeyCallbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogOneKeyCallbackResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the LinearLayout itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.family_dialog_one_key_callback_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogOneKeyCallbackResultBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming it; e.g. with only one_key_result_close absent,
    // content and enter-room pass and the message names the close id.
    missingId: {
      id = R.id.one_key_result_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.one_key_result_enter_room;
      TextView enterRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (enterRoomButton == null) {
        break missingId;
      }

      id = R.id.one_key_result_close;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even after
      // all three lookups succeed.
      return new FamilyDialogOneKeyCallbackResultBinding((LinearLayout) rootView, contentText, enterRoomButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
