/*
 * Concrete binding for the blacklist layout. Its static table maps each child view id to a slot in
 * the array that mapBindings fills from the inflated tree. The second constructor reads those
 * slots into the inherited fields, tags the root and schedules a first binding pass. There are no
 * variables or observed fields, so a binding pass only clears dirtyFlags.
 */
package com.cydanix.member.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import support.ViewIds;

public class FragmentBlackListBindingImpl extends FragmentBlackListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes the constructor reads below: slot 1 is cast to
    // MemberTitleBar, slot 5 to LinearLayout, and so on. A mismatch fails with a
    // ClassCastException.
    viewsWithIds.put(ViewIds.blackListTitleBar, 1);
    viewsWithIds.put(ViewIds.refreshLayout, 2);
    viewsWithIds.put(ViewIds.recyclerView, 3);
    viewsWithIds.put(ViewIds.loadingView, 4);
    viewsWithIds.put(ViewIds.emptyLayout, 5);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentBlackListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 holds the root, which is read as rootLayout, and slots 1 to 5 hold the ids
    // registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  public FragmentBlackListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, so no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.daltavia.core.uikit.view.UiKitRefreshLayout) bindings[2]
        , (com.cydanix.member.common.view.MemberTitleBar) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the layout put on the root, which mapBindings has already used. setRootTag
    // then stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 1 and requests a rebind, which replaces the all-ones starting value of
    // dirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting dirtyFlags to 0 makes hasPendingBindings return false until invalidateAll runs
      // again.
      this.dirtyFlags = 0;
    }
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
