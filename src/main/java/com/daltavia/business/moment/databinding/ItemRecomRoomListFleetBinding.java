/*
 * Exposes the views of one list-item layout variant as typed fields. inflate turns the layout into
 * a view, optionally adds it to a parent, and calls bind on it. bind locates each required child
 * by id, constructs the instance, then assigns the mutable fields through requireView. A missing
 * child aborts with a NullPointerException that names the id, so a binding produced by bind or
 * inflate has all its fields populated. getRoot returns the root ConstraintLayout, which bind also
 * stores as containerLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemRecomRoomListFleetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind supplies the root view for this field too, making it identical to rootLayout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final StateTextView stateText;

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
  public android.widget.ImageView ivAvatar1;
  @NonNull
  public android.widget.ImageView ivAvatar2;
  @NonNull
  public android.widget.ImageView ivAvatar3;
  @NonNull
  public android.widget.TextView tvLocation;
  @NonNull
  public android.widget.ImageView ivLeaderAvatar;
  @NonNull
  public android.widget.TextView tvAge;

  /**
   * Fills the sixteen final fields; the ten mutable view fields remain null until bind sets them,
   * so anyone using this constructor directly has to assign those.
   */
  public ItemRecomRoomListFleetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull ImageView micImage,
      @NonNull ImageView statusImage, @NonNull ImageView flagImage,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull FrameLayout progressFrame, @NonNull StateTextView titleText,
      @NonNull TextView countText, @NonNull TextView levelText,
      @NonNull StateTextView stateText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.micImage = micImage;
    this.statusImage = statusImage;
    this.flagImage = flagImage;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.progressFrame = progressFrame;
    this.titleText = titleText;
    this.countText = countText;
    this.levelText = levelText;
    this.stateText = stateText;
  }

  /**
   * Returns the view passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Performs fourteen child lookups in a fixed sequence and quits at the first miss; after all
   * fourteen succeed it constructs the binding and then requires ten more views.
   */
  @NonNull
  public static ItemRecomRoomListFleetBinding bind(@NonNull View view) {
    // Because the cast comes first, a root that is not a ConstraintLayout raises
    // ClassCastException before any lookup takes place.
    ConstraintLayout rootLayout = (ConstraintLayout) view;
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Breaking out keeps the failed lookup's id in id for the message after the block. For
    // example, if flagImage and progressFrame are both absent, the flagImage check breaks first
    // and the message mentions only flagImage.
    missingId: {
      id = ResourceIds.avatarImage;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.micImage;
      ImageView micImage = ViewBindings.findChildViewById(view, id);
      if (micImage == null) {
        break missingId;
      }

      id = ResourceIds.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(view, id);
      if (statusImage == null) {
        break missingId;
      }

      // flagImage is checked after statusImage and before iconImage; changing this order changes
      // which id gets reported when several are absent.
      id = ResourceIds.flagImage;
      ImageView flagImage = ViewBindings.findChildViewById(view, id);
      if (flagImage == null) {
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

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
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

      // The root view is passed for both rootLayout and containerLayout.
      ItemRecomRoomListFleetBinding binding = new ItemRecomRoomListFleetBinding(rootLayout, rootLayout, avatarImage, coverImage,
          micImage, statusImage, flagImage, iconImage, badgeImage, contentLayout, infoLayout,
          progressFrame, titleText, countText, levelText, stateText);
      // These lookups happen only after the fourteen checks pass; any absent one throws from
      // requireView using the same message wording, and the binding created above never escapes.
      binding.ivBackground = requireView(view, com.fennevik.R.id.recom_fleet_iv_background);
      binding.ivGameIcon = requireView(view, com.fennevik.R.id.recom_fleet_iv_game_icon);
      binding.tvTagName = requireView(view, com.fennevik.R.id.recom_fleet_tv_tag_name);
      binding.tvTitle = requireView(view, com.fennevik.R.id.recom_fleet_tv_title);
      binding.ivAvatar1 = requireView(view, com.fennevik.R.id.recom_fleet_iv_avatar_1);
      binding.ivAvatar2 = requireView(view, com.fennevik.R.id.recom_fleet_iv_avatar_2);
      binding.ivAvatar3 = requireView(view, com.fennevik.R.id.recom_fleet_iv_avatar_3);
      binding.tvLocation = requireView(view, com.fennevik.R.id.recom_fleet_tv_location);
      binding.ivLeaderAvatar = requireView(view, com.fennevik.R.id.recom_fleet_iv_leader_avatar);
      binding.tvAge = requireView(view, com.fennevik.R.id.recom_fleet_tv_age);
      return binding;
    }
    // Reached by a break only; getResourceName renders the id as package:type/name for the
    // exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecomRoomListFleetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; attaching
    // happens by hand below when requested.
    View root = inflater.inflate(LayoutIds.itemRecomRoomListFleet, parent, false);
    // parent has to be non-null whenever attachToParent is true, because addView is called on it.
    // Attaching precedes bind, so if bind throws, the view already sits in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    // T is fixed by the field receiving the result, so a view of an unexpected class fails with
    // ClassCastException at that assignment in bind, not in this method.
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
