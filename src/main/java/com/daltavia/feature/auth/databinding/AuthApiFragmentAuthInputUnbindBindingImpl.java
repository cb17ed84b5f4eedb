/*
 * Fills the abstract unbind-input binding from an inflated view tree. The static table gives
 * eighteen view IDs the slots 1 to 18 of the array built by mapBindings, with slot 0 holding the
 * root ConstraintLayout. The constructor passes those slots to the superclass by position. The
 * layout declares no variables, so the dirty flag is the only rebind state: invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and both hold the object's lock.
 */
package com.daltavia.feature.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth3.ViewIds;

public class AuthApiFragmentAuthInputUnbindBindingImpl extends AuthApiFragmentAuthInputUnbindBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These slot numbers are the array indices that the constructor casts below. Changing one
        // without changing the matching index assigns the wrong view or fails the cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.agreementLabel, 1);
        sViewsWithIds.put(ViewIds.bottomText, 2);
        sViewsWithIds.put(ViewIds.startGuideline, 3);
        sViewsWithIds.put(ViewIds.codeLabel, 4);
        sViewsWithIds.put(ViewIds.codeInput, 5);
        sViewsWithIds.put(ViewIds.helperText, 6);
        sViewsWithIds.put(ViewIds.phoneLabel, 7);
        sViewsWithIds.put(ViewIds.phoneInput, 8);
        sViewsWithIds.put(ViewIds.linkText, 9);
        sViewsWithIds.put(ViewIds.endGuideline, 10);
        sViewsWithIds.put(ViewIds.separator, 11);
        sViewsWithIds.put(ViewIds.clearIcon, 12);
        sViewsWithIds.put(ViewIds.footerText, 13);
        sViewsWithIds.put(ViewIds.imageLogo, 14);
        sViewsWithIds.put(ViewIds.textTip, 15);
        sViewsWithIds.put(ViewIds.listener, 16);
        sViewsWithIds.put(ViewIds.hintText, 17);
        sViewsWithIds.put(ViewIds.submitButton, 18);
    }

    public AuthApiFragmentAuthInputUnbindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length: the root in slot 0 plus eighteen tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AuthApiFragmentAuthInputUnbindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order. For example,
        // phoneInput comes first from slot 8, and phoneLabel comes next from slot 7. The 0 means
        // no observable fields are tracked.
        super(bindingComponent,
                root,
                0
                ,
                (android.widget.EditText) bindings[8],
                (android.widget.TextView) bindings[7],
                (android.widget.EditText) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[1],
                (androidx.appcompat.widget.AppCompatCheckBox) bindings[16],
                (android.widget.Button) bindings[18],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[9],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.ImageView) bindings[12],
                (android.widget.ImageView) bindings[14],
                (android.widget.TextView) bindings[17],
                (android.view.View) bindings[10],
                (androidx.constraintlayout.widget.Guideline) bindings[2],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[15],
                (android.widget.TextView) bindings[11]
        );
        // The root occupies slot 0 of the array and is kept in its own field.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag that mapBindings read is cleared. setRootTag then links the root view to this
        // binding.
        rootLayout.setTag(null);
        setRootTag(root);
        // This turns the initial -1 flag into 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag marks a rebind as pending; there are no variables to need more bits.
            mDirtyFlags = 1;
        }
        // Only schedules the rebind; the flag stays set until executeBindings runs.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The check holds the same lock as the writers, so it is not stale against a
            // concurrent invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observable fields, a change notification has nothing to update.
        return false;
    }

}
