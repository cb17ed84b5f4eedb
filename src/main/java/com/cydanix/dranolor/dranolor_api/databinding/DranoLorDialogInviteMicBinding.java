/*
 * Binds the friend_live_dialog_invite_mic layout, whose root must be a FrameLayout, to two
 * StateButtons, an ImageView and a TextView. inflate creates the view tree without attaching it,
 * optionally adds it to parent, and then calls bind. bind finds the four children by id and throws
 * a NullPointerException naming the first id that is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.stateview.StateButton;

public final class DranoLorDialogInviteMicBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final StateButton cancelButton;

  @NonNull
  public final StateButton confirmButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  public DranoLorDialogInviteMicBinding(@NonNull FrameLayout rootView,
      @NonNull StateButton cancelButton, @NonNull StateButton confirmButton,
      @NonNull ImageView avatar, @NonNull TextView content) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.avatar = avatar;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DranoLorDialogInviteMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; inflating with false returns the layout root
    // rather than parent, as bind requires.
    View root = inflater.inflate(R.layout.friend_live_dialog_invite_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DranoLorDialogInviteMicBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order btnCancel, btnConfirm, ivAvatar, tvContent; a break leaves id at
    // the missing one and skips the return.
    missingId: {
      id = R.id.btnCancel;
      StateButton cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      StateButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root throws
      // ClassCastException after all four lookups succeed.
      return new DranoLorDialogInviteMicBinding((FrameLayout) rootView, cancelButton,
          confirmButton, avatar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
