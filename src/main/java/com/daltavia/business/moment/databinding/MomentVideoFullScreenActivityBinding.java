/*
 * Binds the full-screen video screen: a root ConstraintLayout holding a close button and two video
 * views, a MomentEmptyControlVideoView and a MomentCustomVideoView. Both inflate overloads end in
 * bind, which casts the root, finds the three children in order and throws, naming the first
 * absent id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.MomentCustomVideoView;
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView;

public final class MomentVideoFullScreenActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Alias of rootView; bind passes the same cast root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MomentEmptyControlVideoView emptyControlVideo;

  @NonNull
  public final MomentCustomVideoView customVideo;

  public MomentVideoFullScreenActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeButton,
      @NonNull MomentEmptyControlVideoView emptyControlVideo,
      @NonNull MomentCustomVideoView customVideo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.emptyControlVideo = emptyControlVideo;
    this.customVideo = customVideo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the null parent never reaches addView.
   */
  @NonNull
  public static MomentVideoFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentVideoFullScreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters only; attachToRoot stays false and addView
    // attaches explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.momentVideoFullScreenActivityLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentVideoFullScreenActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast is inside the labeled block but before any lookup, so a root of another type
      // throws ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = ResourceIds.closeButton;
      // The order close button, empty-control video, custom video decides the reported id; with
      // both video views missing, the message names the id in ResourceIds.emptyControlVideo.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.emptyControlVideo;
      MomentEmptyControlVideoView emptyControlVideo = ViewBindings.findChildViewById(rootView, id);
      if (emptyControlVideo == null) {
        break missingId;
      }

      id = ResourceIds.customVideo;
      MomentCustomVideoView customVideo = ViewBindings.findChildViewById(rootView, id);
      if (customVideo == null) {
        break missingId;
      }

      return new MomentVideoFullScreenActivityBinding((ConstraintLayout) rootView, contentLayout,
          closeButton, emptyControlVideo, customVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
