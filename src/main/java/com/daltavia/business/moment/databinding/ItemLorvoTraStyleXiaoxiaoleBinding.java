/*
 * Binds an inflated item layout, created from LayoutIds.item_game_hall_style_xiaoxiaole, to typed
 * final fields for its root and 28 looked-up child views. inflate produces the root and passes it
 * to bind, which checks each child id in a fixed order. bind constructs the binding only when
 * every id is present. The first absent id ends the lookups and is reported by resource name in a
 * NullPointerException, so a binding is never built with a null view. contentLayout is not looked
 * up: bind sets it to the root itself, so it and rootView are the same object.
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

public final class ItemLorvoTraStyleXiaoxiaoleBinding implements ViewBinding {
  /**
   * This is the root passed to bind. It is first cast to ConstraintLayout midway through bind,
   * when contentLayout is set after the four frame lookups, so a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * countdownLeft, countdownCenter and countdownRight come from countdownFirst, countdownSecond
   * and countdownThird. The avatar and divider fields below follow the same First, Second, Third
   * order.
   */
  @NonNull
  public final UikitCircularCountdownView countdownLeft;

  @NonNull
  public final UikitCircularCountdownView countdownCenter;

  @NonNull
  public final UikitCircularCountdownView countdownRight;

  @NonNull
  public final UiKitAvatarView avatarLeft;

  @NonNull
  public final UiKitAvatarView avatarCenter;

  @NonNull
  public final UiKitAvatarView avatarRight;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameCenter;

  /**
   * frameRight holds the view with id frameThird, and frameBottom holds the one with frameLast.
   */
  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final FrameLayout frameBottom;

  /**
   * Not a child view: bind assigns the root cast to ConstraintLayout, so changes made through
   * contentLayout and through rootView affect the same layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * detailText and statusText are bound to labelFirst and labelSecond. Field names here do not
   * always follow the ids, so check bind to see which view each field holds.
   */
  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final UikitCountDownTextView countDownText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View footerDivider;

  /**
   * Stores each argument as given with no checks. bind ensures every view argument is non-null and
   * passes the root twice, as rootView and as contentLayout.
   */
  public ItemLorvoTraStyleXiaoxiaoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView titleText,
      @NonNull UikitCircularCountdownView countdownLeft,
      @NonNull UikitCircularCountdownView countdownCenter,
      @NonNull UikitCircularCountdownView countdownRight, @NonNull UiKitAvatarView avatarLeft,
      @NonNull UiKitAvatarView avatarCenter, @NonNull UiKitAvatarView avatarRight,
      @NonNull View dividerTop, @NonNull View dividerMiddle, @NonNull View dividerBottom,
      @NonNull ImageView iconImage, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameCenter, @NonNull FrameLayout frameRight,
      @NonNull FrameLayout frameBottom, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView detailText, @NonNull TextView statusText, @NonNull TextView footerText,
      @NonNull UikitCountDownTextView countDownText, @NonNull TextView infoText,
      @NonNull TextView priceText, @NonNull TextView extraText, @NonNull TextView tagText,
      @NonNull TextView actionText, @NonNull TextView badgeText, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.countdownLeft = countdownLeft;
    this.countdownCenter = countdownCenter;
    this.countdownRight = countdownRight;
    this.avatarLeft = avatarLeft;
    this.avatarCenter = avatarCenter;
    this.avatarRight = avatarRight;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.iconImage = iconImage;
    this.frameLeft = frameLeft;
    this.frameCenter = frameCenter;
    this.frameRight = frameRight;
    this.frameBottom = frameBottom;
    this.contentLayout = contentLayout;
    this.detailText = detailText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.countDownText = countDownText;
    this.infoText = infoText;
    this.priceText = priceText;
    this.extraText = extraText;
    this.tagText = tagText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that rootView and contentLayout both hold.
    return rootView;
  }

  @NonNull
  public static ItemLorvoTraStyleXiaoxiaoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent, when given, only supplies layout parameters.
    // Attaching is done separately below so that bind always gets the inflated root rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.item_game_hall_style_xiaoxiaole, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Performs 28 lookups inside the labeled block, setting id before each one. A null result breaks
   * out to the lines after the block, skipping the constructor; contentLayout is the one field
   * filled without a lookup.
   */
  @NonNull
  public static ItemLorvoTraStyleXiaoxiaoleBinding bind(@NonNull View rootView) {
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

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.countdownFirst;
      UikitCircularCountdownView countdownLeft = ViewBindings.findChildViewById(rootView, id);
      if (countdownLeft == null) {
        break missingId;
      }

      id = ResourceIds.countdownSecond;
      UikitCircularCountdownView countdownCenter = ViewBindings.findChildViewById(rootView, id);
      if (countdownCenter == null) {
        break missingId;
      }

      // For example, if countdownFirst and countdownSecond are present but countdownThird is
      // absent, the break leaves id equal to countdownThird. The message names that id, and none
      // of the avatar, divider, frame or text ids after it are checked.
      id = ResourceIds.countdownThird;
      UikitCircularCountdownView countdownRight = ViewBindings.findChildViewById(rootView, id);
      if (countdownRight == null) {
        break missingId;
      }

      id = ResourceIds.avatarFirst;
      UiKitAvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = ResourceIds.avatarSecond;
      UiKitAvatarView avatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (avatarCenter == null) {
        break missingId;
      }

      id = ResourceIds.avatarThird;
      UiKitAvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = ResourceIds.dividerFirst;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds.dividerSecond;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = ResourceIds.dividerThird;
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

      id = ResourceIds.frameThird;
      FrameLayout frameRight = ViewBindings.findChildViewById(rootView, id);
      if (frameRight == null) {
        break missingId;
      }

      id = ResourceIds.frameLast;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      // Set from the root itself instead of a lookup, so it needs no null check and leaves id
      // unchanged. If the root is not a ConstraintLayout, ClassCastException is thrown here before
      // the remaining lookups, rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.labelFirst;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.labelSecond;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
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

      // The field that receives the valueText view here is priceText, so a layout change to
      // valueText affects priceText.
      id = ResourceIds.valueText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ResourceIds.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ResourceIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The root is passed twice: cast again as
      // rootView, and as the contentLayout set earlier.
      return new ItemLorvoTraStyleXiaoxiaoleBinding((ConstraintLayout) rootView, nameText, timeText,
          titleText, countdownLeft, countdownCenter, countdownRight, avatarLeft, avatarCenter,
          avatarRight, dividerTop, dividerMiddle, dividerBottom, iconImage, frameLeft, frameCenter,
          frameRight, frameBottom, contentLayout, detailText, statusText, footerText, countDownText,
          infoText, priceText, extraText, tagText, actionText, badgeText, footerDivider);
    }
    // Runs only after a break, since the return above is the block's only other exit.
    // getResourceName gives the full package:type/entry name of the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
