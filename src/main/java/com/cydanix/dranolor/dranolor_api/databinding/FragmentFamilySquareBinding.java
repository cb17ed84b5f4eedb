/*
 * Binds the views of the fragment_family_square layout to typed final fields, so callers can reach
 * them without repeated lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind resolves 49 child views by id, one after another, and hands them all to
 * the constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource, so a binding returned by bind or inflate has every
 * field filled. The root must be a ConstraintLayout, because bind casts it to that type.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Holds one reference per bound view plus the root; it keeps no other state and never changes a
 * field after construction.
 */
public final class FragmentFamilySquareBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind fills it by casting the view it was given, and getRoot returns
   * it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted, and callers must cast it
   * themselves if they need a narrower type.
   */
  @NonNull
  public final View actionsSideBar;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final StateConstraintLayout bottomStateDetail;

  @NonNull
  public final StateConstraintLayout bottomStateDetailChat;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final ConstraintLayout chatLayoutShadow;

  @NonNull
  public final StateConstraintLayout chatStateLayout;

  /**
   * A FlexboxLayout from the flexbox library; the binding only finds it and adds no children.
   */
  @NonNull
  public final FlexboxLayout cohostAvatarLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ShapeableImageView cpCpInviteAvatar;

  @NonNull
  public final ShapeableImageView cpCpInviteBg;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imChairList;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ImageView imHelp;

  @NonNull
  public final ImageView imMember;

  @NonNull
  public final ImageView imMsg;

  @NonNull
  public final ImageView imPage;

  @NonNull
  public final ImageView imSearch;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final ImageView imTitle;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final RelativeLayout rlBase;

  @NonNull
  public final RelativeLayout rlPublic;

  /**
   * bind only looks this list up; setting its adapter and layout manager is left to whoever uses
   * the binding.
   */
  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final TextView tvBGlName;

  @NonNull
  public final StateTextView tvBandRe;

  @NonNull
  public final TextView tvCpName;

  @NonNull
  public final TextView tvCpNum;

  @NonNull
  public final StateTextView tvDetail;

  @NonNull
  public final StateTextView tvDetailChat;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final StateTextView tvSearchIndex;

  @NonNull
  public final StateTextView tvSelect;

  @NonNull
  public final StateTextView tvShare;

  @NonNull
  public final StateTextView tvShareCancel;

  @NonNull
  public final StateTextView tvShareConfirm;

  @NonNull
  public final StateTextView tvShareTop;

  @NonNull
  public final StateTextView tvState;

  @NonNull
  public final StateTextView tvSureTop;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleE;

  @NonNull
  public final View vLine;

  /**
   * Found like the other views but given no adapter here, so it shows no pages until a caller sets
   * one.
   */
  @NonNull
  public final ViewPager viewPages;

  /**
   * Stores the given references as they are, without null checks. The argument order must match
   * the call at the end of bind, because many neighbouring parameters share a type: swapping two
   * TextView or StateTextView arguments would still compile but bind each field to the wrong view.
   */
  public FragmentFamilySquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionsSideBar,
      @NonNull ConstraintLayout bottomLayout, @NonNull StateConstraintLayout bottomStateDetail,
      @NonNull StateConstraintLayout bottomStateDetailChat, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout chatLayout, @NonNull ConstraintLayout chatLayoutShadow,
      @NonNull StateConstraintLayout chatStateLayout, @NonNull FlexboxLayout cohostAvatarLayout,
      @NonNull FrameLayout containerLayout, @NonNull ShapeableImageView cpCpInviteAvatar,
      @NonNull ShapeableImageView cpCpInviteBg, @NonNull ImageView imBack,
      @NonNull ImageView imChairList, @NonNull ImageView imClose, @NonNull ImageView imHelp,
      @NonNull ImageView imMember, @NonNull ImageView imMsg, @NonNull ImageView imPage,
      @NonNull ImageView imSearch, @NonNull ImageView imShare, @NonNull ImageView imTitle,
      @NonNull LinearLayout li,
      @NonNull RelativeLayout rlBase, @NonNull RelativeLayout rlPublic,
      @NonNull RecyclerView rvMessages, @NonNull TextView tvBGlName,
      @NonNull StateTextView tvBandRe, @NonNull TextView tvCpName, @NonNull TextView tvCpNum,
      @NonNull StateTextView tvDetail, @NonNull StateTextView tvDetailChat, @NonNull TextView tvId,
      @NonNull TextView tvLevel, @NonNull TextView tvNumber, @NonNull TextView tvRanking,
      @NonNull StateTextView tvSearchIndex, @NonNull StateTextView tvSelect,
      @NonNull StateTextView tvShare, @NonNull StateTextView tvShareCancel,
      @NonNull StateTextView tvShareConfirm, @NonNull StateTextView tvShareTop,
      @NonNull StateTextView tvState, @NonNull StateTextView tvSureTop, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleE, @NonNull View vLine,
      @NonNull ViewPager viewPages) {
    // Plain reference assignments: each field points at the same view object that lives in the
    // tree, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.actionsSideBar = actionsSideBar;
    this.bottomLayout = bottomLayout;
    this.bottomStateDetail = bottomStateDetail;
    this.bottomStateDetailChat = bottomStateDetailChat;
    this.cardLayout = cardLayout;
    this.chatLayout = chatLayout;
    this.chatLayoutShadow = chatLayoutShadow;
    this.chatStateLayout = chatStateLayout;
    this.cohostAvatarLayout = cohostAvatarLayout;
    this.containerLayout = containerLayout;
    this.cpCpInviteAvatar = cpCpInviteAvatar;
    this.cpCpInviteBg = cpCpInviteBg;
    this.imBack = imBack;
    this.imChairList = imChairList;
    this.imClose = imClose;
    this.imHelp = imHelp;
    this.imMember = imMember;
    this.imMsg = imMsg;
    this.imPage = imPage;
    this.imSearch = imSearch;
    this.imShare = imShare;
    this.imTitle = imTitle;
    this.li = li;
    this.rlBase = rlBase;
    this.rlPublic = rlPublic;
    this.rvMessages = rvMessages;
    this.tvBGlName = tvBGlName;
    this.tvBandRe = tvBandRe;
    this.tvCpName = tvCpName;
    this.tvCpNum = tvCpNum;
    this.tvDetail = tvDetail;
    this.tvDetailChat = tvDetailChat;
    this.tvId = tvId;
    this.tvLevel = tvLevel;
    this.tvNumber = tvNumber;
    this.tvRanking = tvRanking;
    this.tvSearchIndex = tvSearchIndex;
    this.tvSelect = tvSelect;
    this.tvShare = tvShare;
    this.tvShareCancel = tvShareCancel;
    this.tvShareConfirm = tvShareConfirm;
    this.tvShareTop = tvShareTop;
    this.tvState = tvState;
    this.tvSureTop = tvSureTop;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvTitleE = tvTitleE;
    this.vLine = vLine;
    this.viewPages = viewPages;
  }

  /**
   * Fulfils ViewBinding with the narrower ConstraintLayout type, which Java allows as a covariant
   * return, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Entry point for a fragment or adapter: builds the layout, optionally attaches it, then
   * resolves its children through bind.
   */
  @NonNull
  public static FragmentFamilySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params without adding it; adding is then done by hand below.
    View root = inflater.inflate(ResourceIds2.fragment_family_square, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing and bind throws, the root stays
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and builds the binding only if
   * all of them are found; the first id with no match ends the search.
   */
  @NonNull
  public static FragmentFamilySquareBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed, and the error below can name that resource.
    int id;
    // Every break leaves this block and skips the constructor call, so reaching the return inside
    // means all 49 lookups found a view.
    missingId: {
      id = DranoLorApiConstants.actions_side_bar;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. The result type comes from the variable it is assigned to, so a view of an
      // unrelated class with this id fails with ClassCastException rather than null.
      View actionsSideBar = ViewBindings.findChildViewById(rootView, id);
      if (actionsSideBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_state_detail;
      StateConstraintLayout bottomStateDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateDetail == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottom_state_detail_chat;
      StateConstraintLayout bottomStateDetailChat = ViewBindings.findChildViewById(rootView, id);
      if (bottomStateDetailChat == null) {
        break missingId;
      }

      id = DranoLorApiConstants.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.chat_layout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.chat_layout_shadow;
      ConstraintLayout chatLayoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (chatLayoutShadow == null) {
        break missingId;
      }

      id = DranoLorApiConstants.chat_state_layout;
      StateConstraintLayout chatStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatStateLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cohost_avatar_layout;
      FlexboxLayout cohostAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (cohostAvatarLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cp_cp_invite_avatar;
      ShapeableImageView cpCpInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpCpInviteAvatar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.cp_cp_invite_bg;
      ShapeableImageView cpCpInviteBg = ViewBindings.findChildViewById(rootView, id);
      if (cpCpInviteBg == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_chair_list;
      ImageView imChairList = ViewBindings.findChildViewById(rootView, id);
      if (imChairList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      // Worked case: if the layout has no view with im_help, the break below leaves id equal to
      // DranoLorApiConstants.im_help, the later views are never looked up, and the thrown message
      // ends with that id's resource name.
      id = DranoLorApiConstants.im_help;
      ImageView imHelp = ViewBindings.findChildViewById(rootView, id);
      if (imHelp == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_member;
      ImageView imMember = ViewBindings.findChildViewById(rootView, id);
      if (imMember == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_msg;
      ImageView imMsg = ViewBindings.findChildViewById(rootView, id);
      if (imMsg == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_page;
      ImageView imPage = ViewBindings.findChildViewById(rootView, id);
      if (imPage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_search;
      ImageView imSearch = ViewBindings.findChildViewById(rootView, id);
      if (imSearch == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_share;
      ImageView imShare = ViewBindings.findChildViewById(rootView, id);
      if (imShare == null) {
        break missingId;
      }

      id = DranoLorApiConstants.im_title;
      ImageView imTitle = ViewBindings.findChildViewById(rootView, id);
      if (imTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rl_base;
      RelativeLayout rlBase = ViewBindings.findChildViewById(rootView, id);
      if (rlBase == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rl_public;
      RelativeLayout rlPublic = ViewBindings.findChildViewById(rootView, id);
      if (rlPublic == null) {
        break missingId;
      }

      // Each lookup is independent, so reordering these steps changes only which missing id is
      // reported first when several are absent, not the binding that is built.
      id = DranoLorApiConstants.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_b_gl_name;
      TextView tvBGlName = ViewBindings.findChildViewById(rootView, id);
      if (tvBGlName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_band_re;
      StateTextView tvBandRe = ViewBindings.findChildViewById(rootView, id);
      if (tvBandRe == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_cp_name;
      TextView tvCpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_cp_num;
      TextView tvCpNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCpNum == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_detail;
      StateTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_detail_chat;
      StateTextView tvDetailChat = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailChat == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_search_index;
      StateTextView tvSearchIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIndex == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_select;
      StateTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_share;
      StateTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_share_cancel;
      StateTextView tvShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_share_confirm;
      StateTextView tvShareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvShareConfirm == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_share_top;
      StateTextView tvShareTop = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_state;
      StateTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_sure_top;
      StateTextView tvSureTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTop == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tv_title_e;
      TextView tvTitleE = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleE == null) {
        break missingId;
      }

      id = DranoLorApiConstants.v_line;
      // Like actionsSideBar, this is typed as View, so any view class with this id passes the
      // check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds is the binding built.
      id = DranoLorApiConstants.view_pages;
      ViewPager viewPages = ViewBindings.findChildViewById(rootView, id);
      if (viewPages == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of a missing-id error.
      return new FragmentFamilySquareBinding((ConstraintLayout) rootView,
          actionsSideBar, bottomLayout, bottomStateDetail, bottomStateDetailChat, cardLayout,
          chatLayout, chatLayoutShadow, chatStateLayout, cohostAvatarLayout, containerLayout,
          cpCpInviteAvatar, cpCpInviteBg, imBack, imChairList, imClose, imHelp, imMember, imMsg,
          imPage, imSearch, imShare, imTitle, li, rlBase, rlPublic, rvMessages, tvBGlName, tvBandRe,
          tvCpName, tvCpNum, tvDetail, tvDetailChat, tvId, tvLevel, tvNumber, tvRanking,
          tvSearchIndex, tvSelect, tvShare, tvShareCancel, tvShareConfirm, tvShareTop, tvState,
          tvSureTop, tvTag, tvTitle, tvTitleE, vLine, viewPages);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name; if the id is unknown to these Resources, it throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by the
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
