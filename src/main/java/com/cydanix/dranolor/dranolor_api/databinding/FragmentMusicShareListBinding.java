/*
 * Binds the music share-list layout, a refresh layout and a list, into two typed final fields plus
 * the root. inflate builds the layout from ResourceIds2.musicShareListLayout and passes its root
 * to bind. bind looks up both views and either builds the binding or throws naming the first
 * missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentMusicShareListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by refreshLayoutId; as the first lookup, its absence is what the error reports even when
   * shareList is also missing.
   */
  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView shareList;

  public FragmentMusicShareListBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitRefreshLayout refreshLayout, @NonNull RecyclerView shareList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.shareList = shareList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.musicShareListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicShareListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Only two lookups: if refreshLayout is found but shareList is not, id is shareListId when
      // the block is left.
      id = DranoLorApiConstants.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.shareListId;
      RecyclerView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      // Reached when both lookups succeed. The root is cast to ConstraintLayout only here, so a
      // root of another type fails with ClassCastException.
      return new FragmentMusicShareListBinding((ConstraintLayout) rootView, refreshLayout,
          shareList);
    }
    // Only a break reaches this line, so id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
