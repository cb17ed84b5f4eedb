/*
 * Binds the full-width base message frame: a ConstraintLayout root with a content container and a
 * time label. inflate builds it from R.layout.aif_view_base_message_full and passes it to bind.
 * bind finds fl_content and then tv_time, and throws a NullPointerException naming the first
 * missing one. Unlike the public root fields elsewhere, the root here can only be reached through
 * getRoot.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;

public final class AifViewBaseMessageFullBinding implements ViewBinding {
  /**
   * Private, so outside code gets the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvTime;

  public AifViewBaseMessageFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifViewBaseMessageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but left unattached; addView below
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.aif_view_base_message_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifViewBaseMessageFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_content is checked first, so if both children are missing the error names fl_content.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new AifViewBaseMessageFullBinding((ConstraintLayout) rootView, flContent, tvTime);
    }
    // id still holds the ID that failed, so for example a missing time label yields a message
    // ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
