/*
 * Binds the receive item layout, inflated from LayoutIds.getFooterBinding, to typed fields for its
 * fourteen child views and its ConstraintLayout root. inflate builds the tree detached, optionally
 * adds it to parent, and always passes it to bind, which resolves the children one by one and
 * hands them to the constructor. Field names do not follow the resource ids: several fields take
 * an id with a different ordinal, so trace each lookup through bind rather than guess it from the
 * field name. A child missing from the layout stops bind with a NullPointerException naming its
 * id.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemShituMyReceiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFirst;

  /**
   * Filled from the view with id thirdImage; bind never looks up secondImage.
   */
  @NonNull
  public final ImageView imageSecond;

  /**
   * Filled from secondLayout; this binding never looks up firstLayout.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final TextView textFirst;

  /**
   * The state text fields map in order to secondStateText through sixthStateText, so
   * stateTextFirst holds secondStateText and stateTextFifth holds sixthStateText.
   */
  @NonNull
  public final StateTextView stateTextFirst;

  @NonNull
  public final StateTextView stateTextSecond;

  /**
   * Filled from seventhText, while textFourth comes from lastText.
   */
  @NonNull
  public final TextView textSecond;

  @NonNull
  public final StateTextView stateTextThird;

  @NonNull
  public final StateTextView stateTextFourth;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final StateTextView stateTextFifth;

  @NonNull
  public final TextView textFourth;

  /**
   * Assigns each argument to the field of the same name without checking it; bind supplies the
   * arguments in this declared parameter order.
   */
  public ItemShituMyReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull TextView textFirst,
      @NonNull StateTextView stateTextFirst, @NonNull StateTextView stateTextSecond,
      @NonNull TextView textSecond, @NonNull StateTextView stateTextThird,
      @NonNull StateTextView stateTextFourth, @NonNull TextView textThird,
      @NonNull StateTextView stateTextFifth, @NonNull TextView textFourth) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.textFirst = textFirst;
    this.stateTextFirst = stateTextFirst;
    this.stateTextSecond = stateTextSecond;
    this.textSecond = textSecond;
    this.stateTextThird = stateTextThird;
    this.stateTextFourth = stateTextFourth;
    this.textThird = textThird;
    this.stateTextFifth = stateTextFifth;
    this.textFourth = textFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShituMyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(LayoutIds.getFooterBinding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShituMyReceiveBinding bind(@NonNull View rootView) {
    // Tracks the id of the latest lookup so the error path can name the first one that failed.
    int id;
    missingId: {
      // Lookups run in field order. For example, with showLike present but firstImage missing, the
      // block breaks at the second lookup and the message names firstImage.
      id = ResourceIds.showLike;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstImage;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResourceIds.thirdImage;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ResourceIds.secondLayout;
      LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = ResourceIds.thirdLayout;
      LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = ResourceIds.firstText;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ResourceIds.secondStateText;
      StateTextView stateTextFirst = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextFirst == null) {
        break missingId;
      }

      id = ResourceIds.thirdStateText;
      StateTextView stateTextSecond = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextSecond == null) {
        break missingId;
      }

      // The view with id seventhText becomes textSecond, looked up between the second and third
      // state texts.
      id = ResourceIds.seventhText;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ResourceIds.fourthStateText;
      StateTextView stateTextThird = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextThird == null) {
        break missingId;
      }

      id = ResourceIds.fifthStateText;
      StateTextView stateTextFourth = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextFourth == null) {
        break missingId;
      }

      id = ResourceIds.thirdText;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ResourceIds.sixthStateText;
      StateTextView stateTextFifth = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextFifth == null) {
        break missingId;
      }

      id = ResourceIds.lastText;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen children are found.
      return new ItemShituMyReceiveBinding((ConstraintLayout) rootView, frameLayout, imageFirst,
          imageSecond, layoutFirst, layoutSecond, textFirst, stateTextFirst, stateTextSecond,
          textSecond, stateTextThird, stateTextFourth, textThird, stateTextFifth, textFourth);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
