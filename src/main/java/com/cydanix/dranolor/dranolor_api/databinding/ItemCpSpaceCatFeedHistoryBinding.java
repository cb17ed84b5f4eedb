/*
 * Wraps the root of an inflated layout whose binding exposes no child views. inflate loads that
 * layout detached, attaches it if asked, and passes it to bind, which rejects null and casts the
 * root to ConstraintLayout.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class ItemCpSpaceCatFeedHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so instances come only from bind.
   */
  private ItemCpSpaceCatFeedHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpSpaceCatFeedHistoryBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCpSpaceCatFeedHistoryBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ItemCpSpaceCatFeedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpSpaceCatFeedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.item_cp_space_cat_feed_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
