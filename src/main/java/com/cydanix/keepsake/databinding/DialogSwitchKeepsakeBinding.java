/*
 * Gives typed access to the switch-keepsake dialog's close button, gift RecyclerView and use
 * button. `inflate` builds the layout and passes its root to `bind`. `bind` checks the three views
 * in a fixed order and throws, naming the first one that is absent.
 */
package com.cydanix.keepsake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennevik.R;

/**
 * Binding of the switch-keepsake dialog (gift grid, close and use buttons).
 */
public final class DialogSwitchKeepsakeBinding implements ViewBinding {
  /**
   * Stays private; `getRoot` exposes it, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView useButton;

  private DialogSwitchKeepsakeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView giftList, @NonNull TextView useButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.giftList = giftList;
    this.useButton = useButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchKeepsakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root. Adding it to
    // the parent afterwards gives the same attachment, but a null parent with `attachToParent`
    // true fails at `addView`.
    View root = inflater.inflate(R.layout.dialog_switch_keepsake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchKeepsakeBinding bind(@NonNull View rootView) {
    // Tracks the id that was checked most recently, so the exception after the block reports the
    // missing one.
    int id;
    // A null from any lookup jumps past the constructor call to the throw. When several views are
    // missing, close_button is reported first, then gift_list, then use_button.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.use_button;
      TextView useButton = ViewBindings.findChildViewById(rootView, id);
      if (useButton == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout.
      return new DialogSwitchKeepsakeBinding((ConstraintLayout) rootView, closeButton, giftList, useButton);
    }
    // `getResourceName` produces a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
