/*
 * Builds the bind-detail binding from an inflated view tree. ViewDataBinding.mapBindings walks the
 * tree and fills a 15-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 14 hold
 * the views whose ids sViewsWithIds lists. The second constructor casts those slots into the
 * parent's fields and registers the binding on the root. The layout has no observed fields, so
 * mDirtyFlags only records whether a binding pass is pending.
 */
package cn.com.elradex.login.captcha.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ConstructorAccessTag;

public class LoginFragmentCaptchaBindDetailBindingImpl extends LoginFragmentCaptchaBindDetailBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here must match the index the second constructor casts for that view. A
     * mismatch hands the wrong view to a field or throws ClassCastException.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // View id -> index into the bound views array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ConstructorAccessTag.title_bar, 1);
        sparseIntArray.put(ConstructorAccessTag.btn_back, 2);
        sparseIntArray.put(ConstructorAccessTag.tv_title, 3);
        sparseIntArray.put(ConstructorAccessTag.tv_refresh, 4);
        sparseIntArray.put(ConstructorAccessTag.tv_subtitle, 5);
        sparseIntArray.put(ConstructorAccessTag.tv_tip, 6);
        sparseIntArray.put(ConstructorAccessTag.layout_input, 7);
        sparseIntArray.put(ConstructorAccessTag.et_phone, 8);
        sparseIntArray.put(ConstructorAccessTag.iv_clear, 9);
        sparseIntArray.put(ConstructorAccessTag.divider, 10);
        sparseIntArray.put(ConstructorAccessTag.layout_container, 11);
        sparseIntArray.put(ConstructorAccessTag.et_captcha, 12);
        sparseIntArray.put(ConstructorAccessTag.iv_captcha, 13);
        sparseIntArray.put(ConstructorAccessTag.submit, 14);
    }

    public LoginFragmentCaptchaBindDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 15 is the array size: slot 0 for the root plus the 14 mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    public LoginFragmentCaptchaBindDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Position, not name, decides the field. For example, hintText receives objArr[14], the
        // view registered under submit, and backButton receives objArr[2], the btn_back view.
        super(dataBindingComponent, view, 0, (LinearLayout) objArr[11], (TextView) objArr[14], (ImageButton) objArr[2], (RelativeLayout) objArr[1], (TextView) objArr[3], (TextView) objArr[5], (TextView) objArr[6], (EditText) objArr[12], (ImageView) objArr[13], (TextView) objArr[4], (LinearLayout) objArr[7], (ImageView) objArr[9], (View) objArr[10], (EditText) objArr[8]);
        // -1 sets every bit until invalidateAll below narrows it to the single bit 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the root's tag, which getDataBinder has already checked. setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests the first binding pass, which only clears the
        // flags.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags are synchronized on the binding so hasPendingBindings
        // and executeBindings see a value set from another thread.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }
}
