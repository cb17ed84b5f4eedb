/*
 * Concrete binding for an eleven-slot layout rooted at a MotionLayout. mapBindings fills the slots
 * from sViewsWithIds, and the array constructor casts them into the parent's parameter order.
 * mDirtyFlags carries the rebind state between methods, all under the instance lock: y sets it to
 * 0x1 and calls F, w reports whether it is nonzero, and m resets it to zero.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elradex.login.captcha.R;

public class LoginFragmentCaptchaNicknameBindingImpl extends LoginFragmentCaptchaNicknameBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids fill slots 1 to 10 and slot 0 is the MotionLayout root, hence 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_rl_title, 1);
        sViewsWithIds.put(R.id.login_back_btn, 2);
        sViewsWithIds.put(R.id.login_title, 3);
        sViewsWithIds.put(R.id.login_ll_register_step, 4);
        sViewsWithIds.put(R.id.login_tv_title, 5);
        sViewsWithIds.put(R.id.daltavia_login_edit_layout, 6);
        sViewsWithIds.put(R.id.captcha_ll_nickname_right, 7);
        sViewsWithIds.put(R.id.linearLayout2, 8);
        sViewsWithIds.put(R.id.login_verify_code, 9);
        sViewsWithIds.put(R.id.login_nickname_send, 10);
    }

    public LoginFragmentCaptchaNicknameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public LoginFragmentCaptchaNicknameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: slot 7, from captcha_ll_nickname_right, comes
        // first, slot 0 comes second as rootLayout, and slot 9, from login_verify_code, is cast to
        // EditText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout is the root view from slot 0, so its tag is cleared before setRootTag(root)
        // runs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x1 and then calls F.
        y();
    }

    @Override
    public void m() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean w() {
        synchronized(this) {
            // Any nonzero value counts, so a freshly built binding reports true because y left
            // 0x1.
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
