/*
 * Implements the recent-visitors binding by finding its views once, in the constructor, and
 * storing them. The layout declares no variables and observes nothing, so the bind cycle has
 * nothing to write. It only sets and clears a single dirty bit.
 */
package com.cydanix.member.visitors.databinding;

import resources.FileUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.member.common.view.MemberTitleBar;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public class FragmentMemberRecentVisitorsBindingImpl extends FragmentMemberRecentVisitorsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(FileUtils.titleBar, 1);
    viewsWithIds.put(FileUtils.refreshLayout, 2);
    viewsWithIds.put(FileUtils.recyclerView, 3);
    viewsWithIds.put(FileUtils.loadingView, 4);
    viewsWithIds.put(FileUtils.linearContainer, 5);
  }

  @NonNull
  public final LinearLayout rootView;

  public long dirtyFlags;

  public FragmentMemberRecentVisitorsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 is the array size: the root in slot 0 plus the five ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  public FragmentMemberRecentVisitorsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[5], (UiKitLoadingView) bindings[4], (RecyclerView) bindings[3], (UiKitRefreshLayout) bindings[2], (MemberTitleBar) bindings[1]);
    // All bits are set first; invalidateAll then narrows the value to the single bit 0x1 and
    // schedules a rebind.
    this.dirtyFlags = -1L;
    this.rootView = (LinearLayout) bindings[0];
    // Clears the tag on the root view, then setRootTag stores this binding on that view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag in use, and hasPendingBindings reports true until executeBindings
        // resets it to 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (the local field count is 0), so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the bit is all a bind pass does, because there is no variable to push into the
        // views.
        dirtyFlags = 0x0L;
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
