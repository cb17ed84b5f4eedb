/*
 * Gives typed access to the views of a "more" list item that carries a switch: a
 * UiKitSwitchButton, a title, a subtitle and a divider under a StateConstraintLayout root. inflate
 * creates the tree and hands it to bind. bind finds each child by id, stopping at the first absent
 * one, and then calls the constructor. The root object is held three times, in rootView,
 * rootLayout and contentLayout, and getRoot returns the private rootView copy.
 */
package com.cydanix.member.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSwitchButton;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class ItemMoreCommonSwitchBinding implements ViewBinding {
    /**
     * Private reference returned by getRoot; it is the same object as rootLayout.
     */
    @NonNull
    private final StateConstraintLayout rootView;

  @NonNull
  public final StateConstraintLayout rootLayout;

  @NonNull
  public final StateConstraintLayout contentLayout;

  @NonNull
  public final UiKitSwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View dividerView;

  public ItemMoreCommonSwitchBinding(@NonNull StateConstraintLayout rootLayout,
      @NonNull StateConstraintLayout contentLayout, @NonNull UiKitSwitchButton switchButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerView) {
        // rootView and rootLayout both take the constructor's first argument.
        this.rootView = rootLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static ItemMoreCommonSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so the cast in bind sees the item's own top view.
    View root = inflater.inflate(LayoutIds.itemMoreCommonSwitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCommonSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root doubles as contentLayout. A root that is not a StateConstraintLayout throws
      // ClassCastException before any lookup.
      StateConstraintLayout contentLayout = (StateConstraintLayout) rootView;

      // The switch lookup comes first, so it is the id reported when the switch and later views
      // are all absent.
      id = ViewIds.moreItemSwitchButton;
      UiKitSwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = ViewIds.moreItemSwitchTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText is found through the moreItemInfoText id, the same id used for valueText in
      // ItemMoreCommonBinding.
      id = ViewIds.moreItemInfoText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.moreItemDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast root is passed as rootLayout, so rootView, rootLayout and contentLayout all end
      // up as one object.
      return new ItemMoreCommonSwitchBinding((StateConstraintLayout) rootView, contentLayout,
          switchButton, titleText, subtitleText, dividerView);
    }
    // Reports the first absent id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        // Returns the private field set in the constructor, the same view exposed as rootLayout.
        return rootView;
    }
}
