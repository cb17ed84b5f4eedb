/*
 * Binds a layout rooted in a ConstraintLayout to a barrier, an image, a linear and a frame
 * container, a SpineView and two text views. inflate builds the tree unattached, optionally adds
 * it to a parent and delegates to bind. bind fetches the seven children by id one after another;
 * all must be present, and the first absent one stops the search with a NullPointerException
 * naming its resource id. The binding only stores references and has no state of its own.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.esotericsoftware.spine.android.SpineView;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public final class UikitSpineViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SpineView spineView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public UikitSpineViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout frameLayout, @NonNull SpineView spineView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.frameLayout = frameLayout;
    this.spineView = spineView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  public static UikitSpineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root, which bind
    // expects.
    View root = inflater.inflate(LayoutIds.spineView, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitSpineViewBinding bind(@NonNull View rootView) {
    // Holds the id just tried, so the throw after the block can name it.
    int id;
    // Each failed lookup breaks out of this block to the error path; lookup order decides which
    // missing view is named when more than one is absent.
    missingId: {
      id = ViewIds.barrier;
      // The Barrier is a ConstraintLayout helper but is found by id like any ordinary child view.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.spineView;
      SpineView spineView = ViewBindings.findChildViewById(rootView, id);
      if (spineView == null) {
        break missingId;
      }

      id = ViewIds.spineFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.spineSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Only the root is cast; a root of another type throws ClassCastException here.
      return new UikitSpineViewBinding((ConstraintLayout) rootView, barrier, imageView,
          linearLayout, frameLayout, spineView, firstText, secondText);
    }
    // getResourceName turns the id into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
