/*
 * Binds the left-hand recover invite view. bind locates sixteen required children under the given
 * root: a Barrier, an avatar, an image, two LinearLayouts, a nested ConstraintLayout, a
 * RecyclerView, eight TextViews and a divider. It stores them with the root in public final
 * fields. Several fields are filled from IDs whose names differ from the field names, so the field
 * a caller reads does not always share a name with the ID in the layout. Lookups stop at the first
 * absent child, which is named in a NullPointerException. Otherwise one holder is built, and
 * getRoot returns its root.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderCpRecoverInviteLeftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Barrier is found by ID like the other children, so the layout has to give it
   * ResourceIds.barrier or bind fails on its first check.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final UiKitAvatarView avatar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Filled from ResourceIds.container, not from an ID named layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Filled from ResourceIds.actions, the row ID that the recover card holder also binds.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Found under ResourceIds.mainText, the same ID the other card holders here use for their main
   * or title text.
   */
  @NonNull
  public final TextView acceptText;

  @NonNull
  public final RecyclerView list;

  /**
   * Found under ResourceIds.firstText, not an ID named after rejecting.
   */
  @NonNull
  public final TextView rejectText;

  @NonNull
  public final TextView statusText;

  /**
   * Found under ResourceIds.thirdText; there is no lookup of secondText in this holder.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View divider;

  public MsgItemHolderCpRecoverInviteLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull UiKitAvatarView avatar, @NonNull ImageView image,
      @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout buttonLayout, @NonNull TextView acceptText,
      @NonNull RecyclerView list, @NonNull TextView rejectText, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull TextView footerText, @NonNull TextView extraText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.nameText = nameText;
    this.timeText = timeText;
    this.avatar = avatar;
    this.image = image;
    this.infoLayout = infoLayout;
    this.layout = layout;
    this.buttonLayout = buttonLayout;
    this.acceptText = acceptText;
    this.list = list;
    this.rejectText = rejectText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.extraText = extraText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderCpRecoverInviteLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order runs from the barrier first to the divider last. A root missing both the avatar
    // and the divider reports only the avatar, the fourth ID tried, because the block breaks at
    // the first gap.
    missingId: {
      id = ResourceIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      UiKitAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.image;
      // The generic lookup casts at this assignment. A child that carries ResourceIds.image but is
      // not an ImageView throws ClassCastException rather than the missing-view exception.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.container;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.actions;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = ResourceIds.mainText;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.firstText;
      TextView rejectText = ViewBindings.findChildViewById(rootView, id);
      if (rejectText == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.thirdText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This line is reached only after all sixteen lookups succeed. The root is cast, not
      // searched, so a root of another class fails here with ClassCastException.
      return new MsgItemHolderCpRecoverInviteLeftBinding((ConstraintLayout) rootView, barrier,
          nameText, timeText, avatar, image, infoLayout, layout, buttonLayout, acceptText, list,
          rejectText, statusText, hintText, footerText, extraText, divider);
    }
    // The ID kept in id is turned into its resource name so the message shows which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
