/*
 * Turns the CP-space cat-feed-history layout into typed fields: inflate builds the view tree and
 * hands its root to bind. bind resolves the iv_close image, a SmartRefreshLayout, a RecyclerView
 * and the layout_empty LinearLayout by id, in that order, and stops at the first one missing.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydanix.dranolor.dranolor_api.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Typed views of layout/dialog_cp_space_inner_cat_feed_history.xml; binding fails when one of them is missing. */
public final class DialogCpSpaceInnerCatFeedHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * refreshLayout comes from the SmartRefresh library; the view under refresh_layout must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * bind is the only caller, and it has null-checked each argument.
   */
  private DialogCpSpaceInnerCatFeedHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout parameters are not applied; use the three-argument
   * form when the container's sizing matters.
   */
  @NonNull
  public static DialogCpSpaceInnerCatFeedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpSpaceInnerCatFeedHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; adding the view afterwards means bind receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_cp_space_inner_cat_feed_history, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpSpaceInnerCatFeedHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buy-dress binding also looks up iv_close; each binding searches only under its own
      // rootView, so the two do not clash.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      return new DialogCpSpaceInnerCatFeedHistoryBinding((ConstraintLayout) rootView, ivClose, refreshLayout, recyclerView, layoutEmpty);
    }
    // Reached only by a break; id then names the first of the four views not found, such as
    // layout_empty when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
