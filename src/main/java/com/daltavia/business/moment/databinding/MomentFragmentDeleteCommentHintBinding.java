/*
 * Binds the delete-comment hint layout: bind finds two icons, a message text and a divider under
 * the given root, throws with the resource name of the first one missing, and otherwise wraps them
 * with the root in a new binding.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MomentFragmentDeleteCommentHintBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View divider;

  public MomentFragmentDeleteCommentHintBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView messageText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.messageText = messageText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentFragmentDeleteCommentHintBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id is set before each lookup so the code after the block can
    // report which view was missing.
    missingId: {
      id = ResourceIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The divider field is read from the hint_divider id, not from a plain divider id.
      id = ResourceIds.hint_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new MomentFragmentDeleteCommentHintBinding((RelativeLayout) rootView, leftIcon,
          rightIcon, messageText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
