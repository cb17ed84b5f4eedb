/*
 * Wraps a guide-screen layout that has no data variables. The view-tree scan fills an array by
 * slot number, and the second constructor casts each slot and passes it to the base class. The
 * rebind cycle only clears a flag. Every cast reads a fixed index, so the id-to-slot table and the
 * array size must agree. invalidateAll sets dirtyFlags and schedules a rebind, executeBindings
 * resets the flag to zero, and hasPendingBindings reports it, all under the instance lock.
 */
package cn.com.elradex.login.api.databinding;

import privacy.LoginViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateTextView;

public class LoginFragmentGuideTalnoroBindingImpl extends LoginFragmentGuideTalnoroBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, so
     * the ids fill slots 1 to 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(LoginViewIds.logo_image, 1);
        sViewsWithIds.put(LoginViewIds.main_text, 2);
        sViewsWithIds.put(LoginViewIds.sub_text, 3);
        sViewsWithIds.put(LoginViewIds.secondary_button, 4);
        sViewsWithIds.put(LoginViewIds.content_group, 5);
        sViewsWithIds.put(LoginViewIds.login_button, 6);
        sViewsWithIds.put(LoginViewIds.extra_group, 7);
        sViewsWithIds.put(LoginViewIds.tip_text, 8);
        sViewsWithIds.put(LoginViewIds.left_line, 9);
        sViewsWithIds.put(LoginViewIds.right_line, 10);
        sViewsWithIds.put(LoginViewIds.bottom_image, 11);
        sViewsWithIds.put(LoginViewIds.end_guideline, 12);
        sViewsWithIds.put(LoginViewIds.start_guideline, 13);
        sViewsWithIds.put(LoginViewIds.agreement_check_box, 14);
        sViewsWithIds.put(LoginViewIds.agreement_text, 15);
        sViewsWithIds.put(LoginViewIds.loading_view, 16);
    }
    // Pending-rebind flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    public LoginFragmentGuideTalnoroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 covers slot 0 plus the 16 mapped slots. mapBindings walks the tree under
        // root and stores each view whose id is in sViewsWithIds at its slot, so loading_view
        // lands in bindings[16].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public LoginFragmentGuideTalnoroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are watched. Each cast must match both the base
        // constructor's parameter order and the view's real type. For example, bindings[16] goes
        // sixth as a UiKitLoadingView, and a view of another type there would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (Group) bindings[5]
            , (StateTextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[9]
            , (UiKitLoadingView) bindings[16]
            , (TextView) bindings[8]
            , (Button) bindings[6]
            , (CheckBox) bindings[14]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (UiKitHrefTextView) bindings[15]
            , (View) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[11]
            , (Group) bindings[7]
            );
        // Clears the tag the scan used to find the root view.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the starting value, until
            // executeBindings stores zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No view is updated here; resetting the flag only makes hasPendingBindings return false.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
