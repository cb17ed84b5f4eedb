/*
 * Concrete binding for the update guide dialog layout, built from a root view that already carries
 * the layout tag. The one-argument constructor collects the layout's views into an array through
 * mapBindings, and the array constructor casts its slots into the base class fields. The layout
 * has no variables, so the dirty flag only records whether a rebind is pending: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it.
 */
package com.cydanix.feature.appwidget.appwidget_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennevik.R;

public class WidgetDialogUpdateGuideBindingImpl extends WidgetDialogUpdateGuideBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // These are slot numbers in the array from mapBindings; slot 0 is the root, so slots 1 to
        // 7 plus the root give the size 8 passed below.
        sparseIntArray.put(R.id.start, 1);
        sparseIntArray.put(R.id.end, 2);
        sparseIntArray.put(R.id.iv_tip, 3);
        sparseIntArray.put(R.id.tv_title, 4);
        sparseIntArray.put(R.id.tv_content, 5);
        sparseIntArray.put(R.id.bt_negative, 6);
        sparseIntArray.put(R.id.bt_positive, 7);
    }

    public WidgetDialogUpdateGuideBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, includes, viewIdMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public WidgetDialogUpdateGuideBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots follow viewIdMap: 6 and 7 are the negative and positive buttons, 0 is the root
        // layout, and the two guidelines arrive as 2 then 1.
        super(dataBindingComponent, view, 0, (Button) objArr[6], (Button) objArr[7], (ConstraintLayout) objArr[0], (Guideline) objArr[2], (ImageView) objArr[3], (Guideline) objArr[1], (TextView) objArr[5], (TextView) objArr[4]);
        this.dirtyFlags = -1L;
        // Clears the tag mapBindings read, then setRootTag attaches this binding to the root view
        // so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
