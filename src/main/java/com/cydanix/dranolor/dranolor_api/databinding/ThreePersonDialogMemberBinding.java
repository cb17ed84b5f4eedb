/*
 * Binds the views of one inflated layout to typed final fields. inflate builds the view tree from
 * a layout resource, optionally attaches it to a parent, and hands it to bind. bind looks up each
 * required child by id in a fixed order and, once all are found, passes them to the constructor.
 * The constructor stores them and also resolves seven optional views with findViewById. If any
 * required child is absent, bind stops at that id and throws a NullPointerException naming it.
 * Holders keep the binding and read its fields; nothing is looked up again after construction.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveCPBlindTimeView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitGradientTextView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ThreePersonDialogMemberBinding implements ViewBinding {
  @NonNull
  public final UikitGradientTextView actionText;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final StateTextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final LinearLayout infoRow1;

  @NonNull
  public final LinearLayout infoRow2;

  @NonNull
  public final LinearLayout infoRow3;

  @NonNull
  public final LinearLayout infoRow4;

  @NonNull
  public final LinearLayout infoRow5;

  @NonNull
  public final LinearLayout infoRow6;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final StateTextView joinText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StateTextView priceText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final StateLinearLayout stateLayoutBottom;

  @NonNull
  public final StateRelativeLayout stateLayoutExtra;

  @NonNull
  public final StateLinearLayout stateLayoutTop;

  /**
   * Top-level view of the layout, also returned by getRoot; bind requires it to be a
   * RelativeLayout and casts it to one.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final PublicLiveCPBlindTimeView blindTimeView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  /**
   * Binding for a nested subtree: bind finds the included view by id and wraps it with
   * PririLixAddPlaymateInDialogBinding.bind instead of storing the raw view, so that subtree's
   * children are reached through this object.
   */
  @NonNull
  public final PririLixAddPlaymateInDialogBinding addPlaymateGuide;

  @NonNull
  public final ImageView imageMiddle;

  @NonNull
  public final StateRelativeLayout stateLayoutLeft;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final StateTextView actionText3;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final UikitGradientTextView titleText;

  @NonNull
  public final StateTextView joinText2;

  @NonNull
  public final TextView countText2;

  @NonNull
  public final StateRelativeLayout stateLayoutRight;

  // Views that ThreeLiveMemberDialog reads; looked up by id from the root, null when absent.
  @Nullable
  public final TextView statusText;

  @Nullable
  public final TextView tagText1;

  @Nullable
  public final TextView tagText2;

  @Nullable
  public final TextView tagText3;

  @Nullable
  public final ImageView familyArrowImage;

  @Nullable
  public final TextView familyNameText;

  @Nullable
  public final TextView familyRankText;


  /**
   * Stores the required views exactly as passed, with no null checks of its own, so a caller other
   * than bind must supply every view itself; the optional views are then looked up from root.
   */
  public ThreePersonDialogMemberBinding(@NonNull RelativeLayout root,
      @NonNull PublicLiveCPBlindTimeView blindTimeView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLeft, @NonNull FrameLayout frameRight,
      @NonNull PririLixAddPlaymateInDialogBinding addPlaymateGuide,
      @NonNull ImageView imageLeft, @NonNull ImageView imageMiddle, @NonNull ImageView imageBottom,
      @NonNull ImageView imageRight, @NonNull UiKitAvatarView avatarView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout infoRow1,
      @NonNull LinearLayout infoRow2, @NonNull LinearLayout infoRow3,
      @NonNull LinearLayout infoRow4, @NonNull LinearLayout infoRow5,
      @NonNull LinearLayout infoRow6, @NonNull StateLinearLayout stateLayoutTop,
      @NonNull StateRelativeLayout stateLayoutLeft, @NonNull StateRelativeLayout stateLayoutRight,
      @NonNull RecyclerView recyclerView, @NonNull StateLinearLayout stateLayoutBottom,
      @NonNull StateRelativeLayout stateLayoutExtra, @NonNull TextView nameText,
      @NonNull TextView levelText, @NonNull TextView scoreText, @NonNull TextView ageText,
      @NonNull TextView cityText, @NonNull TextView hintText, @NonNull TextView tagText,
      @NonNull StateTextView priceText, @NonNull TextView inviteText,
      @NonNull UikitGradientTextView actionText,
      @NonNull StateTextView actionText3, @NonNull TextView timeText, @NonNull UikitGradientTextView titleText,
      @NonNull StateTextView joinText, @NonNull StateTextView joinText2,
      @NonNull StateTextView countText, @NonNull TextView countText2) {
    this.root = root;
    this.blindTimeView = blindTimeView;
    this.imageView = imageView;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.addPlaymateGuide = addPlaymateGuide;
    this.imageLeft = imageLeft;
    this.imageMiddle = imageMiddle;
    this.imageBottom = imageBottom;
    this.imageRight = imageRight;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.infoRow1 = infoRow1;
    this.infoRow2 = infoRow2;
    this.infoRow3 = infoRow3;
    this.infoRow4 = infoRow4;
    this.infoRow5 = infoRow5;
    this.infoRow6 = infoRow6;
    this.stateLayoutTop = stateLayoutTop;
    this.stateLayoutLeft = stateLayoutLeft;
    this.stateLayoutRight = stateLayoutRight;
    this.recyclerView = recyclerView;
    this.stateLayoutBottom = stateLayoutBottom;
    this.stateLayoutExtra = stateLayoutExtra;
    this.nameText = nameText;
    this.levelText = levelText;
    this.scoreText = scoreText;
    this.ageText = ageText;
    this.cityText = cityText;
    this.hintText = hintText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.inviteText = inviteText;
    this.actionText = actionText;
    this.actionText3 = actionText3;
    this.timeText = timeText;
    this.titleText = titleText;
    this.joinText = joinText;
    this.joinText2 = joinText2;
    this.countText = countText;
    this.countText2 = countText2;
    // findViewById checks root itself and then its descendants, returning the first match or null
    // when no view carries the id; the lookup runs once here, so a view with one of these ids
    // added to the tree later is not seen through these fields.
    this.statusText = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.statusText);
    this.tagText1 = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tagText1);
    this.tagText2 = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tagText2);
    this.tagText3 = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.tagText3);
    this.familyArrowImage = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.familyArrowImage);
    this.familyNameText = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.familyNameText);
    this.familyRankText = root.findViewById(com.cydanix.dranolor.dranolor_api.R.id.familyRankText);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast from the inflated view.
    return root;
  }

  @NonNull
  public static ThreePersonDialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root, and the attachment is done separately by addView only when asked; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds2.three_person_dialog_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so running it after addView gives the same result as running
    // it before.
    return bind(root);
  }

  @NonNull
  public static ThreePersonDialogMemberBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first
    // required view that was not found.
    int id;
    // Forty required lookups run in order here; any failed one breaks out of this labeled block
    // and falls through to the throw below, and only the return at the end leaves the method when
    // every view is present.
    missingId: {
      id = DranoLorApiConstants.blind_time_view;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches.
      PublicLiveCPBlindTimeView blindTimeView = ViewBindings.findChildViewById(rootView, id);
      if (blindTimeView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_view;
      // The generic lookup takes its type from the assignment, so a view with this id but of
      // another class fails with ClassCastException here rather than returning null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frame_left;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frame_right;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = DranoLorApiConstants.add_playmate_guide;
      // Looked up as a plain View because only its subtree is needed, which is handed to the
      // nested binding below.
      View addPlaymateGuide = ViewBindings.findChildViewById(rootView, id);
      if (addPlaymateGuide == null) {
        break missingId;
      }
      PririLixAddPlaymateInDialogBinding binding_addPlaymateGuide = PririLixAddPlaymateInDialogBinding.bind(addPlaymateGuide);

      id = DranoLorApiConstants.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_middle;
      ImageView imageMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imageMiddle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = DranoLorApiConstants.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = DranoLorApiConstants.avatar_view;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row1;
      LinearLayout infoRow1 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row2;
      LinearLayout infoRow2 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row3;
      LinearLayout infoRow3 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row4;
      LinearLayout infoRow4 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row5;
      LinearLayout infoRow5 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.info_row6;
      LinearLayout infoRow6 = ViewBindings.findChildViewById(rootView, id);
      if (infoRow6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_layout_top;
      StateLinearLayout stateLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_layout_left;
      StateRelativeLayout stateLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutLeft == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_layout_right;
      StateRelativeLayout stateLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutRight == null) {
        break missingId;
      }

      id = DranoLorApiConstants.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_layout_bottom;
      StateLinearLayout stateLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutBottom == null) {
        break missingId;
      }

      id = DranoLorApiConstants.state_layout_extra;
      StateRelativeLayout stateLayoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutExtra == null) {
        break missingId;
      }

      id = DranoLorApiConstants.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.city_text;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.price_text;
      StateTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // actionText and titleText are typed as UikitGradientTextView, so the layout must use that
      // class for these ids or the assignment fails.
      id = DranoLorApiConstants.action_text;
      UikitGradientTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.action_text3;
      StateTextView actionText3 = ViewBindings.findChildViewById(rootView, id);
      if (actionText3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.title_text;
      UikitGradientTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.join_text;
      StateTextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.join_text2;
      StateTextView joinText2 = ViewBindings.findChildViewById(rootView, id);
      if (joinText2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.count_text;
      StateTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Last required lookup; passing this check means all forty required views exist.
      id = DranoLorApiConstants.count_text2;
      TextView countText2 = ViewBindings.findChildViewById(rootView, id);
      if (countText2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other root type
      // fails here with ClassCastException instead of the missing-view error. Arguments follow the
      // constructor's parameter order, not the field order.
      return new ThreePersonDialogMemberBinding((RelativeLayout) rootView, blindTimeView,
          imageView, frameLeft, frameRight, binding_addPlaymateGuide, imageLeft, imageMiddle,
          imageBottom, imageRight, avatarView, contentLayout, infoRow1, infoRow2, infoRow3,
          infoRow4, infoRow5, infoRow6, stateLayoutTop, stateLayoutLeft, stateLayoutRight,
          recyclerView, stateLayoutBottom, stateLayoutExtra, nameText, levelText, scoreText, ageText,
          cityText, hintText, tagText, priceText, inviteText, actionText, actionText3, timeText,
          titleText, joinText, joinText2, countText, countText2);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // image_left were absent, the lookups from blind_time_view through add_playmate_guide would
    // have passed, id would still equal DranoLorApiConstants.image_left, and that id's name would
    // end the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException at bind time, so an incomplete layout fails here rather than
    // on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
