/*
 * Binds a recommendation list layout with a ConstraintLayout root that holds an over-scroll
 * container, a custom recycler view and a text view. bind takes an already inflated root and looks
 * up the three children in order. It builds the binding only when all three are found; otherwise
 * it throws, naming the resource of the missing child.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.view.OverScrollLayout;
import com.daltavia.feature.moment.common.view.CustomRecyclerView;

public final class MomentListFriendRecomendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OverScrollLayout scrollLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final TextView text;

  public MomentListFriendRecomendBinding(@NonNull ConstraintLayout rootView,
      @NonNull OverScrollLayout scrollLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.scrollLayout = scrollLayout;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static MomentListFriendRecomendBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null. With the scroll layout present and the recycler missing, i
    // is recommend_recycler_view when the exception is built.
    int i = ResourceIds.recommend_scroll_layout;
    OverScrollLayout scrollLayout = (OverScrollLayout) ViewBindings.findChildViewById(rootView, i);
    if (scrollLayout != null) {
      i = ResourceIds.recommend_recycler_view;
      CustomRecyclerView recyclerView = (CustomRecyclerView) ViewBindings.findChildViewById(rootView, i);
      if (recyclerView != null) {
        i = ResourceIds.recommend_text;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (text != null) {
          // Casting the root to ConstraintLayout throws ClassCastException for any other root
          // type.
          return new MomentListFriendRecomendBinding((ConstraintLayout) rootView, scrollLayout, recyclerView, text);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
