/*
 * Concrete binding for the nickname layout; it resolves its views through a static id-to-slot
 * table and runs no binding expressions. The first constructor lets mapBindings walk the tree into
 * a seven-slot array. The second constructor casts slots into the parent's typed fields, tags the
 * root, then marks the binding dirty. The dirty flag is the only mutable state, read and written
 * under the binding's own monitor.
 */
package com.cydanix.member.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.WidgetIds;

public class FragmentEditNicknameBindingImpl extends FragmentEditNicknameBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the tagged views fill slots 1 to 6. For example, the
        // view with WidgetIds.widgetScrollView goes to slot 4, which the constructor casts to
        // EditText for nicknameInput.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetIds.widgetHelpLink, 1);
        sViewsWithIds.put(WidgetIds.widgetChipGroup, 2);
        sViewsWithIds.put(WidgetIds.widgetPhoneField, 3);
        sViewsWithIds.put(WidgetIds.widgetScrollView, 4);
        sViewsWithIds.put(WidgetIds.widgetLoadingView, 5);
        sViewsWithIds.put(WidgetIds.widgetWebView, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentEditNicknameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentEditNicknameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since no observable fields are tracked. Slot order
        // differs from field order, so a wrong slot type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried from inflation. setRootTag then stores this binding on
        // root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer set every flag bit, and narrows the flags to one bit
        // before scheduling a rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled without storing anything, so setting a variable
        // never triggers a rebind.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply. Clearing the flags alone makes hasPendingBindings
            // return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
