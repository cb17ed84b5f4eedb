/*
 * Builds the data binding for the layout from the array that ViewDataBinding.mapBindings fills,
 * then wires up the included child bindings and the two tagged containers. The layout declares no
 * variables or observed fields, so binding work comes down to one dirty flag. Construction ends in
 * invalidateAll, which marks the flag pending, and executeBindings only clears it.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.view.WaveTextView;
import com.daltavia.feature.moment.friend.R;

public class MomentFragmentRecommendMaybeBindingImpl extends MomentFragmentRecommendMaybeBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to array slots 2 through 10. Slots 0 and 1, the FrameLayout and rootLayout,
     * are not listed, so mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    @NonNull
    public final FrameLayout frameLayout;
    public long dirtyFlags;

    public MomentFragmentRecommendMaybeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, matching indices 0 to 10 used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    public MomentFragmentRecommendMaybeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 hold the views of included layouts. Each one is wrapped with its child
        // binding's bind when present and passed as null otherwise.
        super(bindingComponent, root, 0, bindings[4] != null ? MomentLayoutBecomeFriendBinding.bind((View) bindings[4]) : null, (ConstraintLayout) bindings[1], (ImageView) bindings[7], (ImageView) bindings[8], bindings[3] != null ? MomentItemRecommendFriendSelectBinding.bind((View) bindings[3]) : null, bindings[2] != null ? MomentItemRecommendFriendSelectBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[6], (TextView) bindings[5], (TextView) bindings[9], (WaveTextView) bindings[10]);
        this.dirtyFlags = -1L;
        // Clears the binding tag that mapBindings read during mapping.
        this.rootLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModel, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.layout_override02, 2);
        sparseIntArray.put(R.id.layout_override01, 3);
        sparseIntArray.put(R.id.animate_area1, 4);
        sparseIntArray.put(R.id.tv_area3_title, 5);
        sparseIntArray.put(R.id.rv_area3_card, 6);
        sparseIntArray.put(R.id.iv_area3_dislike, 7);
        sparseIntArray.put(R.id.iv_area3_like, 8);
        sparseIntArray.put(R.id.tv_select_after, 9);
        sparseIntArray.put(R.id.waveTv, 10);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions are bound to views, so executing only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit, so hasPendingBindings reports true until executeBindings
            // runs; requestRebind then schedules that run.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
