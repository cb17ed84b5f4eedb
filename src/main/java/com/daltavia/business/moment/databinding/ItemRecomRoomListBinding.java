/*
 * Gives callers direct fields for the views of one list-item layout instead of repeated id
 * lookups. inflate builds the item view from its layout, optionally adds it to a parent, and hands
 * it to bind. bind finds each required child by id, creates the instance through the constructor,
 * then fills the mutable fields through requireView. Any absent child stops the process with a
 * NullPointerException naming that id, so a binding returned by bind or inflate has every field
 * set. getRoot exposes the item's root ConstraintLayout.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemRecomRoomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind passes the root view here as well, so containerLayout and rootLayout are the same object.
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
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final StateTextView labelText;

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
  public android.widget.TextView tvTagTypeName;
  @NonNull
  public android.widget.TextView tvLiveCount;

  /**
   * Sets only the thirteen final fields; the nine mutable view fields stay null until bind assigns
   * them, so code calling this constructor directly must set those itself.
   */
  public ItemRecomRoomListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView coverImage, @NonNull ImageView micImage,
      @NonNull ImageView statusImage, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull StateTextView labelText, @NonNull TextView countText, @NonNull TextView levelText,
      @NonNull StateTextView stateText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.micImage = micImage;
    this.statusImage = statusImage;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.labelText = labelText;
    this.countText = countText;
    this.levelText = levelText;
    this.stateText = stateText;
  }

  /**
   * Returns the view bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up eleven views in a fixed order and stops at the first absent one; only when all are
   * found does it construct the binding and then require the nine extra views.
   */
  @NonNull
  public static ItemRecomRoomListBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException, not with the missing-view message.
    ConstraintLayout rootLayout = (ConstraintLayout) view;
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup's id. For example, if
    // coverImage and levelText are both absent, the coverImage check breaks first and only
    // coverImage is named.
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

      id = ResourceIds.labelText;
      StateTextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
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

      // rootLayout is passed twice, filling both rootLayout and containerLayout with the root
      // view.
      ItemRecomRoomListBinding binding = new ItemRecomRoomListBinding(rootLayout, rootLayout, avatarImage, coverImage,
          micImage, statusImage, badgeImage, contentLayout, infoLayout, labelText, countText,
          levelText, stateText);
      // These run only after all eleven earlier lookups succeed; a missing one throws from
      // requireView with the same message format, and the partly filled binding is never returned.
      binding.ivBackground = requireView(view, com.fennevik.R.id.recom_list_iv_background);
      binding.ivGameIcon = requireView(view, com.fennevik.R.id.recom_list_iv_game_icon);
      binding.tvTagName = requireView(view, com.fennevik.R.id.recom_list_tv_tag_name);
      binding.tvTitle = requireView(view, com.fennevik.R.id.recom_list_tv_title);
      binding.ivAvatar1 = requireView(view, com.fennevik.R.id.recom_list_iv_avatar_1);
      binding.ivAvatar2 = requireView(view, com.fennevik.R.id.recom_list_iv_avatar_2);
      binding.ivAvatar3 = requireView(view, com.fennevik.R.id.recom_list_iv_avatar_3);
      binding.tvTagTypeName = requireView(view, com.fennevik.R.id.recom_list_tv_tag_type_name);
      binding.tvLiveCount = requireView(view, com.fennevik.R.id.recom_list_tv_live_count);
      return binding;
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecomRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent can supply layout parameters without the
    // inflater adding the view; any adding is done by hand below.
    View root = inflater.inflate(LayoutIds.itemRecomRoomList, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it. The view
    // is added before bind runs, so if bind throws, the root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  /** The view under rootView with this id; a missing one throws as bind does. */
  @NonNull
  private static <T extends android.view.View> T requireView(@NonNull android.view.View rootView, int id) {
    // T is inferred from the field being assigned, so a view of the wrong class under this id
    // fails with ClassCastException at the assignment in bind, not inside this method.
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
