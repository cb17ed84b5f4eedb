/*
 * Binds a FrameLayout root inflated from LayoutIds.TrackNoRoomId to its single
 * GiftTransparentVideoViewV2 child, found under IdIds.setPendingDelete.
 */
package com.daltavia.business.gift.effect.databinding;

import app.resources2.IdIds;
import app.resources2.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class GiftSuperEffectMp4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GiftTransparentVideoViewV2 videoView;

  public GiftSuperEffectMp4Binding(@NonNull FrameLayout rootView,
      @NonNull GiftTransparentVideoViewV2 videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSuperEffectMp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching happens through addView when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.TrackNoRoomId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSuperEffectMp4Binding bind(@NonNull View rootView) {
    // With just one required child, bind skips the labeled-block pattern and throws directly when
    // the lookup returns null, naming IdIds.setPendingDelete in the message.
    int id = IdIds.setPendingDelete;
    GiftTransparentVideoViewV2 videoView = ViewBindings.findChildViewById(rootView, id);
    if (videoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root view is not a FrameLayout.
    return new GiftSuperEffectMp4Binding((FrameLayout) rootView, videoView);
  }
}
