/*
 * Binds a farewell card view. bind finds five children under the given root (an avatar, an image,
 * an inner ConstraintLayout and two TextViews) and keeps them with the root in public final
 * fields. Lookups run in a fixed order and stop at the first absent child, whose resource name
 * goes into a NullPointerException, so no holder is ever built with only some of its children.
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

public final class MsgItemHolderCpFarewellLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  public MsgItemHolderCpFarewellLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView image,
      @NonNull ConstraintLayout layout, @NonNull TextView titleText,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.layout = layout;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderCpFarewellLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds.avatar;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.farewellImage;
      // findChildViewById is generic, so the cast to the variable's type happens at this
      // assignment. A child with the right ID but another class therefore fails with a
      // ClassCastException, not through the missing-view path.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.farewellLayout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The title field is taken from ResourceIds.mainText, while the body text below comes from
      // ResourceIds.farewellText.
      id = ResourceIds.mainText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.farewellText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new MsgItemHolderCpFarewellLeftBinding((ConstraintLayout) rootView, avatar, image,
          layout, titleText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
