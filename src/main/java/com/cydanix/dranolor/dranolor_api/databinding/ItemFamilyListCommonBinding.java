/*
 * Wraps an inflated list-item view tree whose root is a StateConstraintLayout and keeps direct
 * references to twenty-four of its descendants, so callers read fields instead of searching the
 * tree again. The static bind method looks up each child by its DranoLorApiConstants id in a fixed
 * order. It stops at the first lookup that returns null and throws with that id's resource name;
 * otherwise it passes every view it found to the constructor. getRoot returns the root that bind
 * cast and stored. Nothing is looked up after bind, so the fields stay tied to the one tree they
 * were bound against.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Every field is final and set once, so a binding keeps pointing at the views it was given; a
 * newly inflated tree needs a new binding from bind.
 */
public final class ItemFamilyListCommonBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  /**
   * Declared as plain View, so any widget that carries the count_split id satisfies this lookup
   * without a narrower type check.
   */
  @NonNull
  public final View countSplit;

  @NonNull
  public final StateConstraintLayout cslContent;

  /**
   * Found as a child by the cslMain id rather than taken from the root, so it is a descendant
   * separate from rootView even though both are StateConstraintLayouts.
   */
  @NonNull
  public final StateConstraintLayout cslMain;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final StateTextView tvAction;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvDesc1 through tvDesc10 are StateTextViews while tvDesc and tvDesc11 are plain TextViews; if
   * a layout widget's class changes, the field type here has to change with it, or the assignment
   * in bind fails.
   */
  @NonNull
  public final StateTextView tvDesc1;

  @NonNull
  public final StateTextView tvDesc2;

  @NonNull
  public final StateTextView tvDesc3;

  @NonNull
  public final StateTextView tvDesc4;

  @NonNull
  public final StateTextView tvDesc5;

  @NonNull
  public final StateTextView tvDesc6;

  @NonNull
  public final StateTextView tvDesc7;

  @NonNull
  public final StateTextView tvDesc8;

  @NonNull
  public final StateTextView tvDesc9;

  @NonNull
  public final StateTextView tvDesc10;

  @NonNull
  public final TextView tvDesc11;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvTitle;

  public ItemFamilyListCommonBinding(@NonNull StateConstraintLayout rootView,
      @NonNull View countSplit, @NonNull StateConstraintLayout cslContent,
      @NonNull StateConstraintLayout cslMain, @NonNull FlexboxLayout flexBox,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivEnter, @NonNull ImageView ivHeader,
      @NonNull ImageView ivMore, @NonNull StateTextView tvAction, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull StateTextView tvDesc1, @NonNull StateTextView tvDesc2,
      @NonNull StateTextView tvDesc3, @NonNull StateTextView tvDesc4, @NonNull StateTextView tvDesc5,
      @NonNull StateTextView tvDesc6, @NonNull StateTextView tvDesc7, @NonNull StateTextView tvDesc8,
      @NonNull StateTextView tvDesc9, @NonNull StateTextView tvDesc10, @NonNull TextView tvDesc11,
      @NonNull TextView tvExtra, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countSplit = countSplit;
    this.cslContent = cslContent;
    this.cslMain = cslMain;
    this.flexBox = flexBox;
    this.ivAvatar = ivAvatar;
    this.ivEnter = ivEnter;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.tvAction = tvAction;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvDesc6 = tvDesc6;
    this.tvDesc7 = tvDesc7;
    this.tvDesc8 = tvDesc8;
    this.tvDesc9 = tvDesc9;
    this.tvDesc10 = tvDesc10;
    this.tvDesc11 = tvDesc11;
    this.tvExtra = tvExtra;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to StateConstraintLayout so callers can use the root's own
   * API without casting.
   */
  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding only when all twenty-four children are present; the root itself must be a
   * StateConstraintLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ItemFamilyListCommonBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is reassigned before each search, so after a
    // break it names exactly the view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path;
    // the label shares its name with the String declared below, which Java allows because labels
    // live in their own namespace.
    missingId: {
      id = DranoLorApiConstants.count_split;
      // findChildViewById searches below the root and returns null when nothing matches; for the
      // typed lookups, a match of the wrong widget class fails with ClassCastException at the
      // assignment instead of the missing-id error.
      View countSplit = ViewBindings.findChildViewById(rootView, id);
      if (countSplit == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cslContent;
      StateConstraintLayout cslContent = ViewBindings.findChildViewById(rootView, id);
      if (cslContent == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cslMain;
      StateConstraintLayout cslMain = ViewBindings.findChildViewById(rootView, id);
      if (cslMain == null) {
        break missingId;
      }

      id = DranoLorApiConstants.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = DranoLorApiConstants.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_action;
      StateTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc1;
      StateTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc2;
      StateTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      // Example: if the layout lacks tv_desc3, the lookups through tv_desc2 succeed, id is left
      // holding tv_desc3's value, and the thrown message names that resource.
      id = DranoLorApiConstants.tv_desc3;
      StateTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc4;
      StateTextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc5;
      StateTextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc6;
      StateTextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc7;
      StateTextView tvDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc7 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc8;
      StateTextView tvDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc8 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc9;
      StateTextView tvDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc9 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc10;
      StateTextView tvDesc10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc10 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_desc11;
      TextView tvDesc11 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc11 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; because the root is cast here, after the
      // searches, a root of the wrong type is reported only once all children have been found.
      return new ItemFamilyListCommonBinding((StateConstraintLayout) rootView, countSplit,
          cslContent, cslMain, flexBox, ivAvatar, ivEnter, ivHeader, ivMore, tvAction, tvCount,
          tvDesc, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvDesc6, tvDesc7, tvDesc8, tvDesc9,
          tvDesc10, tvDesc11, tvExtra, tvTitle);
    }
    // Turns the numeric id into its resource name for the message; the NullPointerException thrown
    // next is how bind reports a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
