/*
 * Binds a family room list row whose root is a ConstraintLayout, holding ten child views under
 * their layout names plus eight alias fields that repeat some of those references under generic
 * names. inflate builds the row from the item_family_room_list_tt layout in ResourceIds2 and
 * passes it to bind. bind looks up each child by its DranoLorApiConstants id, throws with the name
 * of the first id not found, and otherwise calls the constructor. The constructor sets the
 * layout-named fields first and then copies them into the aliases, and the root is stored both as
 * rootView and as constraintLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemFamilyRoomListTtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Receives the cast root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView avatarImg;

  @NonNull
  public final ImageView ivCharmRankTag;

  @NonNull
  public final ImageView ivHostLevel;

  @NonNull
  public final ImageView ivMicUserList;

  @NonNull
  public final ImageView ivWealthRankTag;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final ConstraintLayout linkWayContainer;

  @NonNull
  public final StateTextView tv1;

  @NonNull
  public final TextView tvcontent;

  @NonNull
  public final View view;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ShapeableImageView avatarImage;
  public final TextView subtitleText;
  public final StateTextView titleText;
  public final ImageView iconOne;
  public final ImageView iconTwo;
  public final ImageView iconThree;
  public final ImageView iconFour;
  public final View dividerView;

  public ItemFamilyRoomListTtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView avatarImg,
      @NonNull ImageView ivCharmRankTag, @NonNull ImageView ivHostLevel,
      @NonNull ImageView ivMicUserList, @NonNull ImageView ivWealthRankTag,
      @NonNull ConstraintLayout linkLayout, @NonNull ConstraintLayout linkWayContainer,
      @NonNull StateTextView tv1, @NonNull TextView tvcontent, @NonNull View view) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.avatarImg = avatarImg;
    this.ivCharmRankTag = ivCharmRankTag;
    this.ivHostLevel = ivHostLevel;
    this.ivMicUserList = ivMicUserList;
    this.ivWealthRankTag = ivWealthRankTag;
    this.linkLayout = linkLayout;
    this.linkWayContainer = linkWayContainer;
    this.tv1 = tv1;
    this.tvcontent = tvcontent;
    this.view = view;
    // Alias assignments read the fields set just above, so they have to stay after those
    // assignments for each alias to copy a reference that is already set.
    this.avatarImage = this.avatarImg;
    this.subtitleText = this.tvcontent;
    this.titleText = this.tv1;
    // The icon numbering does not follow field order: iconOne is the charm-rank tag, iconTwo the
    // wealth-rank tag, iconThree the mic-user list and iconFour the host level.
    this.iconOne = this.ivCharmRankTag;
    this.iconTwo = this.ivWealthRankTag;
    this.iconThree = this.ivMicUserList;
    this.iconFour = this.ivHostLevel;
    // dividerView and view refer to the same object, so changing the visibility or layout of one
    // is seen through the other.
    this.dividerView = this.view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRoomListTtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any missing-id error can be raised.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.avatar_img;
      ShapeableImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_charm_rank_tag;
      ImageView ivCharmRankTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCharmRankTag == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_host_level;
      ImageView ivHostLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivHostLevel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_mic_user_list;
      ImageView ivMicUserList = ViewBindings.findChildViewById(rootView, id);
      if (ivMicUserList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_wealth_rank_tag;
      ImageView ivWealthRankTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWealthRankTag == null) {
        break missingId;
      }

      id = DranoLorApiConstants.link_layout;
      ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.link_way_container;
      ConstraintLayout linkWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkWayContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_1;
      StateTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The same tvcontent id feeds tvUserID in the member room item; here it becomes tvcontent
      // and its subtitleText alias.
      id = DranoLorApiConstants.tvcontent;
      TextView tvcontent = ViewBindings.findChildViewById(rootView, id);
      if (tvcontent == null) {
        break missingId;
      }

      id = DranoLorApiConstants.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemFamilyRoomListTtBinding(constraintLayout, constraintLayout, avatarImg,
          ivCharmRankTag, ivHostLevel, ivMicUserList, ivWealthRankTag, linkLayout, linkWayContainer,
          tv1, tvcontent, view);
    }
    // id still holds the value of the failed lookup, so the message names the first child in the
    // order above that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToParent false so the parent can supply layout parameters without the
   * inflater attaching the view, then attaches it manually if asked; parent must be non-null
   * whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemFamilyRoomListTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.item_family_room_list_tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing child still throws even though the
    // view may already have been added to the parent.
    return bind(root);
  }
}
