/*
 * Binds the msg_fragment_coverface_common layout, a ConstraintLayout root holding a back image, a
 * placeholder view, a recycler view, a refresh layout, a title bar and a title text. inflate
 * creates and optionally attaches the tree, then bind resolves six ids in order, building the
 * binding only when every one is found and otherwise throwing with the name of the first absent
 * id.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.daltavia.core.uikit.view.UiKitPlaceholderView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.recycleview.UiKitPreLoadRecyclerView;

/**
 * A view binding class for the layout {@code msg_fragment_coverface_common.xml}.
 * <p>
 * Note: to access to root view use {@link #getRoot()} method.
 */
public final class MsgFragmentCoverfaceCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final UiKitPlaceholderView layoutEmpty;

  @NonNull
  public final UiKitPreLoadRecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshView;

  /**
   * bind reaches this constructor only after all six lookups succeed, so every argument it passes
   * is non-null.
   */
  public MsgFragmentCoverfaceCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull UiKitPlaceholderView layoutEmpty,
      @NonNull UiKitPreLoadRecyclerView recyclerView, @NonNull UiKitRefreshLayout refreshView,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentCoverfaceCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent contributes only layout parameters; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.msg_fragment_coverface_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentCoverfaceCommonBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // A break from this block jumps straight to the error path with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      UiKitPlaceholderView layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      UiKitPreLoadRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      UiKitRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      // titleBar and tv_title are checked like the other views, so a layout lacking either cannot
      // be bound.
      id = R.id.titleBar;
      RelativeLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException even
      // though every child was found.
      return new MsgFragmentCoverfaceCommonBinding((ConstraintLayout) rootView, ivBack,
          layoutEmpty, recyclerView, refreshView, titleBar, tvTitle);
    }
    // Example: a layout without refreshView passes the first three lookups, breaks at the fourth,
    // and the message names the refreshView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
