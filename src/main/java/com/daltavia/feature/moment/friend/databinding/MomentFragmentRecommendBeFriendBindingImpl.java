/*
 * Builds the recommend and become-friend binding from an inflated root. mapBindings walks the tree
 * into a 15-slot array, using the static id table for most slots, and the second constructor casts
 * each slot into a superclass field, wrapping included layouts in their own bindings. Next it
 * looks up the remaining card views by id, tags the root and marks itself dirty. The layout
 * declares no variables, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a value under the object's lock.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources2.WidgetRes;

public class MomentFragmentRecommendBeFriendBindingImpl extends MomentFragmentRecommendBeFriendBinding   {

    /**
     * This is null, so no slot is filled through an include table; included layouts are found by
     * id like any other view and wrapped in the constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed here,
        // so mapBindings fills them from the layout's tags.
        sViewsWithIds.put(WidgetRes.second_select_layout, 2);
        sViewsWithIds.put(WidgetRes.first_select_layout, 3);
        sViewsWithIds.put(WidgetRes.become_friend_layout, 4);
        sViewsWithIds.put(WidgetRes.receive_recommend_layout, 5);
        sViewsWithIds.put(WidgetRes.first_text_view, 6);
        sViewsWithIds.put(WidgetRes.image_layout, 7);
        sViewsWithIds.put(WidgetRes.relative_layout, 8);
        sViewsWithIds.put(WidgetRes.view, 9);
        sViewsWithIds.put(WidgetRes.recommend_recycler_view, 10);
        sViewsWithIds.put(WidgetRes.iv, 11);
        sViewsWithIds.put(WidgetRes.iv900, 12);
        sViewsWithIds.put(WidgetRes.second_text_view, 13);
        sViewsWithIds.put(WidgetRes.wave_text_view, 14);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout mboundView2;

    public MomentFragmentRecommendBeFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot in the table (14, wave_text_view), so every mapped
        // view fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MomentFragmentRecommendBeFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 3
        // (first_select_layout) feeds firstSelectLayout and slot 2 feeds secondSelectLayout. A
        // null included slot is passed as null instead of calling bind.
        super(bindingComponent, root, 0
            , bindings[5] != null ? MomentLayoutReceiveRecommendBinding.bind((android.view.View) bindings[5]) : null
            , bindings[4] != null ? MomentLayoutBecomeFriendBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , bindings[3] != null ? MomentItemRecommendFriendSelectBinding.bind((android.view.View) bindings[3]) : null
            , bindings[2] != null ? MomentItemRecommendFriendSelectBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[9]
            , (com.cydanix.view.WaveTextView) bindings[14]
            );
        // Clears the tags left on the two tagged views once they have been mapped to slots 1 and
        // 0.
        this.constraintLayout.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[0];
        this.mboundView2.setTag(null);
        // These seven views are not in the slot table. requireView finds each one under root and
        // throws with its id name if it is absent, so construction stops instead of leaving a
        // field unset.
        this.btnLike = requireView(root, com.fennevik.R.id.be_friend_btn_like);
        this.btnDislike = requireView(root, com.fennevik.R.id.be_friend_btn_dislike);
        this.btnSelectAfter = requireView(root, com.fennevik.R.id.be_friend_btn_select_after);
        this.animateArea4 = requireView(root, com.fennevik.R.id.be_friend_animate_area_4);
        this.tvArea4Title = requireView(root, com.fennevik.R.id.be_friend_tv_area_4_title);
        this.rvBgView = requireView(root, com.fennevik.R.id.be_friend_rv_bg_view);
        this.rvRl = requireView(root, com.fennevik.R.id.be_friend_rv_rl);
        // Stores this binding as the root's tag after every field is assigned, so code that reads
        // the binding back from the view finds it complete.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; since there are no variables, that rebind
        // only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is overwritten rather than OR-ed, because 0x1 is the only bit used;
                // requestRebind is called outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a change never marks
        // the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables or expressions, executing the bindings only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    /** The view under root with this id; a missing one throws. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View root, int id) {
        // View.findViewById also matches root itself. The unchecked cast to T throws
        // ClassCastException at the caller's assignment if the view found is of another type.
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
