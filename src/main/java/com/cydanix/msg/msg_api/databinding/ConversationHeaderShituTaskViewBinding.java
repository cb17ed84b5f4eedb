/*
 * Holds typed references to the views of a task-style conversation header, found by id under an
 * already inflated root. The static bind method looks up nine child ids in a fixed order and takes
 * containerLayout from the root itself. It returns a binding only when every lookup succeeds;
 * otherwise it throws NullPointerException naming the first missing view. There is no inflate
 * method, so callers inflate the layout themselves.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import app.liveroom.ids.ResourceIds;

public final class ConversationHeaderShituTaskViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  /**
   * Filled by bind with the root view itself, so containerLayout and rootView are the same object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * Resolved with arrowImageId, not a task-prefixed id, so the layout must give this icon that id.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Only stores its arguments; it checks nothing, so direct callers must pass real views.
   */
  public ConversationHeaderShituTaskViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateConstraintLayout stateLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull ImageView iconImage, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.containerLayout = containerLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.iconImage = iconImage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first id that cannot be found, so only one missing view is reported per call. Ids
   * after it are not looked up, and the root must be a ConstraintLayout.
   */
  @NonNull
  public static ConversationHeaderShituTaskViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.taskStateLayoutId;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after stateLayout has been found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = ResourceIds.taskLeftLayoutId;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIds.taskRightLayoutId;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ResourceIds.taskTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.taskSubtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.taskTimeTextId;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.taskCountTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.arrowImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Checked last, so a missing pager is reported only when the other eight views were all
      // found.
      id = ResourceIds.taskPagerId;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All nine lookups returned non-null here, so every field of the new binding is set.
      return new ConversationHeaderShituTaskViewBinding((ConstraintLayout) rootView, stateLayout,
          containerLayout, leftLayout, rightLayout, titleText, subtitleText, timeText, countText,
          iconImage, pager);
    }
    // Example: stateLayout is found but leftLayout is not, so id holds taskLeftLayoutId and its
    // resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
