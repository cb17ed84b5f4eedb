/*
 * Binds a ConstraintLayout-rooted layout to typed fields for two images, a RecyclerView and a text
 * view. inflate creates the tree from its layout resource and passes the root to bind. bind
 * resolves the four children in a fixed order and returns a binding only if every one exists;
 * otherwise it throws, naming the first ID it failed to find.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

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

public final class MomentPublishMoodGuideViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Returns the same ConstraintLayout that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public MomentPublishMoodGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static MomentPublishMoodGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when asked. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(LayoutIds.publishMoodGuideViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublishMoodGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as first image, second image, recycler, text. If both images are missing, the
    // error names moodGuideFirstImage, because the break fires before id moves on.
    missingId: {
      id = ResourceIds.moodGuideFirstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.moodGuideSecondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.moodGuideRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.textLabel;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view of the wrong class under one of these
      // IDs fails with ClassCastException at its assignment, not here.
      return new MomentPublishMoodGuideViewBinding((ConstraintLayout) rootView, firstImage,
          secondImage, recyclerView, textView);
    }
    // getResourceName gives the full package:type/entry form, so the message is "Missing required
    // view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
