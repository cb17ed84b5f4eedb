/*
 * Finds the twelve id-bearing views of the second guide layout in one tree scan and passes them,
 * cast by slot, to the base constructor. The id table, the array size of 13 and the cast indexes
 * must all agree, or a cast fails or a field receives the wrong view. The binding has no variables
 * or observables. invalidateAll and executeBindings only set and clear dirtyFlags, which
 * hasPendingBindings reads under the same lock.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public class LoginFragmentGuideV2BindingImpl extends LoginFragmentGuideV2Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(LoginViewIds.header_image, 1);
        sViewsWithIds.put(LoginViewIds.title_text, 2);
        sViewsWithIds.put(LoginViewIds.content_layout, 3);
        sViewsWithIds.put(LoginViewIds.logo_image, 4);
        sViewsWithIds.put(LoginViewIds.login_button_layout, 5);
        sViewsWithIds.put(LoginViewIds.footer_text, 6);
        sViewsWithIds.put(LoginViewIds.end_guideline, 7);
        sViewsWithIds.put(LoginViewIds.start_guideline, 8);
        sViewsWithIds.put(LoginViewIds.agreement_check_box, 9);
        sViewsWithIds.put(LoginViewIds.agreement_text, 10);
        sViewsWithIds.put(LoginViewIds.bottom_layout, 11);
        sViewsWithIds.put(LoginViewIds.loading_view, 12);
    }
    // Pending-rebind flags; -1 until the first invalidation
    public long dirtyFlags = -1L;

    public LoginFragmentGuideV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus 12 mapped slots; header_image, for example, ends up in
        // bindings[1].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LoginFragmentGuideV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order. For example, bindings[11], mapped
        // from bottom_layout, goes third as a LinearLayout, and the base constructor stores it in
        // bottomLayout. The 0 means no local fields are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (StateLinearLayout) bindings[5]
            , (UiKitLoadingView) bindings[12]
            , (CheckBox) bindings[9]
            , (Guideline) bindings[8]
            , (Guideline) bindings[7]
            , (UiKitHrefTextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        // Clears the root's scan tag, then ties the binding to the root and queues the first pass.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Runs after the lock is released; the scheduled pass later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting value is nonzero, so this reports pending work until the first
            // executeBindings.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since nothing is bound to the views.
            dirtyFlags = 0L;
        }
    }
}
