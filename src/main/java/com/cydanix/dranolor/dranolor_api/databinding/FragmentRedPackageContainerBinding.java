/*
 * Binds the red package container layout: a FrameLayout root holding one PublicLiveRedPackageView.
 * With only one child to find, bind checks it directly without a labeled block and throws a
 * NullPointerException naming redPackageViewId when the view is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView;

public final class FragmentRedPackageContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PublicLiveRedPackageView redPackageView;

  public FragmentRedPackageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull PublicLiveRedPackageView redPackageView) {
    this.rootView = rootView;
    this.redPackageView = redPackageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedPackageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent must be non-null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(ResourceIds2.layoutRedPackageContainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedPackageContainerBinding bind(@NonNull View rootView) {
    // Keeping the id in a local lets the same value serve both the lookup and the error message.
    int id = DranoLorApiConstants.redPackageViewId;
    PublicLiveRedPackageView redPackageView = ViewBindings.findChildViewById(rootView, id);
    if (redPackageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new FragmentRedPackageContainerBinding((FrameLayout) rootView, redPackageView);
  }
}
