/*
 * Binds the text editing tab's layout: an input field, a loading view, a count text and a submit
 * state text. inflate builds the view tree from the layout resource and passes it to bind. bind
 * finds the four children by ID in order and builds the holder only if each is present, otherwise
 * it throws a NullPointerException naming the absent one. The constructor also stores the submit
 * view under a second field name.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class FragmentTabSayhiEditTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final EditText inputField;

  @NonNull public final UiKitLoadingView loadingView;

  /**
   * Filled from the inputCountText ID.
   */
  @NonNull public final TextView countText;

  @NonNull public final StateTextView submitText;


  /** Views under the names the screen reads (added; aliases point at the same view). */
  public final StateTextView tvSave;
  /**
   * tvSave is assigned after submitText so that it receives the view rather than the field's
   * default null.
   */
  public FragmentTabSayhiEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputField, @NonNull UiKitLoadingView loadingView,
      @NonNull TextView countText, @NonNull StateTextView submitText) {
    this.root = rootView;
    this.inputField = inputField;
    this.loadingView = loadingView;
    this.countText = countText;
    this.submitText = submitText;
    this.tvSave = this.submitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent provides layout parameters during inflation and must be non-null when attachToParent is
   * true, since the view is then added with addView.
   */
  @NonNull
  public static FragmentTabSayhiEditTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.fragmentTabSayhiEditText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabSayhiEditTextBinding bind(
      @NonNull View rootView) {
    // Each lookup stores its ID in id first, so after a break that ID names the missing view.
    int id;
    missingId: {
      id = DranoLorApiConstants.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = DranoLorApiConstants.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = DranoLorApiConstants.inputCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = DranoLorApiConstants.submitText;
      StateTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws a ClassCastException for any other
      // root type.
      return new FragmentTabSayhiEditTextBinding((ConstraintLayout) rootView, inputField,
          loadingView, countText, submitText);
    }
    // getResourceName converts the failing numeric ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
