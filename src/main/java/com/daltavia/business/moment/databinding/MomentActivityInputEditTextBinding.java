/*
 * Binds the moment_activity_input_edit_text layout, whose RelativeLayout root holds one required
 * MomentInputTextView with id inputText. inflate creates the view tree and passes its root to
 * bind. bind checks the root's type, finds the input view, and either builds the binding or throws
 * with the missing id's name.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.input.MomentInputTextView;

public final class MomentActivityInputEditTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final MomentInputTextView inputText;

  public MomentActivityInputEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull MomentInputTextView inputText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the inflater has no parent to resolve the root's
   * layout attributes against.
   */
  @NonNull
  public static MomentActivityInputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentActivityInputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and attaching happens on the next line, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.moment_activity_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentActivityInputEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookup makes a root of the wrong type fail with ClassCastException even
      // when inputText is present.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ResourceIds.inputText;
      MomentInputTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new MomentActivityInputEditTextBinding((RelativeLayout) rootView, rootLayout,
          inputText);
    }
    // Reached only when the inputText lookup returns null, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
