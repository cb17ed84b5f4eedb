/*
 * Binds the withdraw screen's inflated layout to typed view references. inflate turns the layout
 * resource into a view tree and passes it to bind, which finds each child by its resource id,
 * casts it to the expected widget type and hands all of them to the constructor in one call. The
 * binding holds only final references and changes nothing on the views. If any required id is
 * absent, bind throws before a binding exists, so callers never see a partly filled binding.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentWithDrawBinding implements ViewBinding {
  /**
   * Top of the inflated tree. getRoot returns it, and bind casts the view it is given to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alipayIcon;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView accountText;

  /**
   * bind fills this field with the child found under ResourceIds.cardView, not under an id named
   * after the field. Calls on it are made on that view.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final ImageView bankIcon;

  @NonNull
  public final UiKitHrefTextView agreementText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final StateTextView submitButton;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final UiKitTitleBar titleBar;

  @NonNull
  public final ConstraintLayout withdrawLayout;

  @NonNull
  public final TextView submitText;

  /**
   * The parameter order differs from the field order, and many parameters share a type, so
   * arguments are matched by position only. Swapping two TextView arguments still compiles but
   * stores each view in the other's field. bind passes its locals in exactly this order, so change
   * both together.
   */
  public MemberWalletFragmentWithDrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ImageView arrowImage,
      @NonNull ImageView alipayIcon, @NonNull ImageView bankIcon, @NonNull ImageView helpIcon,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout cardLayout,
      @NonNull ConstraintLayout withdrawLayout, @NonNull ConstraintLayout accountLayout,
      @NonNull CheckBox agreementCheckBox, @NonNull UiKitHrefTextView agreementText,
      @NonNull UiKitTitleBar titleBar, @NonNull TextView balanceText,
      @NonNull TextView amountText, @NonNull TextView feeText, @NonNull TextView tipText,
      @NonNull TextView totalText, @NonNull TextView hintText, @NonNull TextView submitText,
      @NonNull TextView nameText, @NonNull TextView accountText, @NonNull TextView limitText,
      @NonNull TextView noticeText, @NonNull StateTextView submitButton,
      @NonNull TextView rateText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.alipayIcon = alipayIcon;
    this.cardLayout = cardLayout;
    this.nameText = nameText;
    this.accountText = accountText;
    this.topDivider = topDivider;
    this.arrowImage = arrowImage;
    this.rateText = rateText;
    this.accountLayout = accountLayout;
    this.bankIcon = bankIcon;
    this.agreementText = agreementText;
    this.emptyText = emptyText;
    this.helpIcon = helpIcon;
    this.submitButton = submitButton;
    this.totalText = totalText;
    this.agreementCheckBox = agreementCheckBox;
    this.infoIcon = infoIcon;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.limitText = limitText;
    this.feeText = feeText;
    this.noticeText = noticeText;
    this.bottomDivider = bottomDivider;
    this.tipText = tipText;
    this.hintText = hintText;
    this.titleBar = titleBar;
    this.withdrawLayout = withdrawLayout;
    this.submitText = submitText;
  }

  /**
   * Returns the same root view on every call, so the screen's host can attach or return it without
   * holding onto the individual fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null: the later addView call runs on parent
   * directly. A null parent with attachToParent true ends in a NullPointerException.
   */
  @NonNull
  public static MemberWalletFragmentWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflating with attach set to false still lets a non-null parent supply the root's
    // layout params. It also means inflate returns the layout's own root, not the parent, so bind
    // receives the view it expects.
    View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentWithDraw, parent, false);
    // The root is added by hand so that bind still gets the inflated root itself. Passing
    // attachToParent to the inflater instead would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached at this point when attachToParent is true, so a failing bind
    // leaves the root inside parent without a binding.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every listed id among its descendants. A wrong
   * root type fails at the cast in the final constructor call, and a view of the wrong widget type
   * under a listed id fails at its own cast.
   */
  @NonNull
  public static MemberWalletFragmentWithDrawBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id in id before searching. Leaving the block early therefore carries
    // the id that failed to the code after the block, while the return inside the block skips that
    // code when every view is found.
    missingId: {
      View cardView;
      // Lookups run in this fixed order, so when several ids are absent, only the first one in
      // this order is reported. Reordering the steps changes which id the error names, not whether
      // bind fails.
      id = ResourceIds.cardView;
      // No cast here, because the matching constructor parameter is a plain View. Any widget type
      // is accepted under this id.
      cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      View bottomDivider;
      id = ResourceIds.bottomDivider;
      bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      ImageView arrowImage;
      id = ResourceIds.arrowImage;
      // The cast runs only on a non-null result, since a null reference casts without error. A
      // view of another type under this id throws ClassCastException here instead of reaching the
      // null check.
      arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      ImageView alipayIcon;
      id = ResourceIds.alipayIcon;
      alipayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alipayIcon == null) {
        break missingId;
      }

      ImageView bankIcon;
      id = ResourceIds.bankIcon;
      bankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bankIcon == null) {
        break missingId;
      }

      ImageView helpIcon;
      id = ResourceIds.helpIcon;
      helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      ImageView infoIcon;
      id = ResourceIds.infoIcon;
      infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      ConstraintLayout cardLayout;
      id = ResourceIds.cardLayout;
      cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      ConstraintLayout withdrawLayout;
      id = ResourceIds.withdrawLayout;
      withdrawLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (withdrawLayout == null) {
        break missingId;
      }

      ConstraintLayout accountLayout;
      id = ResourceIds.accountLayout;
      accountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      CheckBox agreementCheckBox;
      id = ResourceIds.agreementCheckBox;
      agreementCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      UiKitHrefTextView agreementText;
      id = ResourceIds.agreementText;
      agreementText = (UiKitHrefTextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      UiKitTitleBar titleBar;
      id = ResourceIds.titleBar;
      titleBar = (UiKitTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      TextView balanceText;
      id = ResourceIds.balanceText;
      balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      TextView amountText;
      id = ResourceIds.amountText;
      amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      TextView feeText;
      id = ResourceIds.feeText;
      feeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      TextView tipText;
      id = ResourceIds.tipText;
      tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      TextView totalText;
      id = ResourceIds.totalText;
      totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      TextView hintText;
      id = ResourceIds.hintText;
      hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      TextView submitText;
      id = ResourceIds.submitText;
      submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      TextView nameText;
      id = ResourceIds.nameText;
      nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      TextView accountText;
      id = ResourceIds.accountText;
      accountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      TextView limitText;
      id = ResourceIds.limitText;
      limitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      TextView noticeText;
      id = ResourceIds.noticeText;
      noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      StateTextView submitButton;
      id = ResourceIds.submitButton;
      submitButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      TextView rateText;
      id = ResourceIds.rateText;
      rateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      TextView emptyText;
      id = ResourceIds.emptyText;
      emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The unchecked cast of rootView runs only after every child was found. So a missing child
      // is reported even when the root has the wrong type.
      return new MemberWalletFragmentWithDrawBinding((ConstraintLayout) rootView, cardView,
          bottomDivider, arrowImage, alipayIcon, bankIcon, helpIcon, infoIcon, cardLayout,
          withdrawLayout, accountLayout, agreementCheckBox, agreementText, titleBar, balanceText,
          amountText, feeText, tipText, totalText, hintText, submitText, nameText, accountText,
          limitText, noticeText, submitButton, rateText, emptyText);
    }
    // Reached only by leaving the labelled block, so id holds the id whose lookup returned null.
    // getResourceName gives the full package:type/entry form, and it throws its own
    // NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
