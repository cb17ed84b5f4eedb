/*
 * Binds the mic record layout to its views. The static table numbers eight ids, mapBindings walks
 * the root to fill a nine-slot array, and the constructor casts each slot and passes it to the
 * base type. No variables are bound, so the rest of the class only tracks whether a rebind is
 * pending.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class FragmentMicRecordManagerBindingImpl extends FragmentMicRecordManagerBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slTitle, 1);
        sViewsWithIds.put(R.id.textDate, 2);
        sViewsWithIds.put(R.id.textMicTime, 3);
        sViewsWithIds.put(R.id.textMicPeople, 4);
        sViewsWithIds.put(R.id.textLiveTime, 5);
        sViewsWithIds.put(R.id.refreshView, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentMicRecordManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 holds the LinearLayout root and 1 to 8 follow the table, so refreshView
        // lands in slot 6 and loading in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentMicRecordManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slot numbers: textLiveTime is slot 5 and
        // textMicTime is slot 3. All four text slots are TextView, so mixing them up would not be
        // caught by a cast.
        super(bindingComponent, root, 0
            , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.daltavia.core.uikit.view.UiKitRefreshLayout) bindings[6]
            , (com.daltavia.core.uikit.view.stateview.StateConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit and asks for a rebind. With nothing to bind, that rebind only clears
     * the bit again.
     */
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
