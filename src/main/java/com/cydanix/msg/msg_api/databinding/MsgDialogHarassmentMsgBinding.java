/*
 * Binds the msg_dialog_harassment_msg layout, whose root is a StateRelativeLayout, to its cancel
 * button, content text and continue button. inflate creates the tree, optionally attaches it, and
 * delegates to bind, which resolves four ids in a fixed order and stops at the first one not
 * found.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class MsgDialogHarassmentMsgBinding implements ViewBinding {
  @NonNull
  public final StateRelativeLayout rootView;

  @NonNull
  public final StateTextView cancelButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final StateTextView continueButton;

  public MsgDialogHarassmentMsgBinding(@NonNull StateRelativeLayout rootView,
      @NonNull StateTextView cancelButton, @NonNull TextView contentText,
      @NonNull StateTextView continueButton, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentText = contentText;
    this.continueButton = continueButton;
  }

  @NonNull
  public StateRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgDialogHarassmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens separately below, and
    // asking to attach with a null parent throws.
    View root = inflater.inflate(R.layout.msg_dialog_harassment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgDialogHarassmentMsgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Example: if msg_harassment_content is absent, cancel is found, the content lookup returns
    // null, the break leaves id set to R.id.msg_harassment_content, and the error names that
    // entry.
    missingId: {
      id = R.id.msg_harassment_cancel;
      StateTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.msg_harassment_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.msg_harassment_continue;
      StateTextView continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      // The title must be present too; a layout lacking it makes bind throw with
      // msg_harassment_title in the message.
      id = R.id.msg_harassment_title;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a StateRelativeLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new MsgDialogHarassmentMsgBinding((StateRelativeLayout) rootView, cancelButton,
          contentText, continueButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
