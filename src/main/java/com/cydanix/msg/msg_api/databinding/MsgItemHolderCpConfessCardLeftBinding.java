/*
 * Wraps a card view's root and three children found under it (an avatar, an image and a text) in a
 * holder with public final fields. Callers pass the inflated root to bind once and then read the
 * fields, and getRoot hands back that same root. If any child is absent, bind throws a
 * NullPointerException naming that child's resource instead of returning.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderCpConfessCardLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public MsgItemHolderCpConfessCardLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderCpConfessCardLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A successful bind returns from inside this labeled block, so the code after it runs only
    // after a break, with id left at the ID that failed. For example, a root that lacks only
    // confessImage leaves id equal to ResourceIds.confessImage.
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.confessImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.mainText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MsgItemHolderCpConfessCardLeftBinding((ConstraintLayout) rootView, avatar, image,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
