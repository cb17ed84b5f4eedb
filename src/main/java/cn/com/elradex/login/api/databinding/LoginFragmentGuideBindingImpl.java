/*
 * Concrete binding for login_fragment_guide that locates its views once and has nothing to update
 * afterwards. The static sViewsWithIds table gives each view id a slot, and mapBindings fills a
 * 20-slot array from the root. The second constructor casts each slot to the field type the parent
 * expects. Because the class handles no variables or observed fields, the dirty-flag methods only
 * track whether a rebind was requested, and executeBindings just clears the flag.
 */
package cn.com.elradex.login.api.databinding;

import privacy.LoginViewIds;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoginFragmentGuideBindingImpl extends LoginFragmentGuideBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 19 are assigned here, while slot 0 is left out and read below as rootLayout.
        // The slot count passed to mapBindings (20) must be one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(LoginViewIds.logoImage, 1);
        sViewsWithIds.put(LoginViewIds.titleText, 2);
        sViewsWithIds.put(LoginViewIds.actionLayout, 3);
        sViewsWithIds.put(LoginViewIds.backImage, 4);
        sViewsWithIds.put(LoginViewIds.protocolText, 5);
        sViewsWithIds.put(LoginViewIds.agreementText, 6);
        sViewsWithIds.put(LoginViewIds.submitText, 7);
        sViewsWithIds.put(LoginViewIds.contentGroup, 8);
        sViewsWithIds.put(LoginViewIds.loginButton, 9);
        sViewsWithIds.put(LoginViewIds.bottomGroup, 10);
        sViewsWithIds.put(LoginViewIds.phoneHintText, 11);
        sViewsWithIds.put(LoginViewIds.divider, 12);
        sViewsWithIds.put(LoginViewIds.bottomDivider, 13);
        sViewsWithIds.put(LoginViewIds.closeImage, 14);
        sViewsWithIds.put(LoginViewIds.endGuideline, 15);
        sViewsWithIds.put(LoginViewIds.startGuideline, 16);
        sViewsWithIds.put(LoginViewIds.agreeCheckBox, 17);
        sViewsWithIds.put(LoginViewIds.hrefText, 18);
        sViewsWithIds.put(LoginViewIds.loadingView, 19);
    }

    public LoginFragmentGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs as an argument to this(...), so every view is found before the parent
        // constructor stores any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public LoginFragmentGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (com.daltavia.core.uikit.view.stateview.StateTextView) bindings[9]
            , (android.widget.CheckBox) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (com.daltavia.core.uikit.view.UiKitHrefTextView) bindings[18]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            );
        // rootLayout's tag is cleared first, and setRootTag then associates this binding with
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the all-ones initializer of mDirtyFlags right after super() returns, so this
        // call replaces it with 1 before the constructor finishes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronized with the writers so a flag set on one thread is seen here. The result
            // is true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored, since there are no variables to store.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no fields are observed, so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is touched, because clearing the flag is all a rebind does.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
