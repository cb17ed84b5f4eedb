/*
 * Provides the concrete binding for the tourist login layout. A static table maps each view id to
 * a slot in the array that ViewDataBinding.mapBindings fills from the inflated tree. Slot 0 holds
 * the root, and slots 1 to 25 hold the named views. The second constructor casts each slot into
 * the base class fields. The dirty-flag methods then run the standard rebind cycle, but the layout
 * has no variables or observed fields, so executeBindings only clears the flags.
 */
package cn.com.elradex.login.captcha.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import res.ConstructorAccessTag;

/**
 * The base class fields are filled from the bindings array, so the index for each view here must
 * match its position in sViewsWithIds.
 */
public class LoginFragmentTouristBindingImpl extends LoginFragmentTouristBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and only looks at views inside
     * this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The number stored for each id is the index at which mapBindings puts that view. For
        // example, contentLayoutId maps to 22, so the LinearLayout ends up in bindings[22] and is
        // passed as the contentLayout argument. Index 0 is never used here because it is kept for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ConstructorAccessTag.bottomBarId, 1);
        sViewsWithIds.put(ConstructorAccessTag.logoImageId, 2);
        sViewsWithIds.put(ConstructorAccessTag.touristTitleTextId, 3);
        sViewsWithIds.put(ConstructorAccessTag.errorTextId, 4);
        sViewsWithIds.put(ConstructorAccessTag.touristHelpTextId, 5);
        sViewsWithIds.put(ConstructorAccessTag.agreementCheckBoxId, 6);
        sViewsWithIds.put(ConstructorAccessTag.contentGroupId, 7);
        sViewsWithIds.put(ConstructorAccessTag.agreementTextId, 8);
        sViewsWithIds.put(ConstructorAccessTag.frameContainerId, 9);
        sViewsWithIds.put(ConstructorAccessTag.footerBarId, 10);
        sViewsWithIds.put(ConstructorAccessTag.footerTextId, 11);
        sViewsWithIds.put(ConstructorAccessTag.touristCaptchaInputId, 12);
        sViewsWithIds.put(ConstructorAccessTag.iconId, 13);
        sViewsWithIds.put(ConstructorAccessTag.dividerId, 14);
        sViewsWithIds.put(ConstructorAccessTag.hintTextId, 15);
        sViewsWithIds.put(ConstructorAccessTag.loginButtonId, 16);
        sViewsWithIds.put(ConstructorAccessTag.touristLoadingViewId, 17);
        sViewsWithIds.put(ConstructorAccessTag.closeIconId, 18);
        sViewsWithIds.put(ConstructorAccessTag.topBarId, 19);
        sViewsWithIds.put(ConstructorAccessTag.subtitleTextId, 20);
        sViewsWithIds.put(ConstructorAccessTag.phoneLabelId, 21);
        sViewsWithIds.put(ConstructorAccessTag.contentLayoutId, 22);
        sViewsWithIds.put(ConstructorAccessTag.phoneInputId, 23);
        sViewsWithIds.put(ConstructorAccessTag.touristCaptchaImageId, 24);
        sViewsWithIds.put(ConstructorAccessTag.touristCountdownTextId, 25);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public LoginFragmentTouristBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 26 is the root at index 0 plus the 25 mapped views at indexes 1 to 25.
        // A new id put into sViewsWithIds needs this count raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public LoginFragmentTouristBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the local field count, which matches onFieldChange always
        // returning false. Each cast must fit the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[22]
            , (Button) bindings[16]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[2]
            , (ImageView) bindings[18]
            , (RelativeLayout) bindings[19]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (EditText) bindings[23]
            , (TextView) bindings[25]
            , (ImageView) bindings[24]
            , (CheckBox) bindings[6]
            , (Group) bindings[7]
            , (UiKitHrefTextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (UiKitLoadingView) bindings[17]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[13]
            , (View) bindings[14]
            , (EditText) bindings[12]
            );
        // Index 0 is the layout's top element, which mapBindings puts first. It is kept as its own
        // field because the base class has no root field.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that data binding put on the root so it could map views, now that the
        // views have been collected.
        this.constraintRoot.setTag(null);
        // Records this binding on the root view, so later binding lookups for that view return
        // this instance.
        setRootTag(root);
        // Sets the dirty flags and schedules a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there are no variables that need their own bits.
                // This replaces the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending. The lock matches the one used when the flags are
            // written, so a rebind running on another thread is seen.
            if (mDirtyFlags != 0) {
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

    /**
     * Always returns false, so no change to an observed field ever triggers a rebind. This fits
     * the local field count of 0 passed to the base class.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, because no expressions are bound.
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
