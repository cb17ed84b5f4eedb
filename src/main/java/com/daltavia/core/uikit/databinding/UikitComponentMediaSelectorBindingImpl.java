/*
 * Concrete data binding for the media-selector layout, which names no child views: mapBindings
 * fills a single slot with the root ConstraintLayout. Besides the root, the class keeps a dirty
 * flag. invalidateAll sets the flag at the end of construction, and executeBindings clears it
 * without setting anything on the views.
 */
package com.daltavia.core.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UikitComponentMediaSelectorBindingImpl extends UikitComponentMediaSelectorBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Null because no child ids need slots; only the root is mapped.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = null;


  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout rootLayout;


  public UikitComponentMediaSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {

    // One slot, holding the root layout.
    this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 1, includedLayouts, viewIdMap) );
  }

  public UikitComponentMediaSelectorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );

    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after lookup; setRootTag then ties this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty, and requestRebind schedules executeBindings to clear the flag
        // again.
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
    // The layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int variableId, @Nullable Object variable, int bindingIndex) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
