/*
 * Binds the New Year variant of the reward-rank layout, taking its layout resource from
 * ResourceIds2. It uses the same child ids from DranoLorApiConstants, and the same order, as
 * PublicLiveDialogPacketRainRewardRankBinding, so the two bindings expose an identical field set.
 * The layout may come from inflate, which inflates and then delegates, or a caller may pass an
 * existing view straight to bind. bind either returns a binding with every view present or throws
 * naming the first missing id. All fields are final, and the root doubles as the reward container.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class PublicLiveDialogPacketRainRewardRankNewYearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rewardContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView countText;

  /**
   * Performs no validation of its own; bind guarantees that none of the arguments is null.
   */
  public PublicLiveDialogPacketRainRewardRankNewYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rewardContainer, @NonNull ImageView backgroundImage,
      @NonNull ConstraintLayout rankLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull RecyclerView rankRecyclerView,
      @NonNull TextView titleText, @NonNull TextView rankText, @NonNull TextView scoreText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.rewardContainer = rewardContainer;
    this.backgroundImage = backgroundImage;
    this.rankLayout = rankLayout;
    this.bottomLayout = bottomLayout;
    this.loadingView = loadingView;
    this.rankRecyclerView = rankRecyclerView;
    this.titleText = titleText;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogPacketRainRewardRankNewYearBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is never attached by this call, whatever the
    // flag says.
    View root = inflater.inflate(ResourceIds2.packetRainRewardRankNewYearLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are verified only after the optional addView, so a failed bind can leave the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogPacketRainRewardRankNewYearBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that failed to resolve.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or a ClassCastException is thrown here before any
      // lookup.
      ConstraintLayout rewardContainer = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.imageViewId;
      // Lookups run in declaration order and stop at the first null. For example, a layout without
      // scoreTextId gets through six lookups and then fails with id set to scoreTextId.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankLayoutId;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.bottomLayoutId;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.loadingViewId;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankRecyclerViewId;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankTextId;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.scoreTextId;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Built only after all nine child views are found.
      return new PublicLiveDialogPacketRainRewardRankNewYearBinding((ConstraintLayout) rootView,
          rewardContainer, backgroundImage, rankLayout, bottomLayout, loadingView, rankRecyclerView,
          titleText, rankText, scoreText, countText);
    }
    // Converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
