/*
 * Binds a score row whose root is a LinearLayout to direct references for its three TextViews.
 * bind casts the root, looks up the three children by DranoLorApiConstants id, and either builds
 * the binding or throws with the resource name of the first missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public final class ItemGamePkScoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * scoreItem is the root itself rather than a child, because bind passes the cast root for both
   * rootView and scoreItem.
   */
  @NonNull
  public final LinearLayout scoreItem;

  @NonNull
  public final TextView tvContribution;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvName;

  public ItemGamePkScoreListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scoreItem, @NonNull TextView tvContribution,
      @NonNull TextView tvGiftName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.scoreItem = scoreItem;
    this.tvContribution = tvContribution;
    this.tvGiftName = tvGiftName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePkScoreListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-id error.
      LinearLayout scoreItem = (LinearLayout) rootView;

      id = DranoLorApiConstants.tvContribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGamePkScoreListBinding(scoreItem, scoreItem, tvContribution,
          tvGiftName, tvName);
    }
    // Example: if tvGiftName is absent, the tvContribution lookup succeeds, id is left holding the
    // tvGiftName value, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
