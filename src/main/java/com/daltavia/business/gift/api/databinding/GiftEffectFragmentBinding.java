/*
 * Binds an already inflated view whose root is a FrameLayout to three required FrameLayout
 * children. Unlike the other bindings here it offers no inflate method, so callers must supply the
 * view to bind. Lookups run in field order, and the first absent id is named in a
 * NullPointerException.
 */
package com.daltavia.business.gift.api.databinding;

import res.FragmentViewIds;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftEffectFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout effectLayout1;

  @NonNull
  public final FrameLayout effectLayout2;

  @NonNull
  public final FrameLayout effectLayout3;

  public GiftEffectFragmentBinding(@NonNull FrameLayout root, @NonNull FrameLayout effectLayout1,
      @NonNull FrameLayout effectLayout2, @NonNull FrameLayout effectLayout3) {
    this.root = root;
    this.effectLayout1 = effectLayout1;
    this.effectLayout2 = effectLayout2;
    this.effectLayout3 = effectLayout3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftEffectFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A full run returns from inside this block, so the throw after it is reached only when a
    // lookup fails and id names that view.
    missingId: {
      id = FragmentViewIds.effectLayout1;
      FrameLayout effectLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout1 == null) {
        break missingId;
      }

      id = FragmentViewIds.effectLayout2;
      FrameLayout effectLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout2 == null) {
        break missingId;
      }

      id = FragmentViewIds.effectLayout3;
      FrameLayout effectLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (effectLayout3 == null) {
        break missingId;
      }

      // Example: once all three frames are found, rootView itself is cast to FrameLayout and
      // becomes root. A root of any other class throws ClassCastException here.
      return new GiftEffectFragmentBinding((FrameLayout) rootView, effectLayout1, effectLayout2, effectLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
