/*
 * Binds the views of the login_guide_step_page layout to typed final fields, so callers can reach
 * each child without their own findViewById calls. inflate builds the view tree and hands its root
 * to bind. bind looks up 41 required children by resource id in a fixed order and passes them all,
 * with the root, to the constructor. Lookup stops at the first id that finds nothing, and bind
 * then throws with that id's resource name, so a returned binding has every field set. The root
 * must be a ConstraintLayout; getRoot returns it, and rootLayout holds the same object.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.ui.EmojiCountView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView;

public final class LoginGuideStepPageBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; bind accepts only a
   * ConstraintLayout here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarCircleView avatarCircleView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final StateButton actionButton;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EmojiCountView emojiCountView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final ConstraintLayout guideContainer;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView closeImage;

  /**
   * Assigned from the lookup of id iv_decor in bind.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final ImageView logoImage;

  /**
   * Assigned from the lookup of id page_background in bind.
   */
  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final FrameLayout tipsLayout;

  /**
   * Assigned from id ulBackground and typed StateRelativeLayout; if the view with that id has
   * another type, the assignment in bind throws ClassCastException, because the generic lookup
   * result is cast only there.
   */
  @NonNull
  public final StateRelativeLayout stateLayout;

  @NonNull
  public final ConstraintLayout stepOneLayout;

  @NonNull
  public final ConstraintLayout stepTwoLayout;

  /**
   * Same object as rootView, typed as ConstraintLayout; bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Assigned from id tv_headline, while subtitleText takes tv_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * Assigned from id ulBackgroundStep2; the iv_decor view goes to arrowImage instead.
   */
  @NonNull
  public final ImageView decorImage;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final UiKitSVGAImageView leftSvgView;

  @NonNull
  public final UiKitSVGAImageView rightSvgView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descText;

  /**
   * The text fields from here to agreementText take, in order, the ids ulTvStep2Delay,
   * ulTvStep2Label, ulTvStep2Message, ulTvStep2Title, ulTvStep3Action, ulTvStep3BottomLabel,
   * ulTvStep3Submit, ulTvStep3Time and ulTvStep3TopLabel.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final StateTextView submitText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  public LoginGuideStepPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarCircleView avatarCircleView, @NonNull FrameLayout avatarContainer,
      @NonNull StateButton actionButton, @NonNull UiKitLoadingView loadingView,
      @NonNull LinearLayout contentLayout, @NonNull EmojiCountView emojiCountView,
      @NonNull FrameLayout overlayLayout, @NonNull ConstraintLayout guideContainer,
      @NonNull ImageView avatarIcon, @NonNull ImageView backgroundImage,
      @NonNull ImageView closeImage, @NonNull ImageView arrowImage, @NonNull ImageView giftImage,
      @NonNull ImageView heartImage, @NonNull ImageView starImage, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout pageLayout, @NonNull FrameLayout tipsLayout,
      @NonNull StateRelativeLayout stateLayout, @NonNull ConstraintLayout stepOneLayout,
      @NonNull ConstraintLayout stepTwoLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout buttonRow,
      @NonNull ImageView decorImage, @NonNull RelativeLayout bottomBar,
      @NonNull UiKitSVGAImageView leftSvgView, @NonNull UiKitSVGAImageView rightSvgView,
      @NonNull TextView nameText, @NonNull TextView descText, @NonNull TextView hintText,
      @NonNull TextView tagText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView actionText, @NonNull TextView footerText, @NonNull StateTextView submitText,
      @NonNull TextView linkText, @NonNull TextView agreementText, @NonNull View dividerView,
      @NonNull View spacerView) {
    this.rootView = rootView;
    this.avatarCircleView = avatarCircleView;
    this.avatarContainer = avatarContainer;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.emojiCountView = emojiCountView;
    this.overlayLayout = overlayLayout;
    this.guideContainer = guideContainer;
    this.avatarIcon = avatarIcon;
    this.backgroundImage = backgroundImage;
    this.closeImage = closeImage;
    this.arrowImage = arrowImage;
    this.giftImage = giftImage;
    this.heartImage = heartImage;
    this.starImage = starImage;
    this.logoImage = logoImage;
    this.pageLayout = pageLayout;
    this.tipsLayout = tipsLayout;
    this.stateLayout = stateLayout;
    this.stepOneLayout = stepOneLayout;
    this.stepTwoLayout = stepTwoLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.buttonRow = buttonRow;
    this.decorImage = decorImage;
    this.bottomBar = bottomBar;
    this.leftSvgView = leftSvgView;
    this.rightSvgView = rightSvgView;
    this.nameText = nameText;
    this.descText = descText;
    this.hintText = hintText;
    this.tagText = tagText;
    this.countText = countText;
    this.timeText = timeText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.submitText = submitText;
    this.linkText = linkText;
    this.agreementText = agreementText;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
  }

  /**
   * Returns the ConstraintLayout stored as rootView; when inflate ran with attachToParent false,
   * this is the view the caller must add to a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater uses parent only to build layout params from
   * the XML, and then adds the root itself when attachToParent is true. In that case parent must
   * be non-null, or addView throws NullPointerException. Binding runs after the attach, so if bind
   * throws, the root has already been added to parent.
   */
  @NonNull
  public static LoginGuideStepPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.login_guide_step_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginGuideStepPageBinding bind(@NonNull View rootView) {
    // Declared outside the block and set before each lookup, so after a break it still holds the
    // id that found nothing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return inside it.
    missingId: {
      id = ResourceIds.avatar_circle_view;
      // Searches the views below rootView for the id; null means the layout has no view with that
      // id.
      AvatarCircleView avatarCircleView = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleView == null) {
        break missingId;
      }

      id = ResourceIds.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = ResourceIds.btn_action;
      StateButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.common_loading;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.emojiCountView;
      EmojiCountView emojiCountView = ViewBindings.findChildViewById(rootView, id);
      if (emojiCountView == null) {
        break missingId;
      }

      id = ResourceIds.fl_mask;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ResourceIds.guide_container;
      ConstraintLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = ResourceIds.iv_avatar;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = ResourceIds.iv_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_decor;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_gift;
      ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_heart;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = ResourceIds.iv_star;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = ResourceIds.logoImageView;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds.page_background;
      ConstraintLayout pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }

      id = ResourceIds.tipsLayout;
      FrameLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ulBackground;
      StateRelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.ulStepOneLayout;
      ConstraintLayout stepOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepOneLayout == null) {
        break missingId;
      }

      id = ResourceIds.ulStepTwoLayout;
      ConstraintLayout stepTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoLayout == null) {
        break missingId;
      }

      // The cast comes after the first 21 lookups, so if one of those ids is missing, it is
      // reported before the root's type is checked. With all of them present, a root that is not a
      // ConstraintLayout throws ClassCastException at this line.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = ResourceIds.tv_headline;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.tv_title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.ulAddFriendsButton;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.ulBackgroundStep2;
      ImageView decorImage = ViewBindings.findChildViewById(rootView, id);
      if (decorImage == null) {
        break missingId;
      }

      id = ResourceIds.ulBottomLayout;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.ulLeftSvgView;
      UiKitSVGAImageView leftSvgView = ViewBindings.findChildViewById(rootView, id);
      if (leftSvgView == null) {
        break missingId;
      }

      id = ResourceIds.ulRightSvgView;
      UiKitSVGAImageView rightSvgView = ViewBindings.findChildViewById(rootView, id);
      if (rightSvgView == null) {
        break missingId;
      }

      id = ResourceIds.ulTvCelebrityName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvDesc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep2Delay;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep2Label;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep2Message;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep2Title;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep3Action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep3BottomLabel;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep3Submit;
      // Typed StateTextView, unlike the plain TextView fields around it, so the view with id
      // ulTvStep3Submit must be of that type.
      StateTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep3Time;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ResourceIds.ulTvStep3TopLabel;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // The last two lookups accept any View type, so only the presence of these ids is checked,
      // not their class.
      id = ResourceIds.ul_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.ul_spacer;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and layoutRoot supplies rootLayout, so both
      // fields end up referencing the same view.
      return new LoginGuideStepPageBinding((ConstraintLayout) rootView, avatarCircleView,
          avatarContainer, actionButton, loadingView, contentLayout, emojiCountView, overlayLayout,
          guideContainer, avatarIcon, backgroundImage, closeImage, arrowImage, giftImage,
          heartImage, starImage, logoImage, pageLayout, tipsLayout, stateLayout, stepOneLayout,
          stepTwoLayout, layoutRoot, titleText, subtitleText, buttonRow, decorImage,
          bottomBar, leftSvgView, rightSvgView, nameText, descText, hintText, tagText, countText,
          timeText, actionText, footerText, submitText, linkText, agreementText, dividerView,
          spacerView);
    }
    // getResourceName turns the saved id into its package:type/entry form for the message; for an
    // id unknown to the root's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
