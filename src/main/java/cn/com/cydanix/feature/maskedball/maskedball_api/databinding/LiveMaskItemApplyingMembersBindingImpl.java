/*
 * Concrete binding for the applying-members row. It maps each view that has an id to a slot in an
 * array, fills the base class fields from those slots, and keeps a dirty flag that the library's
 * rebind cycle checks. The layout declares no variables, so a rebind only clears the flag.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskItemApplyingMembersBindingImpl extends LiveMaskItemApplyingMembersBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the layout's root and the ids below take slots 1 to 10, which is why
    // mapBindings is asked for 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mask_members_item_avatar_iv, 1);
    sViewsWithIds.put(R.id.mask_members_item_nickname_tv, 2);
    sViewsWithIds.put(R.id.mask_members_item_sex_ll, 3);
    sViewsWithIds.put(R.id.mask_members_item_sex_iv, 4);
    sViewsWithIds.put(R.id.mask_members_item_age_tv, 5);
    sViewsWithIds.put(R.id.mask_members_item_role_tv, 6);
    sViewsWithIds.put(R.id.doubleButtonRoot, 7);
    sViewsWithIds.put(R.id.mask_members_item_agree_bt, 8);
    sViewsWithIds.put(R.id.mask_members_item_refuse_bt, 9);
    sViewsWithIds.put(R.id.textButton, 10);
  }

  /**
   * Starts with every bit set, so a new binding reports pending work until executeBindings runs.
   * Every later access goes through synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public LiveMaskItemApplyingMembersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public LiveMaskItemApplyingMembersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks its slot by the numbers in sViewsWithIds. For instance,
    // mask_members_item_agree_bt was put at 8, so bindings[8] becomes agreeButton, while
    // bindings[0], the root, becomes rootLayout.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[1], (android.widget.RelativeLayout) bindings[0], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[4], (com.daltavia.core.uikit.view.stateview.StateLinearLayout) bindings[3], (android.widget.TextView) bindings[10]);
    // Clears the root's tag before setRootTag stores this binding on the root view, so the view
    // can later be mapped back to its binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind straight away.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so a pass only marks the work as done.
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
        // Any nonzero value keeps hasPendingBindings true until executeBindings sets the flag back
        // to 0.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // The layout declares no variables, so every id is accepted and the value dropped.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // The local field count is 0, so no observable fields are registered and no change is ever
    // handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
