/*
 * Gives callers typed fields for the views of one list-item layout variant. inflate creates the
 * item view from its layout, optionally attaches it to a parent, and passes it to bind. bind
 * resolves each required child by id, builds the instance through the constructor, then sets the
 * mutable fields via requireView. Whenever a child cannot be found, a NullPointerException
 * carrying the id's resource name ends the call, so every field of a binding obtained from bind or
 * inflate is set. getRoot returns the root ConstraintLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemRecomRoomListCpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the same object as rootLayout when built by bind, because bind passes the root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout seatLayout;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final StateTextView stateText;

  /**
   * Typed as plain View, so any view class with this id is accepted by bind.
   */
  @NonNull
  public final View dividerView;

  // Views the adapter/screen reads that the bound layout lacked; bound after the constructor.
  @NonNull
  public android.widget.ImageView ivBackground;
  @NonNull
  public android.widget.ImageView ivGameIcon;
  @NonNull
  public android.widget.TextView tvTagName;
  @NonNull
  public android.widget.TextView tvTitle;
  @NonNull
  public android.widget.ImageView ivLeaderAvatar;
  @NonNull
  public android.widget.TextView tvHostName;
  @NonNull
  public android.widget.TextView tvGuestAge;
  @NonNull
  public android.widget.TextView tvGuestName;

  /**
   * Assigns the fifteen final fields only; the eight mutable view fields keep null until bind
   * fills them, so direct callers of this constructor must set those themselves.
   */
  public ItemRecomRoomListCpBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull LinearLayout seatLayout, @NonNull LinearLayout giftLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull FrameLayout progressFrame,
      @NonNull StateTextView titleText, @NonNull TextView nameText, @NonNull TextView countText,
      @NonNull TextView levelText, @NonNull StateTextView stateText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.seatLayout = seatLayout;
    this.giftLayout = giftLayout;
    this.infoLayout = infoLayout;
    this.progressFrame = progressFrame;
    this.titleText = titleText;
    this.nameText = nameText;
    this.countText = countText;
    this.levelText = levelText;
    this.stateText = stateText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the root view bind was given, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Checks thirteen children in the order written and gives up at the first one not found; the
   * binding is created only after all thirteen exist, and the eight extra views are required after
   * that.
   */
  @NonNull
  public static ItemRecomRoomListCpBinding bind(@NonNull View view) {
    // The cast precedes every lookup, so a root of another class throws ClassCastException before
    // any missing child could be reported.
    ConstraintLayout rootLayout = (ConstraintLayout) view;
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break exits the block while id still holds the id whose lookup failed. For example, with
    // giftLayout and dividerView both absent, the giftLayout check breaks first, and the message
    // names giftLayout alone.
    missingId: {
      id = ResourceIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(view, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.seatLayout;
      LinearLayout seatLayout = ViewBindings.findChildViewById(view, id);
      if (seatLayout == null) {
        break missingId;
      }

      id = ResourceIds.giftLayout;
      LinearLayout giftLayout = ViewBindings.findChildViewById(view, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(view, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(view, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      StateTextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = ViewBindings.findChildViewById(view, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.levelText;
      TextView levelText = ViewBindings.findChildViewById(view, id);
      if (levelText == null) {
        break missingId;
      }

      id = ResourceIds.stateText;
      StateTextView stateText = ViewBindings.findChildViewById(view, id);
      if (stateText == null) {
        break missingId;
      }

      id = ResourceIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(view, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root view fills both rootLayout and containerLayout.
      ItemRecomRoomListCpBinding binding = new ItemRecomRoomListCpBinding(rootLayout, rootLayout, avatarImage, iconImage,
          badgeImage, seatLayout, giftLayout, infoLayout, progressFrame, titleText, nameText,
          countText, levelText, stateText, dividerView);
      // Evaluated only once the thirteen checks above pass; an absent view here throws from
      // requireView with the same message text, and the binding built above is not returned.
      binding.ivBackground = requireView(view, com.fennevik.R.id.recom_cp_iv_background);
      binding.ivGameIcon = requireView(view, com.fennevik.R.id.recom_cp_iv_game_icon);
      binding.tvTagName = requireView(view, com.fennevik.R.id.recom_cp_tv_tag_name);
      binding.tvTitle = requireView(view, com.fennevik.R.id.recom_cp_tv_title);
      binding.ivLeaderAvatar = requireView(view, com.fennevik.R.id.recom_cp_iv_leader_avatar);
      binding.tvHostName = requireView(view, com.fennevik.R.id.recom_cp_tv_host_name);
      binding.tvGuestAge = requireView(view, com.fennevik.R.id.recom_cp_tv_guest_age);
      binding.tvGuestName = requireView(view, com.fennevik.R.id.recom_cp_tv_guest_name);
      return binding;
    }
    // Only a break reaches this point; getResourceName gives the id's package:type/name form for
    // the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecomRoomListCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, letting parent provide layout parameters; attaching is handled
    // separately just below.
    View root = inflater.inflate(LayoutIds.itemRecomRoomListCp, parent, false);
    // When attachToParent is true, parent must not be null because addView is called on it. The
    // view is attached before bind runs, so a failing bind leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    // T comes from the field being assigned, so a view of the wrong class surfaces as
    // ClassCastException at the assignment in bind rather than here.
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
