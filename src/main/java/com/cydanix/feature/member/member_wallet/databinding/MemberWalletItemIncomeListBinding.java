/*
 * Binds one income list item to its ConstraintLayout root, a barrier, a divider, an inner layout,
 * an icon and four text views. inflate creates the row and passes it to bind. bind finds every
 * child by id, in the order the constructor takes them, and returns a binding. If a lookup finds
 * nothing, bind throws naming that id. The text fields map to the first, second, third and fifth
 * numbered ids.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletItemIncomeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A constraint helper, not a drawn widget, but bind still requires its id. A layout without it
   * fails to bind even if every visible view is present.
   */
  @NonNull
  public final Barrier endBarrier;

  /**
   * Typed as plain View, so any widget under this id is accepted without a cast.
   */
  @NonNull
  public final View dividerView;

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
  public final ConstraintLayout itemLayout;

  /**
   * The parameter order matches the lookup order in bind. The four TextViews are assigned by
   * position, so swapping two arguments compiles but crosses the fields.
   */
  public MemberWalletItemIncomeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier endBarrier, @NonNull View dividerView,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView amountText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.endBarrier = endBarrier;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.timeText = timeText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberWalletItemIncomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means the call returns the item root for bind, not the parent.
    // Attaching is then done by hand only when asked. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(LayoutResourceIds.itemIncomeList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberWalletItemIncomeListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The first lookup that returns null leaves this block with its id in id. When all eight
    // children are found, the return inside the block skips the error path.
    missingId: {
      Barrier endBarrier;
      id = ResourceIds.endBarrier;
      // The barrier is checked first. If the layout lacks both it and a text view, the error names
      // the barrier id.
      endBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      View dividerView;
      id = ResourceIds.dividerView;
      dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      ConstraintLayout itemLayout;
      id = ResourceIds.itemLayout;
      itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      ImageView iconImage;
      id = ResourceIds.iconImage;
      iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      TextView titleText;
      // Texts bind by numbered id: firstText to titleText, secondText to timeText, thirdText to
      // amountText, and fifthText to statusText. fourthText is not read, so a view under it plays
      // no part here.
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
      id = ResourceIds.thirdText;
      amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      TextView statusText;
      id = ResourceIds.fifthText;
      statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // rootView is cast only after every child lookup succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MemberWalletItemIncomeListBinding((ConstraintLayout) rootView, endBarrier,
          dividerView, itemLayout, iconImage, titleText, timeText, amountText, statusText);
    }
    // id holds the id set just before the failed lookup. The NullPointerException text therefore
    // ends with that id's full resource name, for example the name of the barrier id when the
    // barrier lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
