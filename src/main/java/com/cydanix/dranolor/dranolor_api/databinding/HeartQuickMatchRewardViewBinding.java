/*
 * Binds a ConstraintLayout-rooted layout with an image, a linear layout, a nested constraint
 * layout and a text view. inflate builds the tree from the layout resource and passes the root to
 * bind, which finds each child by ID and only then constructs the binding, with a public field for
 * each view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class HeartQuickMatchRewardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final ConstraintLayout rewardContainer;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final ImageView rewardImage;

  /**
   * Takes the image before the layout, container and text, which differs from the field order, so
   * callers must follow this parameter order.
   */
  public HeartQuickMatchRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rewardImage, @NonNull LinearLayout rewardLayout, @NonNull ConstraintLayout rewardContainer,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.rewardImage = rewardImage;
    this.rewardLayout = rewardLayout;
    this.rewardContainer = rewardContainer;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartQuickMatchRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.heart_quick_match_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartQuickMatchRewardViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // The lookup order (image, layout, container, text) decides which ID is reported when several
    // are missing: the first absent one ends the block.
    missingId: {
      id = DranoLorApiConstants.reward_image;
      ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reward_container;
      ConstraintLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rewardContainer == null) {
        break missingId;
      }

      id = DranoLorApiConstants.reward_text;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of a different type throws
      // ClassCastException here after all four lookups have passed.
      return new HeartQuickMatchRewardViewBinding((ConstraintLayout) rootView, rewardImage, rewardLayout,
          rewardContainer, rewardText);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
