/*
 * Builds a binding for a layout that declares no binding variables. The static table gives sixteen
 * view IDs the slots 1 to 16 of the array that mapBindings fills. Slot 0 is the root
 * ConstraintLayout, and the constructor casts each slot to its widget type and passes it to the
 * superclass by position. After construction the only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears under the object's lock; with no bound expressions, a rebind
 * only clears that flag.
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

public class AuthApiFragmentAuthInputBindingImpl extends AuthApiFragmentAuthInputBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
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
        // Each number is an index into the array that mapBindings fills, and the constructor reads
        // the same indices. If a slot number here changes but the matching cast does not, the
        // wrong view is assigned or a ClassCastException is thrown.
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
        sViewsWithIds.put(ViewIds.clearIcon, 11);
        sViewsWithIds.put(ViewIds.separator, 12);
        sViewsWithIds.put(ViewIds.footerText, 13);
        sViewsWithIds.put(ViewIds.listener, 14);
        sViewsWithIds.put(ViewIds.hintText, 15);
        sViewsWithIds.put(ViewIds.submitButton, 16);
    }

    public AuthApiFragmentAuthInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length: slot 0 for the root plus the sixteen tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public AuthApiFragmentAuthInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0
                ,
                (android.widget.EditText) bindings[8],
                (android.widget.TextView) bindings[7],
                (android.widget.EditText) bindings[5],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[1],
                (androidx.appcompat.widget.AppCompatCheckBox) bindings[14],
                (android.widget.Button) bindings[16],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[9],
                (androidx.constraintlayout.widget.Guideline) bindings[3],
                (android.widget.ImageView) bindings[11],
                (android.widget.TextView) bindings[15],
                (android.view.View) bindings[12],
                (androidx.constraintlayout.widget.Guideline) bindings[10],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[13]
        );
        // mapBindings places the root in slot 0, so it is kept separately from the superclass's
        // view fields.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already read the root's tag, so the tag is cleared; setRootTag then
        // marks the root with this binding so the binding can be found from the view.
        rootLayout.setTag(null);
        setRootTag(root);
        // The field starts at -1, and this sets it to 1 and requests a rebind, so executeBindings
        // runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only flag because there are no
            // variables to track.
            mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to apply, clearing the flag is the whole rebind, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read takes the same lock as the writers, so it sees a value set by a concurrent
            // invalidateAll.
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
        // The superclass was given a localFieldCount of 0, so no observable fields are registered
        // that could change.
        return false;
    }

}
