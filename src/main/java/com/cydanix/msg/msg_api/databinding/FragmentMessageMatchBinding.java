/*
 * Turns the fragment_message_match layout into typed references to its LinearLayout root, the
 * iv_svga view and the titleBar view. inflate builds the tree unattached, adds it to the parent
 * only on request, then calls bind, which checks each id in turn and either builds the binding or
 * throws naming the first absent id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitTitleBar;

public final class FragmentMessageMatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UiKitSVGAImageView ivSvga;

  @NonNull
  public final UiKitTitleBar titleBar;

  public FragmentMessageMatchBinding(@NonNull LinearLayout rootView,
      @NonNull UiKitSVGAImageView ivSvga, @NonNull UiKitTitleBar titleBar) {
    this.rootView = rootView;
    this.ivSvga = ivSvga;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent shape the layout parameters without adding the view; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_message_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageMatchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the constructor, leaving id on the lookup that returned
    // null.
    missingId: {
      id = R.id.iv_svga;
      UiKitSVGAImageView ivSvga = rootView.findViewById(id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.titleBar;
      UiKitTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentMessageMatchBinding((LinearLayout) rootView, ivSvga, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
