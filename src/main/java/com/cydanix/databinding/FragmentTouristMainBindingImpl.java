/*
 * Concrete binding for the tourist main layout. Its five view ids get slots 1 to 5, and
 * mapBindings collects them and the root into a 6-slot array. The second constructor casts each
 * slot into the base class's fields. No variables or expressions exist, so dirtyFlags only marks a
 * pending rebind, and every access to it is guarded by the object's lock.
 */
package com.cydanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;
import com.cydanix.tourist.view.TouristUiKitBottomNavigationBar;

public class FragmentTouristMainBindingImpl extends FragmentTouristMainBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Slot 0 belongs to the root, so ids start at 1, and each value must stay below 6.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdIndexes.put(R.id.tab_content, 1);
        viewIdIndexes.put(R.id.divider, 2);
        viewIdIndexes.put(R.id.navigation_divider_view, 3);
        viewIdIndexes.put(R.id.bottom_navigation_bar, 4);
        viewIdIndexes.put(R.id.image_take_shot, 5);
    }

    public FragmentTouristMainBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots: the root plus the five ids mapped above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIdIndexes));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since nothing is observed.
        return false;
    }

    // The layout declares no variables, so none is ever set.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // Marks all bindings as dirty.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is not held while the pass is scheduled.
        requestRebind();
    }

    // No bound expressions, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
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

    public FragmentTouristMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // For example, bottom_navigation_bar is slot 4 and becomes bottomNavigationBar,
        // tab_content is slot 1 and becomes tabContent, and slot 0, the root, becomes rootLayout.
        super(dataBindingComponent, view, 0, (TouristUiKitBottomNavigationBar) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[2], (ImageView) bindings[5], (View) bindings[3], (FrameLayout) bindings[1]);
        // Setting -1 turns on every bit, and invalidateAll below overwrites it with 1.
        this.dirtyFlags = -1L;
        // rootLayout is the root view, so its tag is cleared before setRootTag ties the view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
