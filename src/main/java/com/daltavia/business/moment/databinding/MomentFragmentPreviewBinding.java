/*
 * Declares the data-binding class for the moment preview layout. It is an abstract ViewDataBinding
 * that holds final, typed references to that layout's views, such as the post text and author
 * fields and the comment, laud and video views. All references arrive through the single
 * constructor, which hands the binding component, root and observable field count to
 * ViewDataBinding and then stores each view. It defines no inflate, bind or variable-setter
 * methods, and the abstract modifier means an instance can only be created through a subclass.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.daltavia.business.moment.view.ImageIndicatorView;
import com.daltavia.business.moment.view.MomentCustomVideoView;
import com.daltavia.business.moment.view.MomentDragImageViewLayout;
import com.daltavia.business.moment.view.MomentEmojiLaudButton;
import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.business.moment.view.MomentNewLaudButton;
import com.daltavia.business.moment.view.NewDoubleClickLayout;
import com.daltavia.business.moment.view.comment.MomentCommentView;
import com.daltavia.business.moment.view.input.MomentCommentInputView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.common.view.MomentButton;
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView;

/**
 * Only a subclass can be instantiated. Every field is public and final, so code using a binding
 * reads the views directly but cannot replace them.
 */
public abstract class MomentFragmentPreviewBinding extends ViewDataBinding {

  /**
   * Each field keeps the exact view class the constructor receives, such as UiKitWaveView here.
   * Callers can use class-specific methods without casting.
   */
  @NonNull
  public final UiKitWaveView bottomFade;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MomentLikeButton btnLike;

  @NonNull
  public final MomentCommentInputView commentInputView;

  @NonNull
  public final CardView cardTip;

  @NonNull
  public final UiKitSVGAImageView commentSvgaView;

  @NonNull
  public final RelativeLayout comments;

  @NonNull
  public final FrameLayout commentsLayout;

  @NonNull
  public final Space commentsStatusBar;

  /**
   * commentsToggle and the four ImageView fields after it are separate references of the same
   * type, received by the constructor in this order.
   */
  @NonNull
  public final ImageView commentsToggle;

  @NonNull
  public final ImageView commentsToggleRecommend;

  @NonNull
  public final ImageView commentsToggleSplit;

  @NonNull
  public final ImageView commentsToggleSplitAllComments;

  @NonNull
  public final ImageView commentsToggleSplitVideoComments;

  /**
   * Typed as ImageIndicatorView, while cornerIndicatorLayout below is a plain FrameLayout. The two
   * are set independently.
   */
  @NonNull
  public final ImageIndicatorView cornerIndicator;

  @NonNull
  public final FrameLayout cornerIndicatorLayout;

  @NonNull
  public final ImageView cornerMarkerIv;

  @NonNull
  public final RelativeLayout disableComment;

  @NonNull
  public final FrameLayout disableCommentLayout;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final MomentEmojiLaudButton laudAnim;

  @NonNull
  public final LinearLayout laudLayout;

  @NonNull
  public final MomentNewLaudButton laudTv;

  @NonNull
  public final LinearLayout llLaud;

  @NonNull
  public final ConstraintLayout momentContainer;

  @NonNull
  public final MomentDragImageViewLayout momentFirstImage;

  @NonNull
  public final NewDoubleClickLayout momentFirstImageDouble;

  @NonNull
  public final MomentButton moreSpaceBtn;

  @NonNull
  public final ImageView mvtpOwnerIcon;

  @NonNull
  public final ImageView mvtpOwnerIconAlpha;

  @NonNull
  public final Space mvtpPostStatusBar;

  @NonNull
  public final UiKitLiveVideoSvgView mvtpSvgaView;

  @NonNull
  public final MomentCommentView newComment;

  @NonNull
  public final ConstraintLayout newCommentLayout;

  @NonNull
  public final ScrollView normalWrapper;

  /**
   * onceBottomSvgaView, onceDoubleTipSvga and onceSvga are three distinct UiKitSVGAImageView
   * references. They share a type, so only their order in the constructor tells them apart.
   */
  @NonNull
  public final UiKitSVGAImageView onceBottomSvgaView;

  @NonNull
  public final UiKitSVGAImageView onceDoubleTipSvga;

  @NonNull
  public final UiKitSVGAImageView onceSvga;

  @NonNull
  public final TextView participants;

  @NonNull
  public final UiKitEmojiconTextView postContent;

  @NonNull
  public final StateTextView postExpanded;

  @NonNull
  public final StateTextView postFollow;

  @NonNull
  public final ExpandableTextView postFullContent;

  @NonNull
  public final TextView postIp;

  @NonNull
  public final TextView postNick;

  @NonNull
  public final TextView postProfession;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final TextView postUser;

  /**
   * A Guideline only positions sibling views inside a ConstraintLayout and draws nothing. It is
   * held here like any other view.
   */
  @NonNull
  public final Guideline postUserGuideline;

  @NonNull
  public final FlowLayout postUserMomentEditText;

  @NonNull
  public final ConstraintLayout rlPost;

  @NonNull
  public final StateTextView secretIcon;

