/*
 * Concrete binding for the barrage dating dialog, which resolves the layout's views into an array
 * with mapBindings and casts each slot into a field. The root ConstraintLayout is kept in its own
 * field here rather than in the base class. The layout has no variables, so dirtyFlags only marks
 * a pending rebind. invalidateAll sets it to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, each under the object's lock.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import com.cydanix.feature.echo.echo_api.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class EchoDialogBarrageDatingBindingImpl extends EchoDialogBarrageDatingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 1 to 6 index the array from mapBindings; adding the root at slot 0 gives the size
        // 7 used below.
        sparseIntArray.put(R.id.iv_close, 1);
        sparseIntArray.put(R.id.iv_avatar, 2);
        sparseIntArray.put(R.id.ll_content, 3);
        sparseIntArray.put(R.id.tv_title, 4);
        sparseIntArray.put(R.id.tv_content, 5);
        sparseIntArray.put(R.id.btn_goto_chat, 6);
    }

    public EchoDialogBarrageDatingBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includes, viewIdMap));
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

    public EchoDialogBarrageDatingBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 6 is the chat button, 2 the avatar, 1 the close image, 3 the content layout, 5 the
        // content text and 4 the title.
        super(dataBindingComponent, view, 0, (Button) objArr[6], (ImageView) objArr[2], (ImageView) objArr[1], (LinearLayout) objArr[3], (TextView) objArr[5], (TextView) objArr[4]);
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        // Clears the tag mapBindings used, then setRootTag links this binding to the root view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }
}
