/*
 * Binds nine child views of one card item layout to final fields: a FrameLayout, an ImageView, a
 * nested ConstraintLayout and six TextViews. bind searches the root for each id in a fixed order
 * and stops at the first absent one, reporting its resource name in a NullPointerException. When
 * all nine are found, the root itself is cast to ConstraintLayout and handed to the constructor
 * with the views. That root is a separate object from the nested contentLayout child.
 * MsgItemHolderContinueCpEndCardBinding in this package uses the same ids, order and types.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderContinueCpCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * A second ConstraintLayout, found by id below the root. findChildViewById searches the root's
   * children and not the root itself, so this is never the object held in rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  public MsgItemHolderContinueCpCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemHolderContinueCpCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // With nine checks in a row, a layout missing both textView2 and textView6 reports only
    // textView2's id, because the search stops at the first null. After textView2 is restored, the
    // next run reports textView6.
    missingId: {
      id = ResourceIds.resourceId2131296582;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131298478;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131299089;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131300035;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301437;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131301657;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131302601;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131302609;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = ResourceIds.resourceId2131303183;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Six of them are TextViews, so
      // swapping two of them still compiles and binds the wrong views.
      return new MsgItemHolderContinueCpCardBinding((ConstraintLayout) rootView, frameLayout,
          imageView, contentLayout, textView1, textView2, textView3, textView4, textView5, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
