/*
 * Concrete binding for the privacy hint dialog. It collects the inflated views into a slot array
 * and passes them to the parent's typed fields. The layout has no variables or observable fields,
 * so the dirty-flag cycle only marks one rebind at construction and clears it when bindings run,
 * without touching any view.
 */
package cn.com.elradex.login.common.databinding;

import resources.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginDialogPrivacyHintBindingImpl extends LoginDialogPrivacyHintBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id maps to a slot in the bindings array. Slot 0 is the root, which is why
    // mapBindings below is asked for 6 slots for these 5 ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.title_text, 3);
    sViewsWithIds.put(ViewIds.content_text, 5);
    sViewsWithIds.put(ViewIds.scroll_view, 2);
    sViewsWithIds.put(ViewIds.confirm_button, 4);
    sViewsWithIds.put(ViewIds.footer_text, 1);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LoginDialogPrivacyHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree under root and places each view in its slot before the
    // three-argument constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public LoginDialogPrivacyHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag, which DataBinderMapperImpl used to choose this class, is cleared once
    // it has been used; setRootTag then attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field starts with all bits set, but the constructor's call lands here and replaces
        // that with a single bit. requestRebind schedules executeBindings, which resets it to 0.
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
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // With no observed fields, every change notification reports that nothing was handled.
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          this.dirtyFlags = 0;
      }
  }
  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
}
