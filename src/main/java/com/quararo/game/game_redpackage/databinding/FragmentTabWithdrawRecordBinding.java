/*
 * Binds the withdraw record tab: inflate builds the tree from
 * RedpackageLayoutIds.fragmentTabWithdrawRecord and bind finds the loading view, refresh layout,
 * list and empty text beneath the root by id. The first lookup that returns null throws a
 * NullPointerException naming that resource, so a binding from bind has all four views. The root
 * must be a ConstraintLayout because bind casts it when building the result.
 */
package com.quararo.game.game_redpackage.databinding;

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

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

import redpackage.invite.RedpackageLayoutIds;
import redpackage.invite.RedpackageViewIds;
public final class FragmentTabWithdrawRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView emptyText;

  /**
   * Stores references only; arguments are positional, so the order must match the call in bind.
   */
  public FragmentTabWithdrawRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull UiKitLoadingView loadingView, @NonNull UiKitRefreshLayout refreshLayout,
      @NonNull RecyclerView recordList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recordList = recordList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabWithdrawRecordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its resource id in id.
    int id;
    // Each step sets id before searching, so a break leaves the id that failed for the message
    // after the block; only the first missing view is reported.
    missingId: {
      id = RedpackageViewIds.callTrackDeleteMoment;
      UiKitLoadingView loadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = RedpackageViewIds.refreshLayoutId;
      UiKitRefreshLayout refreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This list uses withdrawRecordListId, while the red packet record binding uses
      // redpackageRecordListId; the other three ids are the same constants in both.
      id = RedpackageViewIds.withdrawRecordListId;
      RecyclerView recordList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = RedpackageViewIds.emptyTextId;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentTabWithdrawRecordBinding((ConstraintLayout) rootView, loadingView,
          refreshLayout, recordList, emptyText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentTabWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflater layout params for it, and attachToRoot false keeps the
    // returned view the layout root that bind casts; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(RedpackageLayoutIds.fragmentTabWithdrawRecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
