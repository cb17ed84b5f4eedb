/*
 * Holds the views of one inflated panel: a FrameLayout, a CircleView, a TextView and a
 * LinearLayout container. inflate produces the root, and bind resolves the four children in order,
 * throwing at the first one that is absent, so each instance has all four views set. The
 * LinearLayout root stays private and is read through getRoot.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.daltavia.business.moment.publish.ui.view.CircleView;
import com.fennevik.R;

/**
 * Binding for the makeup page (moment_publish_fragment_face_makeup_operation): the makeup-off switch and the row of makeups FaceMakeupOperationFragment reads.
 */
public final class MomentPublishFragmentFaceMakeupOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final CircleView switchCircle;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final LinearLayout itemContainer;

  private MomentPublishFragmentFaceMakeupOperationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clickArea, @NonNull CircleView switchCircle, @NonNull TextView switchText, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.switchCircle = switchCircle;
    this.switchText = switchText;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublishFragmentFaceMakeupOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from the R class imported above, not from this binding's own
    // package. Inflating unattached and then adding by hand keeps the returned view as the layout
    // root.
    View root = inflater.inflate(R.layout.moment_publish_fragment_face_makeup_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublishFragmentFaceMakeupOperationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // switchText is absent, clickArea and switchCircle were already found, itemContainer is never
    // searched, and the message names switchText.
    missingId: {
      id = R.id.clickArea;
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.switchCircle;
      CircleView switchCircle = ViewBindings.findChildViewById(rootView, id);
      if (switchCircle == null) {
        break missingId;
      }

      id = R.id.switchText;
      TextView switchText = ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout.
      return new MomentPublishFragmentFaceMakeupOperationBinding((LinearLayout) rootView, clickArea, switchCircle, switchText, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
