/*
 * Binds the H5 page layout and keeps references to its root, back icon, title text and status bar
 * view. inflate builds the tree from R.layout.aif_fragment_h5 and hands it to bind. bind checks
 * five IDs in order: the two frame containers, back icon, title and status bar. It throws a
 * NullPointerException naming the first one that is absent, so the layout must contain both frame
 * containers even though the fields keep only four views.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;

public final class AifFragmentH5Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View statusBar;

  /**
   * flAiConversation and flH5Content arrive from bind's lookups but are not assigned to any field
   * here.
   */
  public AifFragmentH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAiConversation, @NonNull FrameLayout flH5Content,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull View statusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifFragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params for that
    // parent. The optional addView below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.aif_fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifFragmentH5Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id set to the ID that was not found, and control jumps to the error
    // path after this block.
    missingId: {
      id = R.id.fl_ai_conversation;
      FrameLayout flAiConversation = rootView.findViewById(id);
      if (flAiConversation == null) {
        break missingId;
      }

      id = R.id.fl_h5_content;
      FrameLayout flH5Content = rootView.findViewById(id);
      if (flH5Content == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. So a root that is not a
      // ConstraintLayout but has all IDs present fails with ClassCastException rather than the
      // missing-view error.
      return new AifFragmentH5Binding((ConstraintLayout) rootView, flAiConversation, flH5Content,
          ivBack, tvTitle, statusBar);
    }
    // The message carries the resource name, such as one ending in id/v_status_bar when the status
    // bar view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
