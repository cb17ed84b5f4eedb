/*
 * Concrete binding for the publish layout. mapBindings fills a two-slot array, with the root
 * LinearLayout in slot 0 and live_mask_publish_tv in slot 1, and the second constructor hands both
 * slots to the parent. The root is reached through the parent's rootLayout field rather than a
 * field of its own. With no variables or observed fields, the dirty flag goes from -1 to 1 at
 * construction and back to 0 when executeBindings runs.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskViewPublishBindingImpl extends LiveMaskViewPublishBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only listed id; slot 1 becomes publishText.
        sViewsWithIds.put(R.id.live_mask_publish_tv, 1);
    }

    /**
     * Nonzero means a rebind is pending; it is -1 until the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LiveMaskViewPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public LiveMaskViewPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes rootLayout and slot 1 becomes publishText, in parameter order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // rootLayout is set by the super call above, so it is usable here; the root's plain tag is
        // cleared before the binding is recorded on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so both fields are set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No views are bound, so executing only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

}
