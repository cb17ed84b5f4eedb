/*
 * Holds typed references to the views of one inflated fragment layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from LayoutIds.fragment_cp_space and
 * hands its root to bind. bind finds each required child by its ViewIds id, stops at the first one
 * that is absent and throws with that id's resource name. When every required child is found, bind
 * casts the root to FrameLayout and passes all the views to the constructor, which also looks up
 * nine more children by ids from a second R class and does not check them.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * All fields are final and are set once in the constructor, so the binding reflects the tree as it
 * was when bound; views that are added or replaced later are not picked up.
 */
public final class FragmentCpSpaceBinding implements ViewBinding {
  /**
   * bind casts the View it is given to FrameLayout, so a layout whose root is another type fails
   * with ClassCastException, though only after every required child has been found.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final UiKitSVGAImageView svgaEffect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvLevelText;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNotice;

  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final ImageView ivHeartBg;
  public final ImageView ivLevelRights;
  public final ImageView ivMount;
  public final LinearLayout llRing;
  public final RecyclerView rvRings;
  public final TextView tvCpLevelStatus;
  public final TextView tvRingEmpty;
  public final TextView tvToSendKeepsake;
  public final TextView tvToUpgrade;

  /**
   * Stores the required views as given, then searches rootView for the optional ones. Those
   * searches always run under rootView, so the required views passed in should come from the same
   * tree or the fields will refer to different hierarchies.
   */
  public FragmentCpSpaceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull ImageView ivMore, @NonNull ImageView ivClose,
      @NonNull ImageView ivFollow, @NonNull ImageView ivGift, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCover, @NonNull ImageView ivBadge, @NonNull ImageView ivCrown,
      @NonNull ImageView ivFrame, @NonNull ImageView ivMedal, @NonNull ImageView ivStar,
      @NonNull ImageView ivRank, @NonNull ImageView ivLevel, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivHeart, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutMiddle, @NonNull LinearLayout layoutBottom,
      @NonNull FrameLayout layoutContainer, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView recyclerList, @NonNull UiKitSVGAImageView svgaEffect,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull ImageView ivAvatar, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvTime, @NonNull TextView tvTag, @NonNull ImageView ivHint,
      @NonNull TextView tvLabel, @NonNull TextView tvValue, @NonNull TextView tvFollowers,
      @NonNull TextView tvFans, @NonNull TextView tvLikes, @NonNull TextView tvLevelText,
      @NonNull TextView tvStatus, @NonNull TextView tvAge, @NonNull TextView tvCity,
      @NonNull TextView tvGender, @NonNull TextView tvIntro, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivMore = ivMore;
    this.ivClose = ivClose;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.ivBadge = ivBadge;
    this.ivCrown = ivCrown;
    this.ivFrame = ivFrame;
    this.ivMedal = ivMedal;
    this.ivStar = ivStar;
    this.ivRank = ivRank;
    this.ivLevel = ivLevel;
    this.ivIcon = ivIcon;
    this.ivPhoto = ivPhoto;
    this.ivHeart = ivHeart;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
    this.progressLoading = progressLoading;
    this.recyclerList = recyclerList;
    this.svgaEffect = svgaEffect;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTag = tvTag;
    this.ivHint = ivHint;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.tvFollowers = tvFollowers;
    this.tvFans = tvFans;
    this.tvLikes = tvLikes;
    this.tvLevelText = tvLevelText;
    this.tvStatus = tvStatus;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvIntro = tvIntro;
    this.tvNotice = tvNotice;
    // These ids come from a different R class than the ViewIds used for the required views, and a
    // lookup yields null rather than throwing when no view under rootView carries the id.
    this.ivHeartBg = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iv_heart_bg);
    this.ivLevelRights = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iv_level_rights);
    this.ivMount = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.iv_mount);
    this.llRing = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.ll_ring);
    this.rvRings = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.rv_rings);
    this.tvCpLevelStatus = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tv_cp_level_status);
    this.tvRingEmpty = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tv_ring_empty);
    this.tvToSendKeepsake = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tv_to_send_keepsake);
    this.tvToUpgrade = ViewBindings.findChildViewById(rootView, com.fennevik.R.id.tv_to_upgrade);
  }

  /**
   * Implements ViewBinding, so code that holds only the interface can still reach the top view of
   * the bound tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it with addView.
   */
  @NonNull
  public static FragmentCpSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root; with true it would return
    // parent, and bind would then search and cast the wrong view. A non-null parent still lets the
    // inflater build matching layout params for the root.
    View root = inflater.inflate(LayoutIds.fragment_cp_space, parent, false);
    // Attaching after inflation keeps the result identical in both cases. The root keeps the
    // layout params LayoutInflater generated from parent, so addView respects the sizes declared
    // in the layout.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent when
    // attachToParent was true, and it stays attached.
    return bind(root);
  }

  /**
   * Required children are checked in a fixed order, and only the first missing one is reported,
   * even if several are absent.
   */
  @NonNull
  public static FragmentCpSpaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts with its id.
    int id;
    // The block has only two exits: the return at its end, or a break. Reaching the
    // getResourceName call therefore means a lookup returned null.
    missingId: {
      // id is assigned before each lookup, so it still names the failing view when break fires.
      // For example, if iv_back is present and iv_share is not, id equals ViewIds.iv_share when
      // the exception is built.
      id = ViewIds.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = ViewIds.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = ViewIds.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = ViewIds.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = ViewIds.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = ViewIds.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = ViewIds.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = ViewIds.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = ViewIds.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = ViewIds.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      // Containers are required as well, so a layout variant without any of these views fails the
      // whole bind rather than leaving one field empty.
      id = ViewIds.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = ViewIds.layout_middle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ViewIds.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = ViewIds.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The declared type of the local sets the cast that findChildViewById performs. If the view
      // with svga_effect is not a UiKitSVGAImageView, the assignment throws ClassCastException
      // before the null check is reached.
      id = ViewIds.svga_effect;
      UiKitSVGAImageView svgaEffect = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Lookups follow the constructor's argument order, which puts ivAvatar among the TextViews;
      // this order only decides which missing id is reported first.
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = ViewIds.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = ViewIds.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = ViewIds.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = ViewIds.tv_followers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = ViewIds.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = ViewIds.tv_likes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = ViewIds.tv_level_text;
      TextView tvLevelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelText == null) {
        break missingId;
      }

      id = ViewIds.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = ViewIds.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // To add a required view, add a lookup here, a constructor parameter and a field. The
      // constructor is positional, so the new argument must sit at the same position in both the
      // call and the parameter list.
      id = ViewIds.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new FragmentCpSpaceBinding((FrameLayout) rootView, ivBack, ivShare, ivMore, ivClose,
          ivFollow, ivGift, ivArrow, ivCover, ivBadge, ivCrown, ivFrame, ivMedal, ivStar, ivRank,
          ivLevel, ivIcon, ivPhoto, ivHeart, layoutTop, layoutMiddle, layoutBottom,
          layoutContainer, progressLoading, recyclerList, svgaEffect, tvName, tvTitle, tvSubtitle,
          ivAvatar, tvCount, tvDesc, tvTime, tvTag, ivHint, tvLabel, tvValue, tvFollowers, tvFans,
          tvLikes, tvLevelText, tvStatus, tvAge, tvCity, tvGender, tvIntro, tvNotice);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract. No partly filled binding is ever returned, and
    // callers get only this exception, built from the message prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
