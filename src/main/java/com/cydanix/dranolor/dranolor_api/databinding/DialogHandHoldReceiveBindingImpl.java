/*
 * Resolves the hand-hold receive layout's views and runs its binding cycle. The static table maps
 * each view id to a slot in a 21-entry array. mapBindings walks the view tree and fills that
 * array, with the root layout in slot 0, and the three-argument constructor hands the slots to the
 * parent as typed views. The layout has no variables or observed fields, so binding only tracks a
 * dirty flag: it is set on creation and by invalidateAll, and cleared by executeBindings.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public class DialogHandHoldReceiveBindingImpl extends DialogHandHoldReceiveBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work. All reads and
     * writes are synchronized on this.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot numbers here must match the indexes read in the three-argument constructor. For
        // example, handHoldReceiveFrameLayout is slot 19 and is read back as bindings[19] for the
        // frame layout. Slot 0 is left for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(DranoLorApiConstants.handHoldReceiveSecondGuideline, 1);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFirstGuideline, 2);
        // Slot 3 uses the shared imageView id and becomes firstImageView, which the parent aliases
        // as cancelIcon.
        sViewsWithIds.put(DranoLorApiConstants.imageView, 3);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSixthImageView, 4);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveConstraintLayout, 5);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSecondImageView, 6);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFifthImageView, 7);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSixthTextView, 8);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFourthImageView, 9);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFifthTextView, 10);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSecondLinearLayout, 11);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFourthTextView, 12);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveStateLinearLayout, 13);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveThirdImageView, 14);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSecondTextView, 15);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveThirdTextView, 16);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFirstLinearLayout, 17);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveSeventhImageView, 18);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFrameLayout, 19);
        sViewsWithIds.put(DranoLorApiConstants.handHoldReceiveFirstTextView, 20);
    }

    public DialogHandHoldReceiveBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // The array length 21 is one root slot plus the twenty ids registered in the static table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so none can be set.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    public DialogHandHoldReceiveBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast must match the view type registered for that slot; for example, bindings[13]
        // is the StateLinearLayout and bindings[20] is firstTextView.
        super(component, root, 0, (FrameLayout) bindings[19], (Guideline) bindings[2], (Guideline) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[14], (ImageView) bindings[9], (ImageView) bindings[7], (ImageView) bindings[4], (ConstraintLayout) bindings[5], (StateLinearLayout) bindings[13], (LinearLayout) bindings[17], (LinearLayout) bindings[11], (TextView) bindings[20], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[10], (ImageView) bindings[18], (TextView) bindings[8]);
        // Slot 0 of the array is the layout root. Its tag is cleared, setRootTag records this
        // binding on root, and invalidateAll then marks the first pass as pending.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
