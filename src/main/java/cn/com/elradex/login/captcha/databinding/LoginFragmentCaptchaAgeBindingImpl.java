/*
 * Concrete binding that resolves the views of a thirteen-slot layout and tracks whether the layout
 * needs rebinding. The public constructor has mapBindings fill an array from sViewsWithIds. The
 * array constructor then casts each slot into the parent's parameter order. mDirtyFlags is the
 * shared state: y sets it and calls F, w reports whether it is nonzero, and m clears it, all under
 * the instance lock.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.captcha.R;

public class LoginFragmentCaptchaAgeBindingImpl extends LoginFragmentCaptchaAgeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 12 come from here and
        // slot 0 holds the MotionLayout root, which is why mapBindings is asked for 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_rl_title, 1);
        sViewsWithIds.put(R.id.login_back_btn, 2);
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.login_ll_register_step, 4);
        sViewsWithIds.put(R.id.login_tv_title, 5);
        sViewsWithIds.put(R.id.daltavia_login_edit_layout, 6);
        sViewsWithIds.put(R.id.captcha_ll_verify, 7);
        sViewsWithIds.put(R.id.captcha_ll_age_notice, 8);
        sViewsWithIds.put(R.id.captcha_ll_age_right, 9);
        sViewsWithIds.put(R.id.login_rl, 10);
        sViewsWithIds.put(R.id.login_verify_code, 11);
        sViewsWithIds.put(R.id.login_next_age, 12);
    }

    public LoginFragmentCaptchaAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LoginFragmentCaptchaAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, not slot order: slot 8, from
        // captcha_ll_age_notice, comes first, and slot 12, from login_next_age, becomes the
        // loginNextAge argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // The root's tag is cleared first, then setRootTag(root) runs, and y runs last, once every
        // field has been assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the initial all-ones mDirtyFlags with
        // 0x1 before F is called; w then returns true until m clears the flags.
        y();
    }

    @Override
    public void m() {
        // Locks on the same monitor that w and y use, so a reset cannot interleave with a read or
        // a set.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones value and the 0x1 left by y
            // make this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void y() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        F();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The binding was created with a local field count of 0, and this never reports a field
        // change as handled.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
