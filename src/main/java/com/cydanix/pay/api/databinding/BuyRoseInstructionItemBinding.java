/*
 * Wraps the rose instruction item view: bind treats the root itself as both rootView and flAll,
 * which are the same FrameLayout, and looks up the single subtitle TextView. With just one lookup
 * there is no labeled block, and a missing subtitle throws at once with the ID's resource name.
 */
package com.cydanix.pay.api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class BuyRoseInstructionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAll;

  @NonNull
  public final TextView rose2InstructionItemSubTitle;

  public BuyRoseInstructionItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAll, @NonNull TextView rose2InstructionItemSubTitle) {
    this.rootView = rootView;
    this.flAll = flAll;
    this.rose2InstructionItemSubTitle = rose2InstructionItemSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyRoseInstructionItemBinding bind(@NonNull View rootView) {
    // flAll is the root itself, cast before the lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the subtitle is checked.
    FrameLayout flAll = (FrameLayout) rootView;

    int id = ViewIds.rose_2_instruction_item_sub_title;
    TextView rose2InstructionItemSubTitle = ViewBindings.findChildViewById(rootView, id);
    if (rose2InstructionItemSubTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BuyRoseInstructionItemBinding((FrameLayout) rootView, flAll,
        rose2InstructionItemSubTitle);
  }
}
