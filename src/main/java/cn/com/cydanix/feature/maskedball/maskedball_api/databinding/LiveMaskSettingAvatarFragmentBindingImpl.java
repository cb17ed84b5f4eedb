/*
 * Concrete binding for the avatar-setting layout. A static table maps each view id to an array
 * slot, mapBindings fills an array of views by that table, and the second constructor casts the
 * slots to the views the parent stores, with the root RelativeLayout in slot 0. The layout has no
 * variables or observed fields, so the dirty-flag cycle is only bookkeeping: construction marks
 * the binding dirty and asks for a rebind, and executeBindings just clears the flag.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskSettingAvatarFragmentBindingImpl extends LiveMaskSettingAvatarFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the constructor below. For example, slot 2 holds
        // live_mask_avatar_back_bt and is passed as backButton, and slot 9 holds the submit
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_mask_avatar_title_rl, 1);
        sViewsWithIds.put(R.id.live_mask_avatar_back_bt, 2);
        sViewsWithIds.put(R.id.live_mask_avatar_desc_tv, 3);
        sViewsWithIds.put(R.id.live_mask_avatar_iv, 4);
        sViewsWithIds.put(R.id.live_mask_avatar_change_bt, 5);
        sViewsWithIds.put(R.id.live_mask_avatar_change_icon, 6);
        sViewsWithIds.put(R.id.live_mask_avatar_nickname_tv, 7);
        sViewsWithIds.put(R.id.live_mask_avatar_nickname_change_bt, 8);
        sViewsWithIds.put(R.id.live_mask_avatar_submit_bt, 9);
    }

    /**
     * Starts at -1 (all bits set), becomes 1 after invalidateAll and 0 after executeBindings.
     * hasPendingBindings treats any nonzero value as pending.
     */
    public long mDirtyFlags = -1L;

    public LiveMaskSettingAvatarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the array size: slot 0 for the root plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LiveMaskSettingAvatarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing in this layout is observed. The casts follow
        // the parent's parameter order, not slot order, so slot 2 comes first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so the
        // binding can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it can lead to executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
            mDirtyFlags = 1L;
        }
        // Asks the library to run executeBindings; the flag is written under the lock first, so
        // the request sees it as dirty.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
