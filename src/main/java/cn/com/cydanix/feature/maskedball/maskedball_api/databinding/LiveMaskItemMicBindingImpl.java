/*
 * Concrete binding for the mic row, which wraps an included avatar layout and forwards binding
 * work to that child binding. The include table makes mapBindings create the child binding in slot
 * 2. The constructor then registers it as a contained binding, so the child's changes arrive
 * through onFieldChange with local field 0. Invalidation, pending checks and execution each cover
 * both this binding and the child, and this binding's own dirty flags are guarded by the instance
 * lock.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.BR;
import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskItemMicBindingImpl extends LiveMaskItemMicBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final RelativeLayout mboundView1;

  static {
    // Sized for the 6 slots passed to mapBindings. setIncludes says the view in slot 1 holds one
    // include of live_mask_item_mic_avatar, and that include's binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[] {"live_mask_item_mic_avatar"}, new int[] {2}, new int[] {cn.com.cydanix.feature.maskedball.maskedball_api.R.layout.live_mask_item_mic_avatar});
    sViewsWithIds = new SparseIntArray();
    // These ids take slots 3 to 5. Slot 0 is the root LinearLayout and slot 1 is the
    // RelativeLayout holding the include.
    sViewsWithIds.put(R.id.live_mask_mic_wave, 3);
    sViewsWithIds.put(R.id.live_mask_mic_gift_iv, 4);
    sViewsWithIds.put(R.id.live_mask_mic_nickname_tv, 5);
  }

  // Bit 0x1: the included avatar binding changed; bit 0x2: everything invalidated.
  public long mDirtyFlags = -1L;

  public LiveMaskItemMicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public LiveMaskItemMicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 reserves field id 0 for the included avatar binding, which
    // onFieldChange routes to onChangeAvatarBinding.
    super(bindingComponent, root, 1, (cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicAvatarBinding) bindings[2], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (com.daltavia.core.uikit.view.UiKitWaveView) bindings[3]);
    // Makes this binding the child's container, so changes in the child are reported here.
    setContainedBinding(this.avatarBinding);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root and the include holder have no entry in the id table, so they are reached only
    // through slots 0 and 1; their tags are cleared here.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeAvatarBinding((cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicAvatarBinding) variable, fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeAvatarBinding(
      cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicAvatarBinding AvatarBinding,
      int fieldId) {
    // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Any other field id is
    // ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the child runs, so hasPendingBindings has to check the
        // child's pending state separately.
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings in the same pass.
    ViewDataBinding.executeBindingsOn(avatarBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (avatarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so bit 0x1 from an earlier child change is dropped.
        // The child is invalidated on the next line, which covers it.
        mDirtyFlags = 0x2L;
    }
    avatarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
