/*
 * Binds the beauty page layout's views to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the four required children by id. If any child is absent, bind
 * fails with that id's resource name. getRoot returns the LinearLayout that the layout was
 * inflated to.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fennevik.R;

/**
 * Binding for the beauty page (moment_publish_fragment_faceu_operation): the beauty switch and the row of beauty items FaceUnityOperationFragment reads.
 */
public final class MomentPublishFragmentFaceuOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSwitch;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final LinearLayout llOperationContainer;

  private MomentPublishFragmentFaceuOperationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSwitch, @NonNull ImageView ivSwitch, @NonNull TextView tvSwitch, @NonNull LinearLayout llOperationContainer) {
    this.rootView = rootView;
    this.layoutSwitch = layoutSwitch;
    this.ivSwitch = ivSwitch;
    this.tvSwitch = tvSwitch;
    this.llOperationContainer = llOperationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPublishFragmentFaceuOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so inflate returns the layout's own root
    // for bind. That root is added to the parent afterwards, when asked.
    View root = inflater.inflate(R.layout.moment_publish_fragment_faceu_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPublishFragmentFaceuOperationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first child that was not found. The lookups run in the order layoutSwitch, ivSwitch,
    // tvSwitch, llOperationContainer.
    missingId: {
      id = R.id.layoutSwitch;
      LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitch == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.llOperationContainer;
      LinearLayout llOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOperationContainer == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found a view. The root itself is cast to
      // LinearLayout.
      return new MomentPublishFragmentFaceuOperationBinding((LinearLayout) rootView, layoutSwitch, ivSwitch, tvSwitch, llOperationContainer);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
