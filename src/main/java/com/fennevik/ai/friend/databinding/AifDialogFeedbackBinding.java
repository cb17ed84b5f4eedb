/*
 * Binds the aif_dialog_feedback layout, holding its RecyclerView and a submit TextView under a
 * ConstraintLayout root. bind looks up rv_message first, then btn_submit, so if both are missing
 * the exception names rv_message. Only when both are found does bind call the private constructor.
 */
package com.fennevik.ai.friend.databinding;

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
import com.fennevik.ai.friend.R;

/** View binding of layout aif_dialog_feedback (the views its dialog uses). */
public final class AifDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No adapter or layout manager is assigned by this class. A caller must set a layout manager
   * before the RecyclerView can lay out any items.
   */
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final TextView btnSubmit;

  private AifDialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMessage, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.rvMessage = rvMessage;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AifDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by addView when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aif_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifDialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new AifDialogFeedbackBinding((ConstraintLayout) rootView, rvMessage, btnSubmit);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
