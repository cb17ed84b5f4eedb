/*
 * Concrete binding for the app-update dialog, which has no variables or expressions, so its
 * binding pass only clears a dirty flag. The constructor maps the inflated views into an
 * eight-slot array via sViewsWithIds. It hands slots one to seven to the parent class, keeps slot
 * zero as the root layout, then marks everything dirty so a first rebind is requested.
 */
package com.daltavia.feature.update.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.update.UpdateDialogViewIds;

public class UpdateDialogAppUpdateBindingImpl extends UpdateDialogAppUpdateBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the bindings array, with slot 0 left for the root; these
    // numbers must match the indexes cast in the three-argument constructor, e.g. appIcon is slot
    // 2 and is read from bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(UpdateDialogViewIds.closeIcon, 1);
    sViewsWithIds.put(UpdateDialogViewIds.appIcon, 2);
    sViewsWithIds.put(UpdateDialogViewIds.contentText, 3);
    sViewsWithIds.put(UpdateDialogViewIds.scrollView, 4);
    sViewsWithIds.put(UpdateDialogViewIds.titleText, 5);
    sViewsWithIds.put(UpdateDialogViewIds.versionText, 6);
    sViewsWithIds.put(UpdateDialogViewIds.updateButton, 7);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public UpdateDialogAppUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public UpdateDialogAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (com.daltavia.feature.update.view.YDScrollView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[7]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag records this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One set bit is enough because the layout has no expressions; the field starts as all
        // ones, executeBindings resets it to zero, and hasPendingBindings reports whether it is
        // nonzero.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0x0;
    }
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
    // The layout declares no variables, so every variable is accepted and ignored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field ever triggers a rebind; the local field count passed
    // up is zero.
    return false;
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
}
