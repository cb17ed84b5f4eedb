/*
 * Binds a ConstraintLayout-rooted tip layout with two StateTextView children to typed fields.
 * inflate builds the tree from ResourceIds2.public_live_addition_tip_right_view and passes it to
 * bind. bind finds tip_text_one and tip_text_two and throws NullPointerException naming the first
 * one missing. The same child ids appear in PublicLiveAdditionTipLeftViewBinding, so the two
 * bindings differ only in which layout inflate loads.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public final class PublicLiveAdditionTipRightViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StateTextView textView1;

  @NonNull
  public final StateTextView textView2;

  public PublicLiveAdditionTipRightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView textView1, @NonNull StateTextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters during inflation; the explicit addView runs only when
   * attachToParent is true and needs a non-null parent.
   */
  @NonNull
  public static PublicLiveAdditionTipRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.public_live_addition_tip_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Child lookups come first and the ConstraintLayout cast last, so a missing child is reported
   * ahead of a wrong root type.
   */
  @NonNull
  public static PublicLiveAdditionTipRightViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // A failed lookup exits this block with id naming that view, which the code after the block
    // reports.
    missingId: {
      id = DranoLorApiConstants.tip_text_one;
      StateTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = DranoLorApiConstants.tip_text_two;
      StateTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new PublicLiveAdditionTipRightViewBinding((ConstraintLayout) rootView, textView1,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
