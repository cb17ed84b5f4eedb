/*
 * Concrete binding for fragment_main. The static block gives each of the twenty view ids a slot
 * from 1 to 20. The first constructor has mapBindings gather those views and the root into a
 * 21-slot array, and the second casts each slot to the type the base class expects. With no
 * variables or expressions, dirtyFlags only records that a rebind is pending. invalidateAll,
 * executeBindings and hasPendingBindings each touch it under the object's lock.
 */
package com.cydanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;
import com.cydanix.dranolor.dranolor_api.view.PublicLiveRedPackageView;
import com.daltavia.business.moment.view.FriendFloatLivingView;
import com.daltavia.core.uikit.navigationbar.UiKitBottomNavigationBar;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateButton;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Every method here reads or writes this field only inside synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdIndexes.put(R.id.tab_content, 1);
        viewIdIndexes.put(R.id.divider, 2);
        viewIdIndexes.put(R.id.navigation_divider_view, 3);
        viewIdIndexes.put(R.id.bottom_navigation_bar, 4);
        viewIdIndexes.put(R.id.iv_party_tt, 5);
        viewIdIndexes.put(R.id.svga_party_tt, 6);
        viewIdIndexes.put(R.id.delete_msg_layout, 7);
        viewIdIndexes.put(R.id.ll_all_check, 8);
        viewIdIndexes.put(R.id.iv_all_check, 9);
        // btn_delete_msg and btn_cancel_delete fill slots 10 and 11. The constructor passes them
        // on as deleteMsgButton and cancelDeleteButton.
        viewIdIndexes.put(R.id.btn_delete_msg, 10);
        viewIdIndexes.put(R.id.btn_cancel_delete, 11);
        viewIdIndexes.put(R.id.image_take_shot, 12);
        viewIdIndexes.put(R.id.ff_view, 13);
        viewIdIndexes.put(R.id.redPackageView, 14);
        viewIdIndexes.put(R.id.layout_cp_gift_package, 15);
        viewIdIndexes.put(R.id.iv_cp_gift_package, 16);
        viewIdIndexes.put(R.id.cpDialogEntrance, 17);
        viewIdIndexes.put(R.id.bottom_bar_bg, 18);
        viewIdIndexes.put(R.id.top_dialog_container, 19);
        viewIdIndexes.put(R.id.tv_cp_gift_package, 20);
    }

    public FragmentMainBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 21 slots: the root plus 20 ids. This must grow whenever an id is added to viewIdIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 21, includedLayouts, viewIdIndexes));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs outside the synchronized block, so the lock is released before the pass is
        // scheduled.
        requestRebind();
    }

    // No bound expressions, so only the dirty flags are cleared.
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // Reports whether any dirty flag is still set.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public FragmentMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // For example, bottom_navigation_bar is slot 4, so bindings[4] becomes
        // bottomNavigationBar, and slot 0, the root, becomes rootLayout. The slot order differs
        // from the argument order, so each index must be checked against viewIdIndexes.
        super(dataBindingComponent, view, 0, (UiKitBottomNavigationBar) bindings[4], (StateButton) bindings[11], (StateButton) bindings[10], (ConstraintLayout) bindings[0], (TextView) bindings[17], (FrameLayout) bindings[7], (View) bindings[2], (FriendFloatLivingView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[16], (ImageView) bindings[5], (ConstraintLayout) bindings[15], (LinearLayout) bindings[8], (View) bindings[3], (PublicLiveRedPackageView) bindings[14], (UiKitSVGAImageView) bindings[6], (FrameLayout) bindings[1], (View) bindings[18], (FrameLayout) bindings[19], (TextView) bindings[20]);
        // Setting -1 turns on every bit, and invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        // rootLayout is the root view, so this clears the root's tag before setRootTag ties the
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Requests the first pass; executeBindings then clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
