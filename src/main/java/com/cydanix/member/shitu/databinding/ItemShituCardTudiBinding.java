/*
 * Binds the card item layout to typed view fields. inflate builds the view tree from
 * LayoutIds.itemShituCardTudi and hands it to bind, which looks up fifteen child views by resource
 * id and passes them, with the root, to the constructor. Lookups run in a fixed order and stop at
 * the first one that comes back null, so the resulting exception names only that id. The instance
 * keeps no other state; getRoot returns the root view it was built around, which must be a
 * StateConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class ItemShituCardTudiBinding implements ViewBinding {
  @NonNull
  public final StateConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final StateTextView stateTextFirst;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  /**
   * Stores each view as given, with no checks; bind is the path that confirms every view exists
   * before calling this.
   */
  public ItemShituCardTudiBinding(@NonNull StateConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth,
      @NonNull StateTextView stateTextFirst, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.stateTextFirst = stateTextFirst;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
  }

  @Override
  @NonNull
  public StateConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShituCardTudiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view yet, so
    // the view is attached at most once, just below, and only when asked.
    View root = inflater.inflate(LayoutIds.itemShituCardTudi, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the view was already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemShituCardTudiBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. When the block is left early, this is the id that
    // failed, and the error message resolves it to a name.
    int id;
    // Each break jumps past the return to the error path; the return is reached only if every
    // lookup succeeded.
    missingId: {
      id = ResourceIds.showLike;
      // findChildViewById searches the views beneath rootView. A view with this id but another
      // type makes the cast throw ClassCastException instead of reaching the null check.
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.firstImage;
      ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = ResourceIds.thirdImage;
      ImageView imageThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = ResourceIds.firstLayout;
      LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = ResourceIds.secondLayout;
      LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = ResourceIds.thirdLayout;
      LinearLayout layoutThird = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = ResourceIds.firstText;
      TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = ResourceIds.secondText;
      TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = ResourceIds.thirdText;
      TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = ResourceIds.fourthText;
      TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = ResourceIds.firstStateText;
      StateTextView stateTextFirst = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateTextFirst == null) {
        break missingId;
      }

      id = ResourceIds.fifthText;
      TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = ResourceIds.sixthText;
      TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = ResourceIds.lastText;
      // The view with id lastText fills the textSeventh field.
      TextView textSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found; a root of any other type throws
      // ClassCastException here.
      return new ItemShituCardTudiBinding((StateConstraintLayout) rootView, frameLayout, imageFirst,
          imageSecond, imageThird, layoutFirst, layoutSecond, layoutThird, textFirst, textSecond,
          textThird, textFourth, stateTextFirst, textFifth, textSixth, textSeventh);
    }
    // Example: if firstText is absent, id still equals ResourceIds.firstText, so its full resource
    // name is appended to the message, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
