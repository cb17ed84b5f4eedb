/*
 * Holds the views of the image editing tab: a bottom bar, a content frame, three image views, a
 * loading view, a hint text and a state text used as the submit control. inflate builds the view
 * tree and passes it to bind. bind resolves eight child IDs in order and calls the constructor
 * only if every one is found. The constructor also fills three extra fields with views already
 * held, so callers can reach one view under two names.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentTabSayhiEditImageBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final FrameLayout contentFrame;

  @NonNull public final ImageView firstImage;

  @NonNull public final ImageView secondImage;

  @NonNull public final ImageView thirdImage;

  @NonNull public final UiKitLoadingView loadingView;

  @NonNull public final TextView hintText;

  /**
   * Bound from the submitText ID.
   */
  @NonNull public final StateTextView stateText;


  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final StateTextView tvSave;
  /**
   * Same object as firstImage, set in the constructor.
   */
  public final ImageView flEmptyAdd;
  /**
   * Same object as secondImage, set in the constructor.
   */
  public final ImageView ivDelete;
  /**
   * The three extra fields are copied from arguments that bind has already checked for null, so
   * they are non-null whenever the holder comes from bind or inflate.
   */
  public FragmentTabSayhiEditImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull FrameLayout contentFrame,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView hintText, @NonNull StateTextView stateText) {
    this.root = rootView;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.loadingView = loadingView;
    this.hintText = hintText;
    this.stateText = stateText;
    // These must follow the assignments above: reading stateText, firstImage and secondImage any
    // earlier would copy the default null into each extra field.
    this.tvSave = this.stateText;
    this.flEmptyAdd = this.firstImage;
    this.ivDelete = this.secondImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching and then calls addView when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentTabSayhiEditImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.fragmentTabSayhiEditImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSayhiEditImageBinding bind(
      @NonNull View rootView) {
    // id records the ID being looked up, so after an early break it points at the view that is
    // absent.
    int id;
    missingId: {
      id = DranoLorApiConstants.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = DranoLorApiConstants.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = DranoLorApiConstants.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.thirdImage;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = DranoLorApiConstants.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.submitText;
      StateTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // after all eight children were found.
      return new FragmentTabSayhiEditImageBinding((ConstraintLayout) rootView, bottomBar,
          contentFrame, firstImage, secondImage, thirdImage, loadingView, hintText, stateText);
    }
    // The thrown message carries the resource name of the first view in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
