/*
 * Binds one inflated item layout to typed final fields so callers reach its 22 child views without
 * their own lookups. inflate creates the layout from LayoutIds.item_game_hall_style_taiqiu and
 * hands the root to bind. bind looks up each child id beneath that root in a fixed order and
 * builds the binding only when every one is found. The first absent id stops the lookups and is
 * reported by name in a NullPointerException, so a binding is never built with a null view.
 * getRoot returns the same ConstraintLayout held in rootView.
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

import com.daltavia.core.uikit.view.UiKitAvatarView;
import com.daltavia.core.uikit.view.UikitCircularCountdownView;
import com.daltavia.core.uikit.view.UikitCountDownTextView;

public final class ItemLorvoTraStyleTaiqiuBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout only after all 22 children are found,
   * so a root of any other type then fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Holds the view with id countdownFirst, and countdownRight holds the one with countdownSecond.
   * Several field names here differ from their ids, so check bind to see which view each field
   * gets.
   */
  @NonNull
  public final UikitCircularCountdownView countdownLeft;

  @NonNull
  public final UikitCircularCountdownView countdownRight;

  @NonNull
  public final UiKitAvatarView avatarLeft;

  @NonNull
  public final ImageView badgeLeft;

  @NonNull
  public final UiKitAvatarView avatarRight;

  @NonNull
  public final ImageView badgeRight;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconImage;

  /**
   * frameLeft, frameCenter and frameRight come from frameFirst, frameSecond and frameLast.
   * labelLeft and labelRight below come from labelFirst and labelSecond.
   */
  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameCenter;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final TextView labelLeft;

  @NonNull
  public final TextView labelRight;

  @NonNull
  public final UikitCountDownTextView countDownText;

  @NonNull
  public final TextView infoText;

  /**
   * detailText, statusText and footerText are bound to the ids valueText, tagText and actionText
   * respectively.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  /**
   * Stores each view as given with no checks of its own. bind looks up every view and calls this
   * only once all 22 are found.
   */
  public ItemLorvoTraStyleTaiqiuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull UikitCircularCountdownView countdownLeft,
      @NonNull UikitCircularCountdownView countdownRight, @NonNull UiKitAvatarView avatarLeft,
      @NonNull ImageView badgeLeft, @NonNull UiKitAvatarView avatarRight,
      @NonNull ImageView badgeRight, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ImageView iconImage, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameCenter, @NonNull FrameLayout frameRight,
      @NonNull TextView labelLeft, @NonNull TextView labelRight,
      @NonNull UikitCountDownTextView countDownText, @NonNull TextView infoText,
      @NonNull TextView detailText, @NonNull TextView statusText, @NonNull TextView footerText,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countdownLeft = countdownLeft;
    this.countdownRight = countdownRight;
    this.avatarLeft = avatarLeft;
    this.badgeLeft = badgeLeft;
    this.avatarRight = avatarRight;
    this.badgeRight = badgeRight;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.iconImage = iconImage;
    this.frameLeft = frameLeft;
    this.frameCenter = frameCenter;
    this.frameRight = frameRight;
    this.labelLeft = labelLeft;
    this.labelRight = labelRight;
    this.countDownText = countDownText;
    this.infoText = infoText;
    this.detailText = detailText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as the public rootView field, typed as ConstraintLayout rather than
    // plain View.
    return rootView;
  }

  @NonNull
  public static ItemLorvoTraStyleTaiqiuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout parameters for
    // the root. Attaching is done separately below so that bind always receives the inflated root
    // itself rather than the parent.
    View root = inflater.inflate(LayoutIds.item_game_hall_style_taiqiu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Runs the 22 lookups inside the labeled block, setting id before each one. A null result breaks
   * out of the block to the lines after it, skipping the constructor call.
   */
  @NonNull
  public static ItemLorvoTraStyleTaiqiuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // For example, if nameText and timeText are found but countdownFirst is not, id still equals
      // countdownFirst when the break runs. The exception names that id, and no later id is looked
      // up.
      id = ResourceIds.countdownFirst;
      UikitCircularCountdownView countdownLeft = ViewBindings.findChildViewById(rootView, id);
      if (countdownLeft == null) {
        break missingId;
      }

      id = ResourceIds.countdownSecond;
      UikitCircularCountdownView countdownRight = ViewBindings.findChildViewById(rootView, id);
      if (countdownRight == null) {
        break missingId;
      }

      id = ResourceIds.avatarFirst;
      UiKitAvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = ResourceIds.badgeLeft;
      ImageView badgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (badgeLeft == null) {
        break missingId;
      }

      id = ResourceIds.avatarSecond;
      UiKitAvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = ResourceIds.badgeRight;
      ImageView badgeRight = ViewBindings.findChildViewById(rootView, id);
      if (badgeRight == null) {
        break missingId;
      }

      id = ResourceIds.dividerFirst;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.dividerSecond;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.frameFirst;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = ResourceIds.frameSecond;
      FrameLayout frameCenter = ViewBindings.findChildViewById(rootView, id);
      if (frameCenter == null) {
        break missingId;
      }

      id = ResourceIds.frameLast;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = ResourceIds.labelFirst;
      TextView labelLeft = ViewBindings.findChildViewById(rootView, id);
      if (labelLeft == null) {
        break missingId;
      }

      id = ResourceIds.labelSecond;
      TextView labelRight = ViewBindings.findChildViewById(rootView, id);
      if (labelRight == null) {
        break missingId;
      }

      id = ResourceIds.countDownText;
      UikitCountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = ResourceIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.tagText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.actionText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view. The cast of the root happens here, after
      // the children are found.
      return new ItemLorvoTraStyleTaiqiuBinding((ConstraintLayout) rootView, nameText, timeText,
          countdownLeft, countdownRight, avatarLeft, badgeLeft, avatarRight, badgeRight, dividerTop,
          dividerBottom, iconImage, frameLeft, frameCenter, frameRight, labelLeft, labelRight,
          countDownText, infoText, detailText, statusText, footerText, footerDivider);
    }
    // Runs only after a break, since the return above is the block's only other exit.
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
