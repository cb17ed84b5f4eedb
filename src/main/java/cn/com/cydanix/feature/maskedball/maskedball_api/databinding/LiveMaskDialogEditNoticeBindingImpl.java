/*
 * Binds the edit-info sheet's five views to fields and keeps a dirty flag for data binding's
 * rebind cycle. The static table maps each view id to a slot of the array that mapBindings fills,
 * slot 0 being the root. The private constructor casts slots 1 to 5, in that order, into the
 * superclass's fields. invalidateAll marks the binding dirty and asks for a rebind;
 * executeBindings, run later by the framework, only clears the flag. Every read and write of the
 * flag is synchronized on the binding.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

/**
 * Binding of the edit-info sheet (live_mask_dialog_edit_notice). It has no variables, so rebinding
 * only clears the dirty flag.
 */
public class LiveMaskDialogEditNoticeBindingImpl extends LiveMaskDialogEditNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_mask_notice_title_tv, 1);
        sViewsWithIds.put(R.id.live_mask_notice_et, 2);
        sViewsWithIds.put(R.id.notice_title_text, 3);
        sViewsWithIds.put(R.id.notice_count_text, 4);
        sViewsWithIds.put(R.id.notice_confirm_text, 5);
    }

    public LiveMaskDialogEditNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LiveMaskDialogEditNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Field initialisers run after super(...) returns, so this sets the flag to 1 after the
        // all-ones default and schedules the first pass.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and the value dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (0 local fields), so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
