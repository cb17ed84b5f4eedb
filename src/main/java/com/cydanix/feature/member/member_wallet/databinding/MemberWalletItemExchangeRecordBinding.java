/*
 * Binds one exchange record list item to its ConstraintLayout root, an icon and five text views.
 * inflate creates the row and passes it to bind. bind finds each child by id, casts it and builds
 * the binding in one constructor call, or throws naming the first id it cannot find. The text ids
 * do not follow field order: bind reads the first, second, sixth, third and fifth numbered ids, in
 * that order.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletItemExchangeRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * Arguments are matched by position, and bind supplies them in this order. The five TextView
   * parameters can be swapped without a compile error, which would put each view in the other's
   * field.
   */
  public MemberWalletItemExchangeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView amountText,
      @NonNull TextView statusText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberWalletItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view the item root, which bind needs. A non-null
    // parent still supplies its layout params. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(LayoutResourceIds.itemExchangeRecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberWalletItemExchangeRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first null lookup leaves this block with its id still in id. Otherwise the return inside
    // the block skips the error path below.
    missingId: {
      ConstraintLayout itemLayout;
      id = ResourceIds.itemLayout;
      itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      ImageView iconImage;
      id = ResourceIds.iconImage;
      // A view of another type under iconImage throws ClassCastException here, before the null
      // check runs.
      iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      TextView titleText;
      // Mapping used from here on: firstText to titleText, secondText to timeText, sixthText to
      // amountText, thirdText to statusText, fifthText to priceText. fourthText is not looked up,
      // so the layout may use it for anything without affecting bind.
      id = ResourceIds.firstText;
      titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      TextView timeText;
      id = ResourceIds.secondText;
      timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      TextView amountText;
      // amountText is looked up after timeText but reads sixthText. If both sixthText and
      // thirdText are absent, the error names sixthText.
      id = ResourceIds.sixthText;
      amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      TextView statusText;
      id = ResourceIds.thirdText;
      statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      TextView priceText;
      id = ResourceIds.fifthText;
      priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast runs only after all seven children were found. A wrong root type therefore
      // surfaces as ClassCastException only when no child is missing.
      return new MemberWalletItemExchangeRecordBinding((ConstraintLayout) rootView, itemLayout,
          iconImage, titleText, timeText, amountText, statusText, priceText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws its own exception if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
