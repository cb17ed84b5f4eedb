/*
 * Concrete binding that maps a layout's ten id'd views plus its ConstraintLayout root into an
 * eleven-slot array and hands them to the parent constructor. The parent keeps no root field, so
 * this class holds the root itself as mboundView0. Three methods share mDirtyFlags under the same
 * lock: y sets it and then calls F, w reports whether it is nonzero, and m clears it.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.captcha.R;

public class LoginFragmentCaptchaLastBindingImpl extends LoginFragmentCaptchaLastBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 come from these ids and slot 0 is the root, so mapBindings is asked for 11
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_avatar_title_rl, 1);
        sViewsWithIds.put(R.id.login_back_btn, 2);
        sViewsWithIds.put(R.id.login_avatar_progress_ll, 3);
        sViewsWithIds.put(R.id.login_avatar_hint_tv, 4);
        sViewsWithIds.put(R.id.captcha_ll_sex_notice, 5);
        sViewsWithIds.put(R.id.login_avatar_example_rv, 6);
        sViewsWithIds.put(R.id.login_tv_show_pop, 7);
        sViewsWithIds.put(R.id.login_tv_skip, 8);
        sViewsWithIds.put(R.id.login_tv_des, 9);
        sViewsWithIds.put(R.id.view_loading, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoginFragmentCaptchaLastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LoginFragmentCaptchaLastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 5, from
        // captcha_ll_sex_notice, goes first, and slot 10, from view_loading, is cast to Loading
        // and goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.elradex.login.common.view.Loading) bindings[10]
            );
        // Slot 0 must be a ConstraintLayout, or this cast throws ClassCastException during
        // construction.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializers have already set mDirtyFlags to all ones, so this call replaces
        // it with 0x1 and leaves w true until m runs.
        y();
    }

    @Override
    public void m() {
        // Shares the instance lock with w and y, so clearing the flags cannot interleave with a
        // read or a set.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized(this) {
            // Any nonzero value reads as dirty, whether it is the initial all-ones value or the
            // 0x1 set by y.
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
