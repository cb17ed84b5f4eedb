/*
 * Binds the conversation bottom menu layout, whose root is a LinearLayout, to typed fields: a
 * divider, six icons, six row containers, two switch buttons and a cancel label. inflate creates
 * the view tree under an optional parent and delegates to bind. bind looks up all sixteen children
 * by id, stops at the first absent one and throws with its resource name. The binding is immutable
 * after construction and only hands back the views it was given; it sets no listeners or state on
 * them.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitSwitchButton;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class DialogConversationMenuBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ConstraintLayout pinLayout;

  @NonNull
  public final ConstraintLayout muteLayout;

  @NonNull
  public final ConstraintLayout clearLayout;

  @NonNull
  public final ConstraintLayout blockLayout;

  @NonNull
  public final ConstraintLayout notifyLayout;

  @NonNull
  public final ConstraintLayout readLayout;

  @NonNull
  public final UiKitSwitchButton muteSwitch;

  @NonNull
  public final UiKitSwitchButton pinSwitch;

  /**
   * Resolved from ResourceIds.menuCancelText in bind.
   */
  @NonNull
  public final TextView cancelText;

  /**
   * Parameters arrive in the order bind passes them. Several share a type: six ImageViews, six
   * ConstraintLayouts and two UiKitSwitchButtons. Swapping two arguments of the same type still
   * compiles but binds the wrong views, so keep this order in step with bind.
   */
  public DialogConversationMenuBottomBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull ImageView shareIcon, @NonNull ImageView copyIcon,
      @NonNull ImageView deleteIcon, @NonNull ImageView reportIcon, @NonNull ImageView pinIcon,
      @NonNull ImageView muteIcon, @NonNull ConstraintLayout pinLayout,
      @NonNull ConstraintLayout muteLayout, @NonNull ConstraintLayout clearLayout,
      @NonNull ConstraintLayout blockLayout, @NonNull ConstraintLayout notifyLayout,
      @NonNull ConstraintLayout readLayout, @NonNull UiKitSwitchButton muteSwitch,
      @NonNull UiKitSwitchButton pinSwitch, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.shareIcon = shareIcon;
    this.copyIcon = copyIcon;
    this.deleteIcon = deleteIcon;
    this.reportIcon = reportIcon;
    this.pinIcon = pinIcon;
    this.muteIcon = muteIcon;
    this.pinLayout = pinLayout;
    this.muteLayout = muteLayout;
    this.clearLayout = clearLayout;
    this.blockLayout = blockLayout;
    this.notifyLayout = notifyLayout;
    this.readLayout = readLayout;
    this.muteSwitch = muteSwitch;
    this.pinSwitch = pinSwitch;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's layout params apply to the
    // root. Attaching afterwards calls addView on parent, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutDialogConversationMenuBottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConversationMenuBottomBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The divider is checked first, so it is the one reported when several views are missing. A
      // layout lacking both the divider and shareIcon names only the divider.
      id = ResourceIds.menuDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResourceIds.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = ResourceIds.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = ResourceIds.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = ResourceIds.reportIcon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = ResourceIds.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = ResourceIds.muteIcon;
      ImageView muteIcon = ViewBindings.findChildViewById(rootView, id);
      if (muteIcon == null) {
        break missingId;
      }

      // Row containers are checked after the icons, so a failure here means all six icons were
      // already found.
      id = ResourceIds.pinLayout;
      ConstraintLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = ResourceIds.muteLayout;
      ConstraintLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
      if (muteLayout == null) {
        break missingId;
      }

      id = ResourceIds.clearLayout;
      ConstraintLayout clearLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearLayout == null) {
        break missingId;
      }

      id = ResourceIds.blockLayout;
      ConstraintLayout blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }

      id = ResourceIds.notifyLayout;
      ConstraintLayout notifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = ResourceIds.readLayout;
      ConstraintLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
        break missingId;
      }

      // findChildViewById returns the view typed to the receiving variable. A view with this id
      // but of another class would therefore fail with ClassCastException here, not with the
      // missing-view exception.
      id = ResourceIds.muteSwitch;
      UiKitSwitchButton muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = ResourceIds.pinSwitch;
      UiKitSwitchButton pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = ResourceIds.menuCancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point. A root of another type gets through
      // all sixteen lookups first and only then fails with ClassCastException.
      return new DialogConversationMenuBottomBinding((LinearLayout) rootView, dividerView,
          shareIcon, copyIcon, deleteIcon, reportIcon, pinIcon, muteIcon, pinLayout, muteLayout,
          clearLayout, blockLayout, notifyLayout, readLayout, muteSwitch, pinSwitch, cancelText);
    }
    // Reached only through a break, when id holds the first missing view's id; it is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
