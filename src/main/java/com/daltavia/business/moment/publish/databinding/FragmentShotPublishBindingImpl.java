/*
 * Turns an inflated shot-publish layout into one object holding typed references to its views. The
 * static block maps each of 28 view ids to a slot from 1 to 28, and the root takes slot 0. The
 * two-argument constructor has mapBindings walk the view tree and fill an array indexed by those
 * slots. The array constructor then casts each slot into a field. The layout has no variables or
 * expressions, so dirtyFlags, guarded by synchronized(this), is the only state: invalidateAll sets
 * it and schedules a rebind, and executeBindings only clears it.
 */
package com.daltavia.business.moment.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.media.StandardVideoView;
import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.core.uikit.view.UiKitBlurView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.generated.ResourceIdTable;

/**
 * Binding for the shot-publish layout. The root FrameLayout is slot 0 and the 26 id-bearing views
 * fill slots 1 to 28, so the array passed to mapBindings must hold 29 entries.
 */
public class FragmentShotPublishBindingImpl extends FragmentShotPublishBinding {

    /**
     * Null tells mapBindings that the layout has no included layouts to bind, so only the views
     * listed in viewsWithIds are collected.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps a view resource id to its index in the bindings array; the array constructor reads each
     * view back by that same index.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the value to 1. It is read and written only inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * The layout root, taken from slot 0, which mapBindings reserves for the root rather than
     * through viewsWithIds.
     */
    @NonNull
    public final FrameLayout container;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the array constructor; for example
        // publishScroll goes to slot 1 and is read back as (NestedScrollView) bindings[1].
        // Renumbering one side only would cast the wrong view or throw ClassCastException.
        viewsWithIds.put(ResourceIdTable.publishScroll, 1);
        viewsWithIds.put(ResourceIdTable.closeImage, 2);
        viewsWithIds.put(ResourceIdTable.menuImage, 3);
        viewsWithIds.put(ResourceIdTable.headerLayout, 4);
        viewsWithIds.put(ResourceIdTable.headerTitle, 5);
        viewsWithIds.put(ResourceIdTable.videoCard, 6);
        viewsWithIds.put(ResourceIdTable.coverImage, 7);
        viewsWithIds.put(ResourceIdTable.videoView, 8);
        viewsWithIds.put(ResourceIdTable.videoLayout, 9);
        viewsWithIds.put(ResourceIdTable.contentLayout, 10);
        viewsWithIds.put(ResourceIdTable.blurView, 11);
        viewsWithIds.put(ResourceIdTable.inputLayout, 12);
        viewsWithIds.put(ResourceIdTable.contentEdit, 13);
        viewsWithIds.put(ResourceIdTable.inputDivider, 14);
        viewsWithIds.put(ResourceIdTable.locationLayout, 15);
        viewsWithIds.put(ResourceIdTable.locationImage, 16);
        viewsWithIds.put(ResourceIdTable.locationText, 17);
        viewsWithIds.put(ResourceIdTable.visibilityLayout, 18);
        viewsWithIds.put(ResourceIdTable.visibilityText, 19);
        viewsWithIds.put(ResourceIdTable.visibilityImage, 20);
        viewsWithIds.put(ResourceIdTable.topicText, 21);
        viewsWithIds.put(ResourceIdTable.publishLoading, 22);
        viewsWithIds.put(ResourceIdTable.publishLayout, 23);
        viewsWithIds.put(ResourceIdTable.publishText, 24);
        viewsWithIds.put(ResourceIdTable.titleEdit, 25);
        viewsWithIds.put(ResourceIdTable.topicList, 26);
        viewsWithIds.put(ResourceIdTable.ivFont, 27);
        viewsWithIds.put(ResourceIdTable.publishButton, 28);
    }

    /**
     * Normal entry point after inflation: mapBindings searches root's hierarchy and stores each
     * view whose id appears in viewsWithIds at its slot.
     */
    public FragmentShotPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one more than the highest slot index (28). A smaller count would leave later slots
        // out of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds));
    }

    /**
     * Receives the slot array and passes the views to the superclass in the order of its
     * parameters, not in slot order; for example the first view is bindings[12], the inputLayout.
     * The 0 is the local field count, since no observable fields are tracked.
     */
    public FragmentShotPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (ConstraintLayout) bindings[12]
              , (ConstraintLayout) bindings[4]
              , (CardView) bindings[6]
              , (EditText) bindings[25]
              , (ScrollEditText) bindings[13]
              , (FrameLayout) bindings[23]
              , (UiKitBlurView) bindings[11]
              , (FrameLayout) bindings[9]
              , (ImageView) bindings[2]
              , (ImageView) bindings[20]
              , (ImageView) bindings[3]
              , (ImageView) bindings[7]
              , (ImageView) bindings[16]
              , (LinearLayout) bindings[18]
              , (LinearLayout) bindings[15]
              , (LinearLayout) bindings[10]
              , (UiKitLoadingView) bindings[22]
              , (StandardVideoView) bindings[8]
              , (NestedScrollView) bindings[1]
              , (RecyclerView) bindings[26]
              , (View) bindings[14]
              , (TextView) bindings[24]
              , (TextView) bindings[5]
              , (TextView) bindings[19]
              , (TextView) bindings[21]
              , (TextView) bindings[17]
              );
        // Slots 27 and 28 are not among the superclass constructor arguments, so they are assigned
        // here after super returns.
        this.ivFont = (ImageView) bindings[27];
        this.publishButton = (View) bindings[28];
        this.container = (FrameLayout) bindings[0];
        // Clears the tag on the root container. setRootTag then stores this binding on root so
        // that it can be looked up from the view.
        this.container.setTag(null);
        setRootTag(root);
        // Done last, once every field is set, so the first scheduled rebind never sees a
        // half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock only covers the flag write; requestRebind runs outside it and schedules
        // executeBindings rather than running it inline.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /** The layout declares no variables, so every variable id is accepted and ignored. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due; after construction the value is 1 until
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so a field change never marks the
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is all the work; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
