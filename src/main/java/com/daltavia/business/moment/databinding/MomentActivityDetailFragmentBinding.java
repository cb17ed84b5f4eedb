/*
 * Wraps a layout whose root is a RelativeLayout, and exposes that root and a title view as fields.
 * inflate builds the layout unattached, optionally adds it to the parent, and then passes it to
 * bind. bind looks up each required child by id and throws if any one is absent.
 */
package com.daltavia.business.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavia.business.moment.R$id;
import com.daltavia.business.moment.R$layout;
import com.daltavia.business.moment.view.UserTitleView;

public final class MomentActivityDetailFragmentBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final UserTitleView titleView;

  public MomentActivityDetailFragmentBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout container, @NonNull FrameLayout flMomentDetailFragment,
      @NonNull UserTitleView titleView) {
    this.root = root;
    this.container = container;
    this.titleView = titleView;
  }

  /**
   * Returns the same view as getRoot.
   */
  @NonNull
  public RelativeLayout b() {
    return root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentActivityDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the id of
    // the first absent view for the error message.
    missingId: {
      // The root also serves as the container, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R$id.fl_moment_detail_fragment;
      FrameLayout flMomentDetailFragment = rootView.findViewById(id);
      if (flMomentDetailFragment == null) {
        break missingId;
      }

      id = R$id.moment_detail_title_wrapper;
      com.daltavia.business.moment.view.UserTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new MomentActivityDetailFragmentBinding((RelativeLayout) rootView, container,
          flMomentDetailFragment, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MomentActivityDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand means the layout root is
    // returned, not the parent. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R$layout.moment_activity_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
