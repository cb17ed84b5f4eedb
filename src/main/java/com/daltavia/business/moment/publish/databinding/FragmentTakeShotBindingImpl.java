/*
 * Builds the take-shot binding from an inflated layout. The static block maps 31 view ids to slots
 * 1 to 31, and the root ConstraintLayout takes slot 0. The two-argument constructor lets
 * mapBindings fill a 32-entry array. The array constructor casts every slot into the superclass's
 * fields, then tags the root and schedules a first rebind. With no variables, dirtyFlags under
 * synchronized(this) is the only state: set by invalidateAll and cleared by executeBindings.
 */
package com.daltavia.business.moment.publish.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.business.moment.publish.ui.view.CircleProgressBar;
import com.daltavia.core.uikit.view.UiKitBorderRoundBlurView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

import app.generated.ResourceIdTable;

/**
 * Every view, the root included, goes through the superclass constructor, so this class adds no
 * view fields of its own.
 */
public class FragmentTakeShotBindingImpl extends FragmentTakeShotBinding {

    /**
     * Null means mapBindings has no included layouts to handle for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Id-to-slot map that mapBindings uses to place each view, and that the array constructor
     * reads back by index.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    /**
     * All bits set at first, so pending bindings are reported before the constructor's
     * invalidateAll sets the value to 1.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers are paired with the casts below; for example closeImage goes to slot 1 and
        // is passed as (ImageView) bindings[1] into the closeImage parameter.
        viewsWithIds.put(ResourceIdTable.closeImage, 1);
        viewsWithIds.put(ResourceIdTable.switchCameraImage, 2);
        viewsWithIds.put(ResourceIdTable.flashImage, 3);
        viewsWithIds.put(ResourceIdTable.countdownText, 4);
        viewsWithIds.put(ResourceIdTable.topShade, 5);
        viewsWithIds.put(ResourceIdTable.cameraCard, 6);
        viewsWithIds.put(ResourceIdTable.cameraSurface, 7);
        viewsWithIds.put(ResourceIdTable.cameraPreview, 8);
        viewsWithIds.put(ResourceIdTable.previewImage, 9);
        viewsWithIds.put(ResourceIdTable.shotAnimation, 10);
        viewsWithIds.put(ResourceIdTable.toolbarLayout, 11);
        viewsWithIds.put(ResourceIdTable.toolImage, 12);
        viewsWithIds.put(ResourceIdTable.filterImage, 13);
        viewsWithIds.put(ResourceIdTable.roundBlurView, 14);
        viewsWithIds.put(ResourceIdTable.blurText, 15);
        viewsWithIds.put(ResourceIdTable.bottomShade, 16);
        viewsWithIds.put(ResourceIdTable.shotLayout, 17);
        viewsWithIds.put(ResourceIdTable.descText, 18);
        viewsWithIds.put(ResourceIdTable.shotHint, 19);
        viewsWithIds.put(ResourceIdTable.bottomLayout, 20);
        viewsWithIds.put(ResourceIdTable.shotButton, 21);
        viewsWithIds.put(ResourceIdTable.durationText, 22);
        viewsWithIds.put(ResourceIdTable.albumLayout, 23);
        viewsWithIds.put(ResourceIdTable.albumImage, 24);
        viewsWithIds.put(ResourceIdTable.recordProgress, 25);
        viewsWithIds.put(ResourceIdTable.progressShade, 26);
        viewsWithIds.put(ResourceIdTable.recordImage, 27);
        viewsWithIds.put(ResourceIdTable.guideLayout, 28);
        viewsWithIds.put(ResourceIdTable.guideImage, 29);
        viewsWithIds.put(ResourceIdTable.guideMask, 30);
        viewsWithIds.put(ResourceIdTable.loadingView, 31);
    }

    /**
     * 32 is one more than the highest slot (31), so the array can hold slots 0 to 31.
     */
    public FragmentTakeShotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewsWithIds));
    }

    /**
     * The argument order follows the superclass parameters, not slot order: bottomLayout comes
     * first as bindings[20], and rootLayout is fifth as bindings[0], the root.
     */
    public FragmentTakeShotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (ConstraintLayout) bindings[20]
              , (View) bindings[16]
              , (PreviewView) bindings[8]
              , (CardView) bindings[6]
              , (ConstraintLayout) bindings[0]
              , (ImageView) bindings[12]
              , (ImageView) bindings[13]
              , (ImageView) bindings[24]
              , (ImageView) bindings[1]
              , (ImageView) bindings[29]
              , (ImageView) bindings[21]
              , (ImageView) bindings[9]
              , (SVGAImageView) bindings[10]
              , (ImageView) bindings[2]
              , (ImageView) bindings[3]
              , (LinearLayout) bindings[23]
              , (LinearLayout) bindings[28]
              , (UiKitLoadingView) bindings[31]
              , (ConstraintLayout) bindings[17]
              , (View) bindings[30]
              , (View) bindings[5]
              , (View) bindings[26]
              , (SurfaceView) bindings[7]
              , (UiKitBorderRoundBlurView) bindings[14]
              , (TextView) bindings[15]
              , (LinearLayout) bindings[11]
              , (CircleProgressBar) bindings[25]
              , (ImageView) bindings[27]
              , (TextView) bindings[19]
              , (TextView) bindings[22]
              , (TextView) bindings[4]
              , (TextView) bindings[18]
              );
        // rootLayout is the root view from slot 0; its tag is cleared before setRootTag attaches
        // this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the scheduled rebind runs on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the flag write is under the lock; requestRebind runs outside it and defers
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is due; it stays 1 from construction until executeBindings
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so there is nothing to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so resetting the flags to 0 is the whole rebind.
            this.dirtyFlags = 0;
        }
    }
}
