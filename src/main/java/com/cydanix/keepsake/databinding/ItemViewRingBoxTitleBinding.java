/*
 * Wraps the two title TextViews of the ring box title layout in one holder. inflate builds the
 * layout detached and hands its root to bind, which looks up both children in order and returns an
 * instance, or throws a NullPointerException naming the first id it could not find.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.keepsake.LayoutIds;
import com.cydanix.keepsake.ViewIds;

public final class ItemViewRingBoxTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleFirst;

  @NonNull
  public final TextView titleSecond;

  public ItemViewRingBoxTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleFirst,
      @NonNull TextView titleSecond) {
    this.rootView = rootView;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewRingBoxTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_view_ring_box_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewRingBoxTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the lookup in progress, so after a break it names the missing view; e.g. if
    // titleFirst is found but titleSecond is not, the message names ViewIds.titleSecond.
    missingId: {
      id = ViewIds.titleFirst;
      TextView titleFirst = ViewBindings.findChildViewById(rootView, id);
      if (titleFirst == null) {
        break missingId;
      }

      id = ViewIds.titleSecond;
      TextView titleSecond = ViewBindings.findChildViewById(rootView, id);
      if (titleSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemViewRingBoxTitleBinding((LinearLayout) rootView, titleFirst, titleSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
