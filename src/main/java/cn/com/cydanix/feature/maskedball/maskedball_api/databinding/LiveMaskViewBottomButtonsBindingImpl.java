/*
 * Concrete binding for the bottom-buttons layout. A static table assigns nineteen view ids to
 * slots 1 to 19, and mapBindings fills a twenty-slot array from the inflated tree, with the
 * ConstraintLayout root in slot 0. The second constructor casts each slot and passes them in the
 * parent's alphabetical parameter order, then tags the root and marks the binding dirty. The
 * layout has no variables or observed fields, so executeBindings only clears the dirty flag.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

public class LiveMaskViewBottomButtonsBindingImpl extends LiveMaskViewBottomButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here drive the casts below. For example, live_mask_bottom_mic_bt is slot 13
        // and imageMicState is slot 14; the constructor passes bindings[14] second, as
        // imageMicState, and bindings[13] thirteenth, as liveMaskBottomMicBt.
        sViewsWithIds.put(R.id.live_mask_bottom_input_rl, 1);
        sViewsWithIds.put(R.id.live_mask_bottom_edit_bt, 2);
        sViewsWithIds.put(R.id.live_mask_bottom_emoji_bt, 3);
        sViewsWithIds.put(R.id.live_mask_bottom_more_bt, 4);
        sViewsWithIds.put(R.id.live_mask_bottom_more_iv, 5);
        sViewsWithIds.put(R.id.live_mask_bottom_red_dot, 6);
        sViewsWithIds.put(R.id.liveMaskSpecialAudio, 7);
        sViewsWithIds.put(R.id.LiveMaskBottomSpecialAudioIv, 8);
        sViewsWithIds.put(R.id.live_mask_bottom_rose_bt, 9);
        sViewsWithIds.put(R.id.live_mask_bottom_rose_iv, 10);
        sViewsWithIds.put(R.id.live_mask_bottom_gift_bt, 11);
        sViewsWithIds.put(R.id.live_mask_bottom_gift_iv, 12);
        sViewsWithIds.put(R.id.live_mask_bottom_mic_bt, 13);
        sViewsWithIds.put(R.id.imageMicState, 14);
        sViewsWithIds.put(R.id.live_mask_bottom_apply_ll, 15);
        sViewsWithIds.put(R.id.live_mask_bottom_apply_icon, 16);
        sViewsWithIds.put(R.id.live_mask_bottom_apply_tv, 17);
        sViewsWithIds.put(R.id.live_mask_bottom_apply_blank, 18);
        sViewsWithIds.put(R.id.live_mask_bottom_apply_count, 19);
    }

    /**
     * -1 at creation, 1 after invalidateAll, 0 after executeBindings; any nonzero value counts as
     * pending.
     */
    public long mDirtyFlags = -1L;

    public LiveMaskViewBottomButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public LiveMaskViewBottomButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing here is observed. The first argument is slot 8, the
        // special-audio image, because its parameter name sorts first.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[14]
            , (View) bindings[18]
            , (TextView) bindings[19]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[11]
            , (ImageView) bindings[12]
            , (RelativeLayout) bindings[1]
            , (FrameLayout) bindings[13]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[10]
            , (FrameLayout) bindings[7]
            );
        // The root ConstraintLayout is kept only in this subclass; the parent receives no field
        // for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's plain tag, then records this binding on the root view.
        setRootTag(root);
        // Called last so that every view field is already assigned when a rebind is requested.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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
        // Sets the flag before requesting the rebind, so the scheduled pass sees pending work.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables: every id is accepted and the value dropped.
    return true;
  }
}
