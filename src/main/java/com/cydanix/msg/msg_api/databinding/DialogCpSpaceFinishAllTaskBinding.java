/*
 * Binds the CP space finish-all-task dialog layout to two images, two StateTextView labels and a
 * message TextView. inflate creates the tree and passes it to bind. bind resolves the five
 * children in order and throws with the resource name of the first absent one; otherwise it
 * returns a binding holding them.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogCpSpaceFinishAllTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final StateTextView confirmText;

  @NonNull
  public final StateTextView cancelText;

  @NonNull
  public final TextView messageText;

  /**
   * confirmText and cancelText are both StateTextView. If the argument order drifts from bind's
   * call, the two labels trade places with no compile error.
   */
  public DialogCpSpaceFinishAllTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull StateTextView confirmText, @NonNull StateTextView cancelText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpSpaceFinishAllTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params. Attaching by hand
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutDialogCpSpaceFinishAllTask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSpaceFinishAllTaskBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // confirmText comes from ResourceIds.titleText, and messageText below from
      // ResourceIds.hintText. DialogConversationEditInfoBinding binds these same two ids to its
      // own titleText and hintText fields.
      id = ResourceIds.titleText;
      StateTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Resolved from ResourceIds.taskCancelText, not from the menuCancelText or cancelText ids
      // used elsewhere.
      id = ResourceIds.taskCancelText;
      StateTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to ConstraintLayout only
      // now, so a root of another type fails here with ClassCastException.
      return new DialogCpSpaceFinishAllTaskBinding((ConstraintLayout) rootView, iconImage,
          badgeImage, confirmText, cancelText, messageText);
    }
    // id still holds the lookup that broke out of the block, and it becomes the resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
