/*
 * Concrete binding for live_mask_item_mic_avatar, the layout that the mic row includes. The mic
 * row's binding creates it through its include table and drives it with executeBindingsOn and
 * invalidateAll. Its views are mapped into a 7-slot array and handed to the base class, and its
 * dirty flag only records whether a rebind is pending.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskItemMicAvatarBindingImpl extends LiveMaskItemMicAvatarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The root takes slot 0 and these six ids take slots 1 to 6, which is why mapBindings is asked
    // for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.live_mask_mic_avatar_iv, 1);
    sViewsWithIds.put(R.id.live_mask_mic_num_bg, 2);
    sViewsWithIds.put(R.id.live_mask_mic_num_tv, 3);
    sViewsWithIds.put(R.id.live_mask_mic_status_rl, 4);
    sViewsWithIds.put(R.id.live_mask_mic_status_iv, 5);
    sViewsWithIds.put(R.id.live_mask_mic_status_tv, 6);
  }

  public long mDirtyFlags = -1L;

  public LiveMaskItemMicAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public LiveMaskItemMicAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the base constructor's order, not in slot order. Slot 5,
    // live_mask_mic_status_iv, goes to statusImage before slot 4, live_mask_mic_status_rl, goes to
    // statusLayout.
    super(bindingComponent, root, 0, (cn.com.cydanix.feature.maskedball.maskedball_api.view.CustomAvatarWithRole) bindings[1], (android.widget.RelativeLayout) bindings[0], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[5], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[6]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No variables are bound, so clearing the flag is all a pass does.
        mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // This is also reached from the parent mic binding's invalidateAll.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
