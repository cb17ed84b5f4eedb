/*
 * Binds the official-announcement gift-effect layout to typed fields: a FrameLayout root holding
 * an EffectView and a transparent video view. inflate builds the layout detached from the parent,
 * attaches it if asked, then hands the root to bind. bind looks up each child and fails with the
 * resource name of the first one it does not find.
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

import com.daltavia.core.uikit.view.effect.EffectView;
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2;

public final class GiftEffectOfficialAnnouncementViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final GiftTransparentVideoViewV2 videoView;

  public GiftEffectOfficialAnnouncementViewBinding(@NonNull FrameLayout rootView,
      @NonNull EffectView effectView, @NonNull GiftTransparentVideoViewV2 videoView) {
    this.rootView = rootView;
    this.effectView = effectView;
    this.videoView = videoView;
  }

  @NonNull
  public static GiftEffectOfficialAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent,
    // so bind receives the FrameLayout. When attachToParent is true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(LayoutIds.gift_effect_official_announcement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftEffectOfficialAnnouncementViewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child is missing; id holds its resource id.
    int id;
    missingId: {
      // The EffectView is looked up under the id decrementPraiseStatic. If the view found there
      // has another type, this assignment throws ClassCastException.
      id = IdIds.decrementPraiseStatic;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = IdIds.videoView;
      GiftTransparentVideoViewV2 videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GiftEffectOfficialAnnouncementViewBinding((FrameLayout) rootView, effectView,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