  /**
   * Plain View type, so class-specific methods need a cast.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final MomentEmptyControlVideoView singleVideoView;

  @NonNull
  public final MomentCustomVideoView videoView;

  /**
   * Takes the three ViewDataBinding arguments first, then one argument per field in declaration
   * order. Callers must keep that order, because adjacent parameters of the same type, such as the
   * five comment toggle ImageViews, would be swapped silently.
   */
  public MomentFragmentPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UiKitWaveView bottomFade, ConstraintLayout bottomLayout,
      MomentLikeButton btnLike, MomentCommentInputView commentInputView, CardView cardTip,
      UiKitSVGAImageView commentSvgaView, RelativeLayout comments, FrameLayout commentsLayout,
      Space commentsStatusBar, ImageView commentsToggle, ImageView commentsToggleRecommend,
      ImageView commentsToggleSplit, ImageView commentsToggleSplitAllComments, ImageView commentsToggleSplitVideoComments,
      ImageIndicatorView cornerIndicator, FrameLayout cornerIndicatorLayout,
      ImageView cornerMarkerIv, RelativeLayout disableComment, FrameLayout disableCommentLayout,
      ConstraintLayout firstContainer, LinearLayout indicatorLayout, MomentEmojiLaudButton laudAnim,
      LinearLayout laudLayout, MomentNewLaudButton laudTv, LinearLayout llLaud,
      ConstraintLayout momentContainer, MomentDragImageViewLayout momentFirstImage,
      NewDoubleClickLayout momentFirstImageDouble, MomentButton moreSpaceBtn,
      ImageView mvtpOwnerIcon, ImageView mvtpOwnerIconAlpha, Space mvtpPostStatusBar,
      UiKitLiveVideoSvgView mvtpSvgaView, MomentCommentView newComment, ConstraintLayout newCommentLayout,
      ScrollView normalWrapper, UiKitSVGAImageView onceBottomSvgaView,
      UiKitSVGAImageView onceDoubleTipSvga, UiKitSVGAImageView onceSvga, TextView participants,
      UiKitEmojiconTextView postContent, StateTextView postExpanded, StateTextView postFollow,
      ExpandableTextView postFullContent, TextView postIp, TextView postNick,
      TextView postProfession, TextView postTime, TextView postUser, Guideline postUserGuideline,
      FlowLayout postUserMomentEditText, ConstraintLayout rlPost, StateTextView secretIcon, View shadow,
      MomentEmptyControlVideoView singleVideoView, MomentCustomVideoView videoView) {
    // Java requires super to run first. ViewDataBinding uses _localFieldCount to size its
    // per-field observer storage and keeps _root as the binding's root.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null checks. The @NonNull on each field holds only as
    // far as the caller passes non-null views.
    this.bottomFade = bottomFade;
    this.bottomLayout = bottomLayout;
    this.btnLike = btnLike;
    this.commentInputView = commentInputView;
    this.cardTip = cardTip;
    this.commentSvgaView = commentSvgaView;
    this.comments = comments;
    this.commentsLayout = commentsLayout;
    this.commentsStatusBar = commentsStatusBar;
    this.commentsToggle = commentsToggle;
    this.commentsToggleRecommend = commentsToggleRecommend;
    this.commentsToggleSplit = commentsToggleSplit;
    this.commentsToggleSplitAllComments = commentsToggleSplitAllComments;
    this.commentsToggleSplitVideoComments = commentsToggleSplitVideoComments;
    this.cornerIndicator = cornerIndicator;
    this.cornerIndicatorLayout = cornerIndicatorLayout;
    this.cornerMarkerIv = cornerMarkerIv;
    this.disableComment = disableComment;
    this.disableCommentLayout = disableCommentLayout;
    this.firstContainer = firstContainer;
    this.indicatorLayout = indicatorLayout;
    this.laudAnim = laudAnim;
    this.laudLayout = laudLayout;
    this.laudTv = laudTv;
    this.llLaud = llLaud;
    this.momentContainer = momentContainer;
    this.momentFirstImage = momentFirstImage;
    this.momentFirstImageDouble = momentFirstImageDouble;
    this.moreSpaceBtn = moreSpaceBtn;
    this.mvtpOwnerIcon = mvtpOwnerIcon;
    this.mvtpOwnerIconAlpha = mvtpOwnerIconAlpha;
    this.mvtpPostStatusBar = mvtpPostStatusBar;
    this.mvtpSvgaView = mvtpSvgaView;
    this.newComment = newComment;
    this.newCommentLayout = newCommentLayout;
    this.normalWrapper = normalWrapper;
    this.onceBottomSvgaView = onceBottomSvgaView;
    this.onceDoubleTipSvga = onceDoubleTipSvga;
    this.onceSvga = onceSvga;
    this.participants = participants;
    this.postContent = postContent;
    this.postExpanded = postExpanded;
    this.postFollow = postFollow;
    this.postFullContent = postFullContent;
    this.postIp = postIp;
    this.postNick = postNick;
    this.postProfession = postProfession;
    this.postTime = postTime;
    this.postUser = postUser;
    this.postUserGuideline = postUserGuideline;
    this.postUserMomentEditText = postUserMomentEditText;
    this.rlPost = rlPost;
    this.secretIcon = secretIcon;
    this.shadow = shadow;
    this.singleVideoView = singleVideoView;
    // The last store. Once the constructor returns, every reference is fixed for the binding's
    // lifetime.
    this.videoView = videoView;
  }
}
