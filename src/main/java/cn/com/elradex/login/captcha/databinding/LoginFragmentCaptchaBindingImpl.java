/*
 * Concrete binding for the main captcha layout. The first constructor has
 * ViewDataBinding.mapBindings put the root ConstraintLayout in slot 0 and the 24 ids from
 * sViewsWithIds in slots 1 to 24. The second constructor casts each slot into the matching
 * argument of LoginFragmentCaptchaBinding, tags the root with this binding and schedules a first
 * binding pass. With no observed fields, the dirty flag is the only state, and executeBindings
 * just clears it.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ConstructorAccessTag;

import com.daltavia.core.uikit.view.UiKitHrefTextView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

public class LoginFragmentCaptchaBindingImpl extends LoginFragmentCaptchaBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // View id -> index into the bound views array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ConstructorAccessTag.iv_close, 1);
        sparseIntArray.put(ConstructorAccessTag.title_bar, 2);
        sparseIntArray.put(ConstructorAccessTag.btn_back, 3);
        sparseIntArray.put(ConstructorAccessTag.tv_title, 4);
        sparseIntArray.put(ConstructorAccessTag.iv_logo, 5);
        sparseIntArray.put(ConstructorAccessTag.layout_top, 6);
        sparseIntArray.put(ConstructorAccessTag.tv_subtitle, 7);
        sparseIntArray.put(ConstructorAccessTag.tv_tip, 8);
        sparseIntArray.put(ConstructorAccessTag.layout_input, 9);
        sparseIntArray.put(ConstructorAccessTag.tv_helper, 10);
        sparseIntArray.put(ConstructorAccessTag.et_phone, 11);
        sparseIntArray.put(ConstructorAccessTag.iv_clear, 12);
        sparseIntArray.put(ConstructorAccessTag.divider, 13);
        sparseIntArray.put(ConstructorAccessTag.layout_container, 14);
        sparseIntArray.put(ConstructorAccessTag.et_captcha, 15);
        sparseIntArray.put(ConstructorAccessTag.iv_captcha, 16);
        sparseIntArray.put(ConstructorAccessTag.tv_send_code, 17);
        sparseIntArray.put(ConstructorAccessTag.submit, 18);
        sparseIntArray.put(ConstructorAccessTag.guideline_right, 19);
        sparseIntArray.put(ConstructorAccessTag.guideline_left, 20);
        sparseIntArray.put(ConstructorAccessTag.cb_agreement, 21);
        sparseIntArray.put(ConstructorAccessTag.group_content, 22);
        sparseIntArray.put(ConstructorAccessTag.tv_agreement, 23);
        sparseIntArray.put(ConstructorAccessTag.loading_view, 24);
    }

    public LoginFragmentCaptchaBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 25 slots: the root plus the 24 mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    public LoginFragmentCaptchaBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Position in this call, not name, decides the field. For example, rootContainer takes
        // objArr[14], the layout_container view, and loadingLayout takes objArr[9], the
        // layout_input view.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[14], (Button) objArr[18], (ImageView) objArr[1], (ImageButton) objArr[3], (ImageView) objArr[5], (RelativeLayout) objArr[6], (RelativeLayout) objArr[2], (TextView) objArr[4], (TextView) objArr[7], (TextView) objArr[8], (EditText) objArr[15], (TextView) objArr[17], (ImageView) objArr[16], (CheckBox) objArr[21], (Guideline) objArr[20], (Group) objArr[22], (Guideline) objArr[19], (UiKitHrefTextView) objArr[23], (TextView) objArr[10], (UiKitLoadingView) objArr[24], (RelativeLayout) objArr[9], (ImageView) objArr[12], (View) objArr[13], (EditText) objArr[11]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the root's tag after mapBindings has used it. setRootTag then stores this binding
        // on the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Sets the single dirty bit 1 and requests a rebind, so the first executeBindings runs
        // later through requestRebind.
        invalidateAll();
    }

    /**
     * Returns true for any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    /**
     * Always false: nothing is observed, so no field change marks the binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; no view is updated here.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
