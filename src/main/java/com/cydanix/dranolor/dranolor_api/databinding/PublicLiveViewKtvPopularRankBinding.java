/*
 * Binds the KTV popular-rank layout, whose ConstraintLayout root contains another
 * ConstraintLayout, a RecyclerView for the list and two TextViews. inflate builds
 * ResourceIds2.publicLiveViewKtvPopularRank unattached, adds it to the parent only on request, and
 * delegates to bind, which requires all four children and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class PublicLiveViewKtvPopularRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Unlike contentLayout in the intimacy-connect binding, which is the root itself, this is a
   * separate child found by rankContentLayoutId beneath the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The RecyclerView is bound as it stands; nothing in this class sets its adapter or contents.
   */
  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public PublicLiveViewKtvPopularRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView rankList,
      @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rankList = rankList;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveViewKtvPopularRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.publicLiveViewKtvPopularRank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveViewKtvPopularRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search starts below the root, so a root carrying rankContentLayoutId itself would not
      // satisfy this lookup and bind would throw.
      id = DranoLorApiConstants.rankContentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankListId;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.rankCountTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root of the wrong type shows
      // up as ClassCastException only when every child is present.
      return new PublicLiveViewKtvPopularRankBinding((ConstraintLayout) rootView, contentLayout,
          rankList, titleText, countText);
    }
    // id is the lookup that failed, so a layout missing both the list and the count text reports
    // rankListId, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
