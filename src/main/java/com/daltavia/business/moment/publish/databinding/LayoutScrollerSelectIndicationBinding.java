/*
 * Binds a RelativeLayout holding a ScrollerSelectIndication view and three TextView labels, giving
 * callers direct typed access to each. inflate creates the tree and calls bind. bind resolves the
 * indication first and then the labels in order, stopping at the first one that is absent. Only a
 * fully resolved set of four children produces a binding.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.publish.ui.view.ScrollerSelectIndication;

import app.generated.LibraryResourceIds;
import app.generated.ResourceIdTable;

public final class LayoutScrollerSelectIndicationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollerSelectIndication indication;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  public LayoutScrollerSelectIndicationBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollerSelectIndication indication, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.indication = indication;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollerSelectIndicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that layout params still come from parent. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(LibraryResourceIds.layout_scroller_select_indication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollerSelectIndicationBinding bind(@NonNull View rootView) {
    int id;
    // No field here is the root itself. Each of the four comes from a search below the root via
    // findChildViewById, which does not match the root view.
    missingId: {
      id = ResourceIdTable.indication;
      ScrollerSelectIndication indication = ViewBindings.findChildViewById(rootView, id);
      if (indication == null) {
        break missingId;
      }

      id = ResourceIdTable.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ResourceIdTable.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ResourceIdTable.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      return new LayoutScrollerSelectIndicationBinding((RelativeLayout) rootView, indication, firstLabel, secondLabel, thirdLabel);
    }
    // For example, a layout with the indication and first label but no second label leaves id at
    // second_label. The exception reports that resource name and never reaches the third label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
