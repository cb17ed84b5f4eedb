/*
 * Wraps one tab-item layout whose root is a FrameLayout holding a single required text view.
 * inflate creates the view and passes it to bind, which throws a NullPointerException naming the
 * id if tabText is absent.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecomRoomTabsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tabText;

  public ItemRecomRoomTabsBinding(@NonNull FrameLayout rootLayout, @NonNull TextView tabText) {
    this.rootLayout = rootLayout;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemRecomRoomTabsBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = ResourceIds.tabText;
      TextView tabText = ViewBindings.findChildViewById(view, id);
      if (tabText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after tabText is found, so an absent tabText is reported
      // first even when the root has the wrong type as well.
      return new ItemRecomRoomTabsBinding((FrameLayout) view, tabText);
    }
    // Only the single break above leads here, so id always holds the tabText id at this point.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRecomRoomTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it before
    // bind runs.
    View root = inflater.inflate(LayoutIds.itemRecomRoomTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
