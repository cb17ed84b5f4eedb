/*
 * Wraps an inflated reward-rank layout whose root is a ConstraintLayout and exposes the root and
 * ten required views as final fields. Callers either use inflate, which inflates the layout named
 * by ResourceIds2 and passes the result to bind, or call bind directly on a view they already
 * hold. bind resolves each child by an id from DranoLorApiConstants in a fixed order. It builds
 * the binding only when every lookup succeeds; otherwise it throws and names the first id it could
 * not find. The fields never change after construction, so one binding serves for the whole life
 * of its view.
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

public final class PublicLiveDialogPacketRainRewardRankBinding implements ViewBinding {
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
   * Stores the views as given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public PublicLiveDialogPacketRainRewardRankBinding(@NonNull ConstraintLayout rootView,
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
  public static PublicLiveDialogPacketRainRewardRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from
    // parent without adding the view, so the attach is decided by the flag below.
    View root = inflater.inflate(ResourceIds2.packetRainRewardRankLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child makes it throw after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogPacketRainRewardRankBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a check breaks out of the labelled block, id
    // still holds the id that failed, and the message below reports it.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a ConstraintLayout, before any child is
      // searched.
      ConstraintLayout rewardContainer = (ConstraintLayout) rootView;

      id = DranoLorApiConstants.imageViewId;
      // Each lookup searches beneath rootView, and the first null ends the block, so later ids are
      // never tried. For example, if rankLayoutId is absent, id stays rankLayoutId and
      // bottomLayout is never searched.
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

      // Reached only when all nine child lookups returned a view.
      return new PublicLiveDialogPacketRainRewardRankBinding((ConstraintLayout) rootView,
          rewardContainer, backgroundImage, rankLayout, bottomLayout, loadingView, rankRecyclerView,
          titleText, rankText, scoreText, countText);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
