/*
 * Binds a member-edit layout whose views are reached by ID rather than by binding expressions. The
 * root-only constructor has mapBindings scan the view tree into a 15-slot array. The second
 * constructor casts each slot to its view type, passes them to the superclass and marks the
 * binding dirty. With no variables or observed fields, dirtyFlags, guarded by synchronizing on
 * this, is the only state shared by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.cydanix.member.edit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.WidgetIds;

public class FragmentMemberEditInfoBindingImpl extends FragmentMemberEditInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives each view ID its slot in the bindings array, with slot 0 left to the root, so the 14
     * IDs fill slots 1 to 14; a view with widgetSubmitButton, for example, lands in slot 14, which
     * the constructor casts to UiKitLoadingView.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdIndexMap = new android.util.SparseIntArray();
    static {
        viewIdIndexMap.put(WidgetIds.widgetTextInput, 1);
        viewIdIndexMap.put(WidgetIds.widgetTitleText, 2);
        viewIdIndexMap.put(WidgetIds.widgetPopupMenu, 3);
        viewIdIndexMap.put(WidgetIds.widgetHeaderBar, 4);
        viewIdIndexMap.put(WidgetIds.widgetNavDrawer, 5);
        viewIdIndexMap.put(WidgetIds.widgetListView, 6);
        viewIdIndexMap.put(WidgetIds.widgetTooltip, 7);
        viewIdIndexMap.put(WidgetIds.widgetCancelButton, 8);
        viewIdIndexMap.put(WidgetIds.widgetMenuItem, 9);
        viewIdIndexMap.put(WidgetIds.widgetRadioGroup, 10);
        viewIdIndexMap.put(WidgetIds.widgetBadge, 11);
        viewIdIndexMap.put(WidgetIds.widgetEmptyState, 12);
        viewIdIndexMap.put(WidgetIds.widgetRatingBar, 13);
        viewIdIndexMap.put(WidgetIds.widgetSubmitButton, 14);
    }
    // non-zero while bindings still have to be executed
    public long dirtyFlags = -1L;

    public FragmentMemberEditInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 15 must cover slot 0 plus the highest index in viewIdIndexMap, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdIndexMap));
    }
    public FragmentMemberEditInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[12]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[9]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[13]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[10]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[8]
            , (com.cydanix.member.edit.view.EditCommonItem) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.daltavia.core.uikit.view.UiKitLoadingView) bindings[14]
            , (android.widget.Space) bindings[7]
            , (com.cydanix.member.common.view.MemberTitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the root layout's tag, and setRootTag stores this binding on the root view so it
        // can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // A new binding starts with a rebind pending, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local fields, so nothing is observed and a field change
        // never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so running the bindings only clears the
            // pending state, under the same lock that readers take.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }
}
