/*
 * Concrete binding for the dialog content layout; it has no bound expressions, so it only locates
 * its views and tracks a dirty flag. The static table maps each view id to a slot in the array
 * that mapBindings fills, and the second constructor reads those slots into the parent's fields.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock:
 * nonzero means a rebind is pending, and executeBindings resets it to zero.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

public class MomentCustomDialogContentBindingImpl extends MomentCustomDialogContentBinding  {

  @androidx.annotation.Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    // Slot 0 of the six-slot array is the root, so the ids use slots 1 to 5; for example titleView
    // maps to slot 1, which the constructor passes as the title argument.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ResourceIds.titleView, 1);
    sViewsWithIds.put(ResourceIds.cancelView, 2);
    sViewsWithIds.put(ResourceIds.contentView, 3);
    sViewsWithIds.put(ResourceIds.hintView, 4);
    sViewsWithIds.put(ResourceIds.confirmView, 5);
  }

  /**
   * Starts at -1 so the binding counts as pending even before the constructor's invalidateAll sets
   * it to 1.
   */
  public long mDirtyFlags = -1;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout mboundView0;

  public MomentCustomDialogContentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent component, @androidx.annotation.NonNull android.view.View root) {
    this(component, root, mapBindings(component,root, 6, sIncludes, sViewsWithIds));
  }

  public MomentCustomDialogContentBindingImpl(androidx.databinding.DataBindingComponent component, android.view.View root, java.lang.Object[] bindings) {
    super(component, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared here, and setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // No bound expressions; only the dirty state is cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
