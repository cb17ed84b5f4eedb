/*
 * Binds a warning tip list item. bind(View) resolves a state-aware constraint layout and two text
 * views by the tipLayout, tipTitle and tipSubtitle ids, then wraps them with the root
 * ConstraintLayout. Any absent child stops binding with a NullPointerException naming that child's
 * resource, so a caller gets either a complete holder or an exception.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderWarningTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  public MsgItemHolderWarningTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateConstraintLayout stateLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderWarningTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.tipLayout;
      // findChildViewById returns null when no child under the root has this id, and that null is
      // what sends control to the shared throw below.
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ResourceIds.tipTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.tipSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children were found.
      return new MsgItemHolderWarningTipBinding((ConstraintLayout) rootView, stateLayout, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
