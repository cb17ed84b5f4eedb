/*
 * Concrete binding for the hand-hold dialog. The one-argument constructor has
 * ViewDataBinding.mapBindings walk the inflated tree and place each view whose ID appears in
 * viewIdMap into the array slot given for it. The array constructor then hands those slots to the
 * abstract parent's fields. The layout declares no variables or observable fields, so the binding
 * lifecycle reduces to a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reports, each under the instance lock.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;

public class DialogLayoutHandHoldBindingImpl extends DialogLayoutHandHoldBinding {
    /**
     * No included layouts are tracked, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Pending-work flag: -1 from the constructor, 1 after invalidateAll, 0 after executeBindings.
     * Every access outside the constructor holds the instance lock.
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Maps each child view ID to its slot in the array filled by mapBindings; slot 0 is the
        // root, so indexes run 1 to 25.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(DranoLorApiConstants.iv_center, 1);
        viewIdMap.put(DranoLorApiConstants.iv_bottom_right, 2);
        viewIdMap.put(DranoLorApiConstants.iv_help, 3);
        viewIdMap.put(DranoLorApiConstants.layout_footer, 4);
        viewIdMap.put(DranoLorApiConstants.iv_bottom_left, 5);
        viewIdMap.put(DranoLorApiConstants.layout_row_fourth, 6);
        viewIdMap.put(DranoLorApiConstants.iv_hand_left, 7);
        viewIdMap.put(DranoLorApiConstants.tv_time, 8);
        viewIdMap.put(DranoLorApiConstants.layout_row_third, 9);
        viewIdMap.put(DranoLorApiConstants.iv_top, 10);
        viewIdMap.put(DranoLorApiConstants.tv_count, 11);
        viewIdMap.put(DranoLorApiConstants.layout_row_first, 12);
        viewIdMap.put(DranoLorApiConstants.tv_hand_title, 13);
        viewIdMap.put(DranoLorApiConstants.layout_frame, 14);
        viewIdMap.put(DranoLorApiConstants.iv_hand_right, 15);
        viewIdMap.put(DranoLorApiConstants.layout_row_fifth, 16);
        viewIdMap.put(DranoLorApiConstants.tv_confirm, 17);
        viewIdMap.put(DranoLorApiConstants.iv_hand_close, 18);
        viewIdMap.put(DranoLorApiConstants.tv_hand_action, 19);
        viewIdMap.put(DranoLorApiConstants.tv_status, 20);
        viewIdMap.put(DranoLorApiConstants.tv_price, 21);
        viewIdMap.put(DranoLorApiConstants.layout_row_second, 22);
        viewIdMap.put(DranoLorApiConstants.tv_subtitle, 23);
        viewIdMap.put(DranoLorApiConstants.tv_hand_description, 24);
        viewIdMap.put(DranoLorApiConstants.tv_hand_target_name, 25);
    }

    public DialogLayoutHandHoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 equals the 25 mapped views plus the root in slot 0; shrinking it below the highest
        // index in viewIdMap would overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewIdMap));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so none can be set.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Setting the flag before requestRebind lets hasPendingBindings report true until the
        // scheduled executeBindings runs.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // With no binding expressions, executing only clears the flag.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public DialogLayoutHandHoldBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each cast reads the slot that viewIdMap assigned to an ID, for example slot 14
        // (layout_frame) for the frame container and slot 10 (iv_top) for the top image. Argument
        // positions must match the parent constructor, and a slot whose ID is absent from the
        // layout stays null.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[14], (ImageView) objArr[10], (ImageView) objArr[7], (ImageView) objArr[1], (ImageView) objArr[15], (ImageView) objArr[5], (ImageView) objArr[2], (ImageView) objArr[18], (ImageView) objArr[3], (LinearLayout) objArr[12], (LinearLayout) objArr[22], (LinearLayout) objArr[9], (LinearLayout) objArr[6], (LinearLayout) objArr[16], (RelativeLayout) objArr[4], (TextView) objArr[13], (TextView) objArr[23], (TextView) objArr[24], (TextView) objArr[21], (TextView) objArr[11], (TextView) objArr[8], (TextView) objArr[20], (TextView) objArr[19], (TextView) objArr[17]);
        // Slot 25 has no parent constructor parameter, so it is assigned here after super returns.
        this.targetNameText = (TextView) objArr[25];
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objArr[0];
        // Clearing the root's tag and calling setRootTag ties the view to this binding, so the
        // binding can later be retrieved from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }
}
