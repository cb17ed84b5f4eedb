/*
 * Binds the views of the layout LibraryResourceIds.momentPublishGuideView to typed fields. inflate
 * builds the layout and hands its root to bind. bind finds the four required child views by id and
 * builds the binding, or throws naming the first id it could not find. The root itself must be a
 * ConstraintLayout, and getRoot returns it.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class MomentPublishGuideViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final ImageView closeImage;

  public MomentPublishGuideViewBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull FrameLayout frameTop,
                                       @NonNull FrameLayout frameBottom,
                                       @NonNull ImageView guideImage,
                                       @NonNull ImageView closeImage) {
    this.rootLayout = rootLayout;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.guideImage = guideImage;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MomentPublishGuideViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still take layout params
    // from it, while attaching is left to the addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(LibraryResourceIds.momentPublishGuideView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublishGuideViewBinding bind(@NonNull View rootView) {
    int id;
    // Left with the id of the first required view that could not be found.
    missingId: {
      // Setting id before each lookup is what lets the failure path report the right view; a
      // lookup added without this step would be reported under the previous view's id.
      id = ResourceIdTable.frameTopId;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = ResourceIdTable.frameBottomId;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = ResourceIdTable.guideImageId;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = ResourceIdTable.closeImageId;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout, even
      // when all four children were found.
      return new MomentPublishGuideViewBinding((ConstraintLayout) rootView, frameTop, frameBottom,
          guideImage, closeImage);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; an id the resources don't know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
