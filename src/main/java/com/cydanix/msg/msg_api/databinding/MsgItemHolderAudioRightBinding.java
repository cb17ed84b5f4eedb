/*
 * Binds the five child views of one item layout to final fields for direct use. bind checks each
 * id in turn under the given root and breaks out at the first one that is absent. Otherwise it
 * casts the root to ConstraintLayout and builds the instance, and getRoot returns that same root.
 * Its ids, their order and the field types match MsgItemHolderAudioLeftBinding in this package.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.AudioView;
import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderAudioRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AudioView audioView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public MsgItemHolderAudioRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView imageView,
      @NonNull AudioView audioView, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.audioView = audioView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a new instance on every call and never returns null: any absent view ends in the
   * NullPointerException below, and a view of the wrong class fails at its assignment with
   * ClassCastException.
   */
  @NonNull
  public static MsgItemHolderAudioRightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = ResourceIds.resourceId2131296925;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131298824;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131300030;
      AudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131300035;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301939;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root of the wrong class is
      // reported as ClassCastException, not as a missing id.
      return new MsgItemHolderAudioRightBinding((ConstraintLayout) rootView, avatarView, imageView,
          audioView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
