/*
 * Concrete binding for the custom-avatar layout. The static table maps each child view id to a
 * slot, and the constructor has mapBindings fill a seven-slot array whose slots feed the parent's
 * fields. The dirty-flag methods only track whether a rebind is pending, since the layout binds no
 * variables or expressions.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class DaltaviaViewCustomAvatarBindingImpl extends DaltaviaViewCustomAvatarBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers are array indexes for mapBindings; slot 0 is the root, so the six ids take
    // slots 1 to 6 and the array size passed below is 7.
    sViewsWithIds.put(R.id.customAvatarLayout, 1);
    sViewsWithIds.put(R.id.imgAvatar, 2);
    sViewsWithIds.put(R.id.imgRole, 3);
    sViewsWithIds.put(R.id.manage_svgIv, 4);
    sViewsWithIds.put(R.id.adminIcon, 5);
    sViewsWithIds.put(R.id.guardIcon, 6);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public DaltaviaViewCustomAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public DaltaviaViewCustomAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means there are no observable fields, which is why onFieldChange
    // returns false. Slots are passed in the parent constructor's order, so adminIcon comes from
    // slot 5 and customAvatarLayout from slot 1.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.daltavia.core.uikit.view.UiKitSVGAImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so the binding can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so running the bindings only clears the pending state that invalidateAll
      // set.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
