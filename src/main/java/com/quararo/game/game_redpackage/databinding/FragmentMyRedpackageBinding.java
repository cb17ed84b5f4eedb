/*
 * Gives code direct, typed references to the views of the red packet screen so callers can use
 * fields instead of repeated id lookups. inflate builds the view tree from
 * RedpackageLayoutIds.fragmentMyRedpackage and passes its root to bind. bind finds each child by
 * its RedpackageViewIds constant and passes them all, in parameter order, to the constructor. bind
 * never returns a partly filled binding: the first lookup that returns null throws a
 * NullPointerException naming that resource. All fields are final and set once, so a binding keeps
 * pointing at the views it was built from even if the tree is later rebuilt.
 */
package com.quararo.game.game_redpackage.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
/**
 * Implements ViewBinding so generic code can reach the bound tree through getRoot; the root type
 * is ConstraintLayout, which bind enforces with a cast when it builds the binding.
 */
public final class FragmentMyRedpackageBinding implements ViewBinding {
  /**
   * The layout root itself, the view handed to bind, as opposed to every other field, which bind
   * finds beneath it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under RedpackageViewIds.comeFrom, so the field name and its id constant differ; a layout
   * edit must keep that id on this ConstraintLayout or bind fails.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final StateLinearLayout emptyLayout;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final ConstraintLayout balanceLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout withdrawLayout;

  @NonNull
  public final StateLinearLayout sendLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final UiKitSVGAImageView svgaImage;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final StateTextView submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final StateTextView refreshText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final StateTextView detailButton;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final StateTextView okButton;

  @NonNull
  public final StateTextView cancelButton;

  @NonNull
  public final ViewPager2 pager;

  /** The invite red packet entrance, shown when the info has one. */
  @NonNull
  public final ConstraintLayout layoutInviteRedpackage;

  @NonNull
  public final TextView tvInviteTitle;

  @NonNull
  public final ConstraintLayout clBigInviteCard;

  @NonNull
  public final FrameLayout flSmallInviteCard;

