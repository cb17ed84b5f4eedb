/*
 * Concrete binding for the ViewIds.layoutItem layout. It has no binding expressions and no
 * variables. mapBindings fills a seven-slot array from the static id table, and the three-argument
 * constructor casts those slots into the inherited fields. A single dirty flag, guarded by the
 * binding's monitor, is set on construction and cleared by executeBindings.
 */
package com.cydanix.member.edit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.WidgetIds;

public class FragmentEditProfileBindingImpl extends FragmentEditProfileBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fields follow slot numbers, not declaration order. For example, WidgetIds.widgetAvatar
        // maps to slot 3 (inputField), widgetSwitch to slot 4 (hintText) and widgetSplash to slot
        // 5 (valueText).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(WidgetIds.widgetHelpLink, 1);
        sViewsWithIds.put(WidgetIds.widgetChipGroup, 2);
        sViewsWithIds.put(WidgetIds.widgetAvatar, 3);
        sViewsWithIds.put(WidgetIds.widgetSwitch, 4);
        sViewsWithIds.put(WidgetIds.widgetSplash, 5);
        sViewsWithIds.put(WidgetIds.widgetWebView, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 for the root and indexes 1 to 6 for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's inflation tag, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all flag bits. invalidateAll leaves one bit and
        // schedules the first executeBindings pass.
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
        // Accepts any variable id without storing it, so no rebind follows.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flags, which is all a binding with no expressions has to do.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
