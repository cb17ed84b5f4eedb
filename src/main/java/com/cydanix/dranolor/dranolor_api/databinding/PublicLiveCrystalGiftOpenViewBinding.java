/*
 * Binds the layout named by ResourceIds2.public_live_crystal_gift_open_view, a ConstraintLayout
 * root holding a RecyclerView and a TextView. inflate creates the tree and delegates to bind. bind
 * looks up gift_list, then empty_text, and returns a binding of final references only when both
 * are present; otherwise it throws, naming the first absent id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveCrystalGiftOpenViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Exposed as a bare RecyclerView; nothing here sets an adapter or layout manager, so callers
   * must supply them.
   */
  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView emptyText;

  public PublicLiveCrystalGiftOpenViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView giftList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveCrystalGiftOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_crystal_gift_open_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveCrystalGiftOpenViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = DranoLorApiConstants.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found; a root of another type
      // throws ClassCastException here.
      return new PublicLiveCrystalGiftOpenViewBinding((ConstraintLayout) rootView, giftList,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If gift_list is missing, empty_text is never looked up, so one call reports at most one
    // missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
