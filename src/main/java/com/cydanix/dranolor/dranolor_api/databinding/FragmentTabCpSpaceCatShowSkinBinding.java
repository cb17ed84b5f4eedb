/*
 * Binds the skin tab layout, whose ConstraintLayout root holds six skin icons, a FrameLayout and a
 * HorizontalScrollView. inflate creates the tree and delegates to bind. bind looks up the eight
 * children in declared order: icons 1 through 6, then the frame, then the scroll view. The first
 * lookup that returns null ends the search and raises a NullPointerException carrying that id's
 * resource name. Otherwise every view goes to the constructor, which stores it in a final field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class FragmentTabCpSpaceCatShowSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The six icons are separate fields rather than an array, so code that walks them must name each
   * one; bind fills them in index order.
   */
  @NonNull
  public final ImageView skinIcon1;

  @NonNull
  public final ImageView skinIcon2;

  @NonNull
  public final ImageView skinIcon3;

  @NonNull
  public final ImageView skinIcon4;

  @NonNull
  public final ImageView skinIcon5;

  @NonNull
  public final ImageView skinIcon6;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * Takes the views in the same order that bind looks them up, and stores them without checks.
   */
  public FragmentTabCpSpaceCatShowSkinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView skinIcon1, @NonNull ImageView skinIcon2, @NonNull ImageView skinIcon3,
      @NonNull ImageView skinIcon4, @NonNull ImageView skinIcon5, @NonNull ImageView skinIcon6,
      @NonNull FrameLayout frameContainer, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.skinIcon1 = skinIcon1;
    this.skinIcon2 = skinIcon2;
    this.skinIcon3 = skinIcon3;
    this.skinIcon4 = skinIcon4;
    this.skinIcon5 = skinIcon5;
    this.skinIcon6 = skinIcon6;
    this.frameContainer = frameContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabCpSpaceCatShowSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; attaching happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.layoutTabCpSpaceCatShowSkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabCpSpaceCatShowSkinBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id set and breaks out if the view is missing.
    int id;
    missingId: {
      // Example: if skinIcon1 to skinIcon4 exist but skinIcon5 does not, id is skinIcon5Id at the
      // break, and skinIcon6, frameContainer and scrollView are never searched.
      id = DranoLorApiConstants.skinIcon1Id;
      ImageView skinIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.skinIcon2Id;
      ImageView skinIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon2 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.skinIcon3Id;
      ImageView skinIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon3 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.skinIcon4Id;
      ImageView skinIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon4 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.skinIcon5Id;
      ImageView skinIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon5 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.skinIcon6Id;
      ImageView skinIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (skinIcon6 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.frameContainerId;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The scroll view is the last required lookup, so finding it is what lets control reach the
      // return.
      id = DranoLorApiConstants.scrollViewId;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout only after all eight views were found; a root of
      // another type fails here.
      return new FragmentTabCpSpaceCatShowSkinBinding((ConstraintLayout) rootView, skinIcon1,
          skinIcon2, skinIcon3, skinIcon4, skinIcon5, skinIcon6, frameContainer, scrollView);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // matched to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
