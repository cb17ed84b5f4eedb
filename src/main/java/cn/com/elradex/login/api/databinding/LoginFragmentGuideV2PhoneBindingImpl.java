/*
 * Finds the fourteen id-bearing views of the phone guide layout in one tree scan and passes each
 * one, cast by slot, to the base constructor. The id table, the array size of 15 and the cast
 * indexes must match, since a wrong index either throws ClassCastException or binds the wrong
 * view. No variables or observables exist. dirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each under the instance lock.
 */
package cn.com.elradex.login.api.databinding;

import privacy.LoginViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class LoginFragmentGuideV2PhoneBindingImpl extends LoginFragmentGuideV2PhoneBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(LoginViewIds.header_image, 1);
        sViewsWithIds.put(LoginViewIds.title_text, 2);
        sViewsWithIds.put(LoginViewIds.content_layout, 3);
        sViewsWithIds.put(LoginViewIds.logo_image, 4);
        sViewsWithIds.put(LoginViewIds.main_text, 5);
        sViewsWithIds.put(LoginViewIds.sub_text, 6);
        sViewsWithIds.put(LoginViewIds.secondary_button, 7);
        sViewsWithIds.put(LoginViewIds.content_group, 8);
        sViewsWithIds.put(LoginViewIds.login_button, 9);
        sViewsWithIds.put(LoginViewIds.end_guideline, 10);
        sViewsWithIds.put(LoginViewIds.start_guideline, 11);
        sViewsWithIds.put(LoginViewIds.agreement_check_box, 12);
        sViewsWithIds.put(LoginViewIds.agreement_text, 13);
        sViewsWithIds.put(LoginViewIds.loading_view, 14);
    }
    // Pending-rebind flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    public LoginFragmentGuideV2PhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus 14 mapped slots; loading_view, for example, is stored at index
        // 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public LoginFragmentGuideV2PhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, bindings[8],
        // mapped from content_group, is passed second as a Group and stored in contentGroup. Both
        // loginButton and secondaryButton are StateTextView, taken from slots 9 and 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (Group) bindings[8]
            , (StateTextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[3]
            , (UiKitLoadingView) bindings[14]
            , (StateTextView) bindings[9]
            , (CheckBox) bindings[12]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (UiKitHrefTextView) bindings[13]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clears the tag the scan used on the root.
        rootLayout.setTag(null);
        // Ties this binding to the root so it can be found from the view.
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules the pass after the lock is released; that pass calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting one, counts as pending.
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
        // There are no watched fields, so no change leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Views are left untouched; the pass only clears the pending flag.
            dirtyFlags = 0L;
        }
    }
}
