/*
 * Concrete binding for the privacy protocol update dialog. It gathers the inflated views into a
 * slot array and hands them to the parent's six typed fields. The layout has no variables or
 * observable fields, so invalidateAll and executeBindings only set and clear a dirty bit and never
 * change any view.
 */
package cn.com.elradex.login.common.databinding;

import resources.ViewIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoginDialogPrivacyProtocolUpdateBindingImpl extends LoginDialogPrivacyProtocolUpdateBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The separator id fills slot 2, and the constructor passes that slot as the parent's divider.
    // With slot 0 reserved for the root, 7 slots hold these 6 ids plus the root.
    sViewsWithIds.put(ViewIds.separator, 2);
    sViewsWithIds.put(ViewIds.title_text, 4);
    sViewsWithIds.put(ViewIds.content_text, 6);
    sViewsWithIds.put(ViewIds.scroll_view, 3);
    sViewsWithIds.put(ViewIds.confirm_button, 5);
    sViewsWithIds.put(ViewIds.footer_text, 1);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LoginDialogPrivacyProtocolUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the array by the slots above before the three-argument constructor casts
    // and reads each entry.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public LoginDialogPrivacyProtocolUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's plain tag is cleared after DataBinderMapperImpl has used it to select this class,
    // and setRootTag then attaches this binding to the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites the all-ones initial value when the constructor calls it. requestRebind
        // schedules executeBindings, which sets the flags back to 0.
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
