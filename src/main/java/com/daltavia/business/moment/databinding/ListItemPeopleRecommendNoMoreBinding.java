/*
 * Binds a list-item layout rooted at a ConstraintLayout to that root and one text view. inflate
 * builds the view from listItemPeopleRecommendNoMore and passes it to bind. bind either finds the
 * emptyText child or throws a NullPointerException naming that id.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemPeopleRecommendNoMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentLayout is the root itself, so it and rootView always refer to the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  public ListItemPeopleRecommendNoMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPeopleRecommendNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attaching happens afterwards
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.listItemPeopleRecommendNoMore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPeopleRecommendNoMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      // Taking the root as contentLayout involves no lookup, so emptyText is the only id that can
      // appear in the exception. A root of another class throws ClassCastException here instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListItemPeopleRecommendNoMoreBinding((ConstraintLayout) rootView, contentLayout,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
