/*
 * Concrete binding for the custom-text layout, built the same way as the avatar binding.
 * mapBindings fills a five-slot array from the root and the id table, and the slots feed the
 * parent's fields. A single dirty flag records whether executeBindings still has to run; no
 * variables or expressions are bound.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class DaltaviaViewCustomTextBindingImpl extends DaltaviaViewCustomTextBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The root takes slot 0, so the four ids use slots 1 to 4, and mapBindings is told there are 5
    // slots in all.
    sViewsWithIds.put(R.id.iv_vip, 1);
    sViewsWithIds.put(R.id.nickname, 2);
    sViewsWithIds.put(R.id.guardNickname, 3);
    sViewsWithIds.put(R.id.desc, 4);
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public DaltaviaViewCustomTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DaltaviaViewCustomTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent constructor, not the order the ids were registered, so
    // desc comes from slot 4 and nickname from slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings resets the
        // flag to zero.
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
