/*
 * Keeps direct references to the child views of one inflated item layout, so callers can reach
 * them without looking them up again. The static bind method searches the given root for six child
 * ids in a fixed order. Only when every id is present does it cast the root to ConstraintLayout
 * and build the instance, and the constructor stores each view in a final field. getRoot returns
 * that same root object, and nothing changes after construction.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderApplyAddFriendRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  public MsgItemHolderApplyAddFriendRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatarView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must already be inflated and must itself be a ConstraintLayout. A root
   * of another class passes every lookup and then fails with ClassCastException at the return. The
   * method never returns null, because any absent view ends in the NullPointerException below.
   */
  @NonNull
  public static MsgItemHolderApplyAddFriendRightBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so after a break it names the first missing view. For
    // example, if the avatar and frame are found but the ImageView lookup returns null, the
    // message carries the third id's resource name.
    missingId: {
      id = ResourceIds.resourceId2131296925;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131297228;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131297940;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131300035;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301126;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301136;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new MsgItemHolderApplyAddFriendRightBinding((ConstraintLayout) rootView, avatarView,
          frameLayout, imageView, textView1, textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
