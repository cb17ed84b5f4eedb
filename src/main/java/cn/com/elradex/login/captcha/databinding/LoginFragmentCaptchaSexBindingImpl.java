/*
 * Concrete binding for a nineteen-slot layout rooted at a MotionLayout. The public constructor has
 * mapBindings fill the slots from sViewsWithIds. The array constructor casts each slot into the
 * parent's parameter order and then primes the rebind state. mDirtyFlags is shared by y, w and m
 * under the instance lock: y sets it to 0x1 and calls F, w reports whether it is nonzero, and m
 * clears it.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.captcha.R;

public class LoginFragmentCaptchaSexBindingImpl extends LoginFragmentCaptchaSexBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eighteen ids fill slots 1 to 18 and slot 0 is the MotionLayout root, so mapBindings is
        // given 19 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_rl_title, 1);
        sViewsWithIds.put(R.id.login_back_btn, 2);
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.login_ll_register_step, 4);
        sViewsWithIds.put(R.id.login_tv_title, 5);
        sViewsWithIds.put(R.id.login_tv_subtitle, 6);
        sViewsWithIds.put(R.id.daltavia_login_edit_layout, 7);
        sViewsWithIds.put(R.id.captcha_ll_verify, 8);
        sViewsWithIds.put(R.id.captcha_ll_sex_notice, 9);
        sViewsWithIds.put(R.id.captcha_ll_sex_right, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.linearLayout, 12);
        sViewsWithIds.put(R.id.captcha_sex_male, 13);
        sViewsWithIds.put(R.id.captcha_iv_sex_icon, 14);
        sViewsWithIds.put(R.id.captcha_sex_male_tv, 15);
        sViewsWithIds.put(R.id.captcha_sex_female, 16);
        sViewsWithIds.put(R.id.captcha_iv_sex_female, 17);
        sViewsWithIds.put(R.id.captcha_sex_female_tv, 18);
    }

    public LoginFragmentCaptchaSexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public LoginFragmentCaptchaSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: slot 17, from captcha_iv_sex_female, is
        // first and slot 0 is tenth as rootLayout. Slot 5, from login_tv_title, is cast to
        // ImageView, while slot 6 is cast to SpaceTextView. A view of another type in the layout
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (cn.com.elradex.login.captcha.view.SpaceTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on the root slot, then setRootTag(root) runs, and only then does y run,
        // once every field is assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x1, so w returns true until m clears it.
        y();
    }

    @Override
    public void m() {
        // Takes the same lock as w and y before resetting the flags to zero.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized(this) {
            // Any nonzero value, either the initial all-ones value or the 0x1 from y, reads as
            // true.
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
