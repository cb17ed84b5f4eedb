/*
 * Binds the msg_dialog_intimacy layout to its button, description text and two avatar images under
 * a StateLinearLayout root. inflate builds the view tree, adds it to the parent only when
 * attachToParent is true, and hands it to bind; bind resolves the four ids in order and fails on
 * the first one missing.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class MsgDialogIntimacyBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final StateTextView intimacyButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final ImageView targetAvatar;

  public MsgDialogIntimacyBinding(@NonNull StateLinearLayout rootView,
      @NonNull StateTextView intimacyButton, @NonNull TextView descText,
      @NonNull ImageView myAvatar, @NonNull ImageView targetAvatar) {
    this.rootView = rootView;
    this.intimacyButton = intimacyButton;
    this.descText = descText;
    this.myAvatar = myAvatar;
    this.targetAvatar = targetAvatar;
  }

  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgDialogIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that a single addView below does the attaching; a true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.msg_dialog_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgDialogIntimacyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Lookups run button, description, my avatar, target avatar, so when several are absent the
    // message reports the earliest in that order.
    missingId: {
      id = R.id.msg_intimacy_btn;
      StateTextView intimacyButton = rootView.findViewById(id);
      if (intimacyButton == null) {
        break missingId;
      }

      id = R.id.msg_intimacy_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.msg_my_avatar;
      ImageView myAvatar = rootView.findViewById(id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.msg_target_avatar;
      ImageView targetAvatar = rootView.findViewById(id);
      if (targetAvatar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a StateLinearLayout or the
      // cast throws.
      return new MsgDialogIntimacyBinding((StateLinearLayout) rootView, intimacyButton, descText,
          myAvatar, targetAvatar);
    }
    // getResourceName yields the full package:type/entry name, so the message pinpoints the id,
    // e.g. one ending in id/msg_target_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
