/*
 * Binds one crash history list item layout to its ConstraintLayout root and its five text views.
 * inflate creates the row and passes it to bind, which finds each child by id and builds the
 * binding in one constructor call. The text views are found under ids numbered first to fifth
 * rather than ids named for their fields. A missing id makes bind throw at once, naming that id.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletItemCrashHistoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView dateText;

  /**
   * The order here (item layout, then time, reason, amount, status, date) is the one bind follows.
   * All five texts are TextViews, so a wrong order still compiles.
   */
  public MemberWalletItemCrashHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView timeText,
      @NonNull TextView reasonText, @NonNull TextView amountText, @NonNull TextView statusText,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.reasonText = reasonText;
    this.itemLayout = itemLayout;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberWalletItemCrashHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand makes bind receive the item
    // root, not the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutResourceIds.itemCrashHistoryList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberWalletItemCrashHistoryListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labelled block is left at the first null lookup with that lookup's id still in id. A
    // full set of views returns from inside the block.
    missingId: {
      ConstraintLayout itemLayout;
      id = ResourceIds.itemLayout;
      itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      TextView timeText;
      // The field is bound by position in the layout's id numbering: firstText to timeText,
      // secondText to reasonText, thirdText to amountText, fourthText to statusText and fifthText
      // to dateText.
      id = ResourceIds.firstText;
      timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      TextView reasonText;
      id = ResourceIds.secondText;
      reasonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      TextView amountText;
      id = ResourceIds.thirdText;
      amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      TextView statusText;
      id = ResourceIds.fourthText;
      statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      TextView dateText;
      id = ResourceIds.fifthText;
      dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // rootView is cast only here, after all five children were found. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new MemberWalletItemCrashHistoryListBinding((ConstraintLayout) rootView, itemLayout,
          timeText, reasonText, amountText, statusText, dateText);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
