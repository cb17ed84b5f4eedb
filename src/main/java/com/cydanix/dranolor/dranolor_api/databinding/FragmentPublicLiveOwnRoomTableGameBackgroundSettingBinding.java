/*
 * Binds the table game background setting layout, giving typed access to its LinearLayout root, a
 * RecyclerView and a title bar. inflate creates the tree, attaches it to parent if asked, then
 * delegates to bind. bind finds the two children by id, recyclerView first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitTitleBar titleBar;

  public FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the optional attach happens on the next lines, which need a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.layoutPublicLiveOwnRoomTableGameBackgroundSetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding bind(
      @NonNull View rootView) {
    // Each lookup leaves its id set and breaks out if the view is missing.
    int id;
    missingId: {
      // recyclerView is checked before titleBar, so when both are missing the message names
      // recyclerViewId and titleBar is never searched.
      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.titleBarId;
      UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Built only after both lookups succeed; the root must be a LinearLayout for this cast to
      // pass.
      return new FragmentPublicLiveOwnRoomTableGameBackgroundSettingBinding((LinearLayout) rootView,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
