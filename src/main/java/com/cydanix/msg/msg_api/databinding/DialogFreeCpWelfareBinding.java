/*
 * Wraps the view tree of the dialog_free_cp_welfare layout in final fields so callers reach its
 * images, texts and sub-layouts without repeated lookups. inflate builds the tree, may attach it
 * to a parent, and then hands it to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only if every one is found. The root itself is cast rather than looked
 * up, and it fills two fields.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogFreeCpWelfareBinding implements ViewBinding {
  /**
   * Holds the same object as dialogLayout, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final ImageView bottomIconView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  /**
   * Not a child lookup: bind fills this with the root view cast to ConstraintLayout, so it is
   * identical to rootView.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView receiveView;

  @NonNull
  public final TextView tipView;

  /**
   * Only stores the references. Callers normally go through bind or inflate, which check that
   * every argument is non-null first.
   */
  public DialogFreeCpWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView actionView,
      @NonNull ImageView bottomIconView, @NonNull ImageView avatarView,
      @NonNull ImageView badgeView, @NonNull ConstraintLayout dialogLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout rewardLayout,
      @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull TextView countView,
      @NonNull TextView receiveView, @NonNull TextView tipView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.actionView = actionView;
    this.bottomIconView = bottomIconView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.dialogLayout = dialogLayout;
    this.contentLayout = contentLayout;
    this.rewardLayout = rewardLayout;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.countView = countView;
    this.receiveView = receiveView;
    this.tipView = tipView;
  }

  /**
   * Returns the top of the inflated tree. A dialog or parent uses this as the content view, and it
   * is the same object as dialogLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeCpWelfareBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, with id still
    // holding the id just tried. For example, if background_view, action_view and bottom_icon_view
    // are found but avatar_view is not, id equals ResourceIds.avatar_view when control reaches the
    // error code.
    missingId: {
      id = ResourceIds.background_view;
      // findChildViewById searches the root's children rather than the root itself. Its generic
      // result is cast at this assignment, so a view of another class under this id throws
      // ClassCastException.
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ResourceIds.action_view;
      ImageView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = ResourceIds.bottom_icon_view;
      ImageView bottomIconView = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconView == null) {
        break missingId;
      }

      id = ResourceIds.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.badge_view;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The cast happens only after the five image lookups succeed. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      id = ResourceIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = ResourceIds.welfare_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.welfare_description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.count_view;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = ResourceIds.receive_view;
      TextView receiveView = ViewBindings.findChildViewById(rootView, id);
      if (receiveView == null) {
        break missingId;
      }

      id = ResourceIds.tip_view;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // dialogLayout appears twice, once as the root and once as its own field.
      return new DialogFreeCpWelfareBinding(dialogLayout, backgroundView, actionView,
          bottomIconView, avatarView, badgeView, dialogLayout, contentLayout, rewardLayout,
          titleView, descriptionView, countView, receiveView, tipView);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFreeCpWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view yet.
    View root = inflater.inflate(LayoutIds.dialog_free_cp_welfare, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree is checked by bind, so a layout missing any required id fails here.
    return bind(root);
  }
}