  /**
   * Only stores references and checks nothing, so the non-null guarantee holds only for bindings
   * made by bind. Arguments are positional and many share a type, so swapping two TextView or
   * ConstraintLayout arguments still compiles but binds the wrong views.
   */
  public FragmentMyRedpackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView backImage, @NonNull ImageView coverImage, @NonNull ImageView iconImage,
      @NonNull ImageView arrowImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout tabLayout, @NonNull LinearLayout listLayout,
      @NonNull StateLinearLayout emptyLayout, @NonNull StateConstraintLayout stateLayout,
      @NonNull LinearLayout moneyLayout, @NonNull LinearLayout rulesLayout,
      @NonNull ConstraintLayout balanceLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout withdrawLayout, @NonNull StateLinearLayout sendLayout,
      @NonNull RelativeLayout titleLayout, @NonNull RecyclerView recordList,
      @NonNull UiKitSVGAImageView svgaImage, @NonNull UiKitTitleBar titleBar,
      @NonNull TextView totalText, @NonNull TextView countText, @NonNull TextView amountText,
      @NonNull StateTextView submitButton, @NonNull TextView hintText,
      @NonNull StateTextView refreshText, @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull TextView nameText,
      @NonNull StateTextView detailButton, @NonNull TextView priceText,
      @NonNull TextView labelText, @NonNull StateTextView okButton,
      @NonNull StateTextView cancelButton, @NonNull ViewPager2 pager,
      @NonNull ConstraintLayout layoutInviteRedpackage, @NonNull TextView tvInviteTitle,
      @NonNull ConstraintLayout clBigInviteCard, @NonNull FrameLayout flSmallInviteCard) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.tabLayout = tabLayout;
    this.listLayout = listLayout;
    this.emptyLayout = emptyLayout;
    this.stateLayout = stateLayout;
    this.moneyLayout = moneyLayout;
    this.rulesLayout = rulesLayout;
    this.balanceLayout = balanceLayout;
    this.bottomLayout = bottomLayout;
    this.withdrawLayout = withdrawLayout;
    this.sendLayout = sendLayout;
    this.titleLayout = titleLayout;
    this.recordList = recordList;
    this.svgaImage = svgaImage;
    this.titleBar = titleBar;
    this.totalText = totalText;
    this.countText = countText;
    this.amountText = amountText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.refreshText = refreshText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.detailButton = detailButton;
    this.priceText = priceText;
    this.labelText = labelText;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.pager = pager;
    this.layoutInviteRedpackage = layoutInviteRedpackage;
    this.tvInviteTitle = tvInviteTitle;
    this.clBigInviteCard = clBigInviteCard;
    this.flSmallInviteCard = flSmallInviteCard;
  }

  /**
   * Returns the same object bind received, already typed as ConstraintLayout, so no further cast
   * is needed by callers.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves all forty-one child views of rootView by resource id and fails on the first one
   * missing, so the binding is never half-filled.
   */
  @NonNull
  public static FragmentMyRedpackageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    // The labeled block is the single failure exit. Each step sets id before searching, so when a
    // break leaves the block, id still holds the id that failed and the code after the block
    // reports it. Lookups run in field order, so if both contentLayoutId and backImageId were
    // missing, only contentLayoutId would be named.
    missingId: {
      id = RedpackageViewIds.comeFrom;
      // findChildViewById searches the children of rootView, not rootView itself. The cast is
      // checked at runtime, so a view of another class carrying this id throws ClassCastException
      // instead of reaching the null check, while null itself casts without error.
      ConstraintLayout rootLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.contentLayoutId;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.backImageId;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.coverImageId;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.iconImageId;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.arrowImageId;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.closeImageId;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.tabLayoutId;
      LinearLayout tabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.listLayoutId;
      LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.emptyLayoutId;
      StateLinearLayout emptyLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.stateLayoutId;
      StateConstraintLayout stateLayout = (StateConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.moneyLayoutId;
      LinearLayout moneyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.rulesLayoutId;
      LinearLayout rulesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.balanceLayoutId;
      ConstraintLayout balanceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.bottomLayoutId;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.withdrawLayoutId;
      LinearLayout withdrawLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (withdrawLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.sendLayoutId;
      StateLinearLayout sendLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.titleLayoutId;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = RedpackageViewIds.recordListId;
      RecyclerView recordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = RedpackageViewIds.svgaImageId;
      UiKitSVGAImageView svgaImage = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      id = RedpackageViewIds.titleBarId;
      UiKitTitleBar titleBar = (UiKitTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = RedpackageViewIds.totalTextId;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = RedpackageViewIds.countTextId;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = RedpackageViewIds.amountTextId;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = RedpackageViewIds.submitButtonId;
      StateTextView submitButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = RedpackageViewIds.hintTextId;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = RedpackageViewIds.refreshTextId;
      StateTextView refreshText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = RedpackageViewIds.titleTextId;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RedpackageViewIds.timeTextId;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = RedpackageViewIds.statusTextId;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = RedpackageViewIds.nameTextId;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = RedpackageViewIds.detailButtonId;
      StateTextView detailButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      id = RedpackageViewIds.priceTextId;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = RedpackageViewIds.labelTextId;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = RedpackageViewIds.okButtonId;
      StateTextView okButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = RedpackageViewIds.cancelButtonId;
      StateTextView cancelButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = RedpackageViewIds.pagerId;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // From here the constants carry the field names unchanged instead of an Id suffix; lookup
      // and null check work exactly as above.
      id = RedpackageViewIds.layoutInviteRedpackage;
      ConstraintLayout layoutInviteRedpackage = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteRedpackage == null) {
        break missingId;
      }

      id = RedpackageViewIds.tvInviteTitle;
      TextView tvInviteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      id = RedpackageViewIds.clBigInviteCard;
      ConstraintLayout clBigInviteCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBigInviteCard == null) {
        break missingId;
      }

      id = RedpackageViewIds.flSmallInviteCard;
      FrameLayout flSmallInviteCard = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSmallInviteCard == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast of rootView here means a root that is
      // not a ConstraintLayout still fails with ClassCastException even though all children were
      // found.
      return new FragmentMyRedpackageBinding((ConstraintLayout) rootView, rootLayout, contentLayout,
          backImage, coverImage, iconImage, arrowImage, closeImage, tabLayout, listLayout,
          emptyLayout, stateLayout, moneyLayout, rulesLayout, balanceLayout, bottomLayout,
          withdrawLayout, sendLayout, titleLayout, recordList, svgaImage, titleBar, totalText,
          countText, amountText, submitButton, hintText, refreshText, titleText, timeText,
          statusText, nameText, detailButton, priceText, labelText, okButton, cancelButton, pager,
          layoutInviteRedpackage, tvInviteTitle, clBigInviteCard, flSmallInviteCard);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // local String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull promise on bind, so callers need no
    // null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMyRedpackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // makes inflate return the layout's own root rather than parent; bind needs that root because
    // it casts it to ConstraintLayout and searches its children.
    View root = inflater.inflate(RedpackageLayoutIds.fragmentMyRedpackage, parent, false);
    // Attachment is done by hand afterwards, so when attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a missing view throws while the root is already attached
    // to parent.
    return bind(root);
  }
}
