/*
 * Binds the placeholder view for a message type with no specific layout. inflate builds it from
 * R.layout.aif_message_view_unknown and passes it to bind. bind requires the tv_unknown text view
 * and throws a NullPointerException naming it if it is absent. The binding keeps only the root
 * FrameLayout.
 */
package com.fennevik.ai.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennevik.ai.friend.R;

public final class AifMessageViewUnknownBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * tvUnknown is received from bind but not stored, so callers reach that text through getRoot.
   */
  public AifMessageViewUnknownBinding(@NonNull FrameLayout rootView, @NonNull TextView tvUnknown) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AifMessageViewUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.aif_message_view_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AifMessageViewUnknownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_unknown;
      TextView tvUnknown = rootView.findViewById(id);
      if (tvUnknown == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast after tv_unknown is found.
      return new AifMessageViewUnknownBinding((FrameLayout) rootView, tvUnknown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
