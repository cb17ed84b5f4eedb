/*
 * Binds the evaluate layout: a StateLinearLayout root holding a RecyclerView and a submit button.
 * inflate loads ResourceIds2.evaluateLayout and passes the root to bind. bind finds both children
 * or throws naming whichever is missing first.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateButton;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class PublicLiveDialogEvaluateBinding implements ViewBinding {
  @NonNull
  public final StateLinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateButton submitButton;

  public PublicLiveDialogEvaluateBinding(@NonNull StateLinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull StateButton submitButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public StateLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLiveDialogEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches only on request. attachToParent true therefore
    // requires a parent.
    View root = inflater.inflate(ResourceIds2.evaluateLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLiveDialogEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The recycler is checked before the button. If both are absent, the error names
      // recyclerViewId.
      id = DranoLorApiConstants.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.submitButtonId;
      StateButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Casting the root only at this point means a wrong root type shows up as ClassCastException
      // once both children exist.
      return new PublicLiveDialogEvaluateBinding((StateLinearLayout) rootView, recyclerView,
          submitButton);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
