/*
 * Builds a typed holder for the layout LayoutIds.msgFragmentConversation, exposing each required
 * child as a final, non-null field. Control runs one way: inflate creates the view tree and calls
 * bind, or a caller calls bind on an existing root; bind then hands every view to the constructor.
 * bind finds the children one by one, in a fixed order, and stops at the first one absent, naming
 * that id in the exception. The root is stored twice, as rootView and as listContainer, so both
 * fields point at the same RelativeLayout in any instance bind produces.
 */
package com.cydanix.msg.msg_api.databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.msg.msg_api.view.ConversationHeaderCardView;
import com.cydanix.msg.msg_api.view.MessageInputView;
import com.cydanix.msg.msg_api.view.RelationTitleBarView;
import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UikitSlideHideView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class MsgFragmentConversationBinding implements ViewBinding {
  /**
   * The top of the bound tree, which getRoot returns; bind fills it by casting the view it was
   * given, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout middleFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConversationHeaderCardView headerCard;

  @NonNull
  public final UikitSlideHideView slideHideView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final UiKitAvatarView avatarView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  /**
   * Unlike the other children, bind never looks this up by id; it passes the root itself, so in a
   * bound instance this is the same object as rootView, and nothing on it can trigger the
   * missing-id error.
   */
  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ConstraintLayout inputBar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final LinearLayout leftLinear;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final MessageInputView messageInput;

  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final RelationTitleBarView titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final RelativeLayout topRelative;

  @NonNull
  public final RelativeLayout bottomRelative;

  @NonNull
  public final UiKitSVGAImageView svgaView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView emptyText;

  /**
   * Stores each argument as given, with no checks, so the non-null guarantee holds only for
   * instances built by bind. Many parameters share a type, such as eleven ImageViews and ten
   * TextViews, so two arguments swapped in a call still compile and bind silently to the wrong
   * fields; keep argument order matched to the list in bind.
   */
  public MsgFragmentConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout middleFrame, @NonNull FrameLayout bottomFrame,
      @NonNull ConversationHeaderCardView headerCard, @NonNull UikitSlideHideView slideHideView,
      @NonNull ImageView backIcon, @NonNull ImageView searchIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView callIcon, @NonNull ImageView videoIcon, @NonNull ImageView addIcon,
      @NonNull ImageView emojiIcon, @NonNull ImageView micIcon,
      @NonNull UiKitAvatarView avatarView, @NonNull ImageView badgeIcon,
      @NonNull ImageView closeIcon, @NonNull ImageView arrowIcon,
      @NonNull ConstraintLayout bottomBar, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout rightFrame, @NonNull RelativeLayout listContainer,
      @NonNull ConstraintLayout inputBar, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull LinearLayout leftLinear,
      @NonNull LinearLayout rightLinear, @NonNull UiKitLoadingView loadingView,
      @NonNull MessageInputView messageInput, @NonNull StateLinearLayout stateLayout,
      @NonNull RelationTitleBarView titleBar, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout overlayFrame, @NonNull RelativeLayout topRelative,
      @NonNull RelativeLayout bottomRelative, @NonNull UiKitSVGAImageView svgaView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView unreadText, @NonNull TextView statusText, @NonNull TextView hintText,
      @NonNull TextView countText, @NonNull TextView actionText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.topFrame = topFrame;
    this.middleFrame = middleFrame;
    this.bottomFrame = bottomFrame;
    this.headerCard = headerCard;
    this.slideHideView = slideHideView;
    this.backIcon = backIcon;
    this.searchIcon = searchIcon;
    this.moreIcon = moreIcon;
    this.callIcon = callIcon;
    this.videoIcon = videoIcon;
    this.addIcon = addIcon;
    this.emojiIcon = emojiIcon;
    this.micIcon = micIcon;
    this.avatarView = avatarView;
    this.badgeIcon = badgeIcon;
    this.closeIcon = closeIcon;
    this.arrowIcon = arrowIcon;
    this.bottomBar = bottomBar;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.listContainer = listContainer;
    this.inputBar = inputBar;
    this.emptyLayout = emptyLayout;
    this.toolbarLayout = toolbarLayout;
    this.leftLinear = leftLinear;
    this.rightLinear = rightLinear;
    this.loadingView = loadingView;
    this.messageInput = messageInput;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.overlayFrame = overlayFrame;
    this.topRelative = topRelative;
    this.bottomRelative = bottomRelative;
    this.svgaView = svgaView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.unreadText = unreadText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.countText = countText;
    this.actionText = actionText;
    this.emptyText = emptyText;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a holder whose root may or may not be attached, depending on attachToParent; in both
   * cases bind does the child lookups.
   */
  @NonNull
  public static MsgFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from the parent, while leaving the choice to attach to the step below.
    View root = inflater.inflate(LayoutIds.msgFragmentConversation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before any child is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child found by bind surfaces here as the same NullPointerException, after the
    // root may already have been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, or an equivalent tree that holds every
   * required id below it. Lookups go through ViewBindings.findChildViewById, which searches the
   * views beneath rootView rather than rootView itself.
   */
  @NonNull
  public static MsgFragmentConversationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break jumps past this block to the exception at the end, and the local id still holds
    // the value set just before the failed lookup; falling off the block's end is impossible
    // because its last statement returns.
    missingId: {
      // The id is set before each lookup so that a failed lookup leaves it pointing at the view
      // that was missing. For example, if only conversationTopFrame is absent, the next lookup
      // finds nothing, id is left at conversationTopFrame, and the message names that id.
      id = ResourceIds.conversationContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.conversationTopFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = ResourceIds.conversationMiddleFrame;
      FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
      if (middleFrame == null) {
        break missingId;
      }

      id = ResourceIds.conversationBottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // findChildViewById is generic, so the found view is cast to the declared type at this
      // assignment; a view with this id but a different class throws ClassCastException here
      // instead of taking the missing-id path.
      id = ResourceIds.conversationHeaderCard;
      ConversationHeaderCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = ResourceIds.conversationSlideHideView;
      UikitSlideHideView slideHideView = ViewBindings.findChildViewById(rootView, id);
      if (slideHideView == null) {
        break missingId;
      }

      id = ResourceIds.conversationBackIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationSearchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationMoreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationCallIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationVideoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationAddIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationEmojiIcon;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationMicIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationAvatarView;
      UiKitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ResourceIds.conversationBadgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ResourceIds.conversationBottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.conversationLeftFrame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = ResourceIds.conversationRightFrame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      // No lookup and no id assignment happen here, so id still holds conversationRightFrame until
      // the next line. The root is reused as the list container, which ties this field's type to
      // the root's type: the cast fails if the root is not a RelativeLayout.
      RelativeLayout listContainer = (RelativeLayout) rootView;

      // Lookups resume here; because the previous step does not touch id, a missing input bar is
      // still reported under its own id.
      id = ResourceIds.conversationInputBar;
      ConstraintLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }

      id = ResourceIds.conversationEmptyLayout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds.conversationToolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.conversationLeftLinear;
      LinearLayout leftLinear = ViewBindings.findChildViewById(rootView, id);
      if (leftLinear == null) {
        break missingId;
      }

      id = ResourceIds.conversationRightLinear;
      LinearLayout rightLinear = ViewBindings.findChildViewById(rootView, id);
      if (rightLinear == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern, and the order only decides which id is
      // reported when several are missing at once, since the search stops at the first gap.
      id = ResourceIds.conversationLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.conversationMessageInput;
      MessageInputView messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = ResourceIds.conversationStateLayout;
      StateLinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.conversationTitleBar;
      RelationTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A RecyclerView under another id, or none at all, ends the bind with the missing-id error
      // for conversationRecyclerView.
      id = ResourceIds.conversationRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.conversationOverlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ResourceIds.conversationTopRelative;
      RelativeLayout topRelative = ViewBindings.findChildViewById(rootView, id);
      if (topRelative == null) {
        break missingId;
      }

      id = ResourceIds.conversationBottomRelative;
      RelativeLayout bottomRelative = ViewBindings.findChildViewById(rootView, id);
      if (bottomRelative == null) {
        break missingId;
      }

      id = ResourceIds.conversationSvgaView;
      UiKitSVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = ResourceIds.conversationRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.conversationTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.conversationSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.conversationNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.conversationTimeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.conversationUnreadText;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = ResourceIds.conversationStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.conversationHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.conversationCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.conversationActionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This is the last required child; once it is found, all forty-seven looked-up or reused
      // children are in hand and construction cannot take the missing-id path.
      id = ResourceIds.conversationEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list exactly, with listContainer in
      // the twenty-third place; the root is cast again here, giving the same object stored in both
      // rootView and listContainer.
      return new MsgFragmentConversationBinding((RelativeLayout) rootView, contentLayout, topFrame,
          middleFrame, bottomFrame, headerCard, slideHideView, backIcon, searchIcon, moreIcon,
          callIcon, videoIcon, addIcon, emojiIcon, micIcon, avatarView, badgeIcon, closeIcon,
          arrowIcon, bottomBar, leftFrame, rightFrame, listContainer, inputBar, emptyLayout,
          toolbarLayout, leftLinear, rightLinear, loadingView, messageInput, stateLayout, titleBar,
          recyclerView, overlayFrame, topRelative, bottomRelative, svgaView, refreshLayout,
          titleText, subtitleText, nameText, timeText, unreadText, statusText, hintText, countText,
          actionText, emptyText);
    }
    // getResourceName resolves id to a package:type/entry string for the message; if the id is
    // unknown to these resources, that call itself throws a Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a holder with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
