/*
 * Concrete binding for the same layout. It gets its views from the data-binding view map instead
 * of one-by-one lookups and tracks a single dirty flag. The one-argument constructor maps the tree
 * into a nine-slot array. The array constructor hands the slots to the superclass and keeps the
 * root. invalidateAll then marks a rebind, which executeBindings clears.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources2.WidgetRes;

/**
 * MomentFragmentMaybeKnowBinding - 可能认识的人Fragment
 */
public class MomentFragmentMaybeKnowBindingImpl extends MomentFragmentMaybeKnowBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource IDs and values are slots in the bindings array. Slot 0 is read as
        // the root layout below, which is why the indices start at 1 and mapBindings is asked for
        // nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetRes.container, 1);
        sViewsWithIds.put(WidgetRes.maybe_know_back_image, 2);
        sViewsWithIds.put(WidgetRes.maybe_know_count_text, 3);
        sViewsWithIds.put(WidgetRes.name_text, 4);
        sViewsWithIds.put(WidgetRes.follow_button, 5);
        sViewsWithIds.put(WidgetRes.time_text, 6);
        sViewsWithIds.put(WidgetRes.maybe_know_recycler_view, 7);
        sViewsWithIds.put(WidgetRes.more_button, 8);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first
     * executeBindings. invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    public MomentFragmentMaybeKnowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MomentFragmentMaybeKnowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order, not index order. For example, slot
        // 7, the recycler view, goes second. The 0 passed as localFieldCount means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag and requests a rebind during construction, so executeBindings runs once
        // and clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when they
        // write it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields don't need updates in onFieldChange
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
