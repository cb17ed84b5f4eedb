/*
 * Fills in the comment-emoji binding from a view tree and runs an empty binding cycle. The first
 * constructor has mapBindings gather the root and four descendants into an array, and the second
 * casts each slot to its field. dirtyFlags is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DynamicFragmentCommentEmojinBindingImpl extends DynamicFragmentCommentEmojinBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Each id names the array slot its view is stored in; slot 0 is kept for the root, so the four
    // ids use slots 1 to 4.
    viewsWithIds.put(ResourceIds.commentEmojiContainer, 1);
    viewsWithIds.put(ResourceIds.commentEmojiRefreshLayout, 2);
    viewsWithIds.put(ResourceIds.commentEmojiRecyclerView, 3);
    viewsWithIds.put(ResourceIds.commentEmojiLoadingView, 4);
  }

  /**
   * Any nonzero value means a rebind is pending.
   */
  public long dirtyFlags = -1;

  public DynamicFragmentCommentEmojinBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the size of the bindings array: the root plus the four ids in viewsWithIds.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  public DynamicFragmentCommentEmojinBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow viewsWithIds: commentEmojiRecyclerView was put in slot 3 and becomes
    // recyclerView, and the container id in slot 1 is cast to LinearLayout.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0],
        (androidx.recyclerview.widget.RecyclerView) bindings[3],
        (com.daltavia.core.uikit.view.UiKitRefreshLayout) bindings[2],
        (android.widget.LinearLayout) bindings[1], (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[4]);
    this.relativeContainer.setTag(null);
    // setRootTag stores this binding on the root view so the binding can be found from that view
    // later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The lock is the same one used by invalidateAll and hasPendingBindings, so the flag is read
    // and written consistently across threads.
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so there is nothing to set.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }
}
