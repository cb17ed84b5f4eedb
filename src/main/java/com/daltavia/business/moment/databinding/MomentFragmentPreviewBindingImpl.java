/*
 * Binds the moment preview layout's view tree to typed references and carries no data variables.
 * The constructor first asks mapBindings to gather 57 views into an array. sViewsWithIds places
 * each id-bearing view at a fixed slot, and the root goes in slot 0. The slots, cast to their view
 * types, are then handed to the superclass constructor. Rebinding state lives in mDirtyFlags:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it because no expressions are bound. Every read and write of the flag takes the
 * binding's own lock.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.ResourceIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.daltavia.business.moment.view.ImageIndicatorView;
import com.daltavia.business.moment.view.MomentCustomVideoView;
import com.daltavia.business.moment.view.MomentDragImageViewLayout;
import com.daltavia.business.moment.view.MomentEmojiLaudButton;
import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.business.moment.view.MomentNewLaudButton;
import com.daltavia.business.moment.view.NewDoubleClickLayout;
import com.daltavia.business.moment.view.comment.MomentCommentView;
import com.daltavia.business.moment.view.input.MomentCommentInputView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.UiKitWaveView;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.common.view.MomentButton;
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView;

/**
 * Concrete binding for one layout: it locates the views and passes them up, and implements the
 * ViewDataBinding hooks with no expression logic.
 */
public class MomentFragmentPreviewBindingImpl extends com.daltavia.business.moment.databinding.MomentFragmentPreviewBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * handling to do.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 1 to 56 are used here and slot 0 is
     * left for the root, which is why the array size passed to mapBindings is 57.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets its own slot. The slot number, not the order of these puts, decides which
        // constructor argument the view becomes.
        sViewsWithIds = new SparseIntArray();
        // Example: custom_video_view is put at slot 3, and the constructor casts bindings[3] to
        // MomentCustomVideoView as the last superclass argument.
        sViewsWithIds.put(ResourceIds.bottom_comment_icon_iv, 1);
        sViewsWithIds.put(ResourceIds.new_double_click_layout, 2);
        sViewsWithIds.put(ResourceIds.custom_video_view, 3);
        sViewsWithIds.put(ResourceIds.moment_empty_video_view, 4);
        sViewsWithIds.put(ResourceIds.bui_moment_image_indicator, 5);
        sViewsWithIds.put(ResourceIds.bui_moment_im_avatar, 6);
        sViewsWithIds.put(ResourceIds.image_vip_label, 7);
        sViewsWithIds.put(ResourceIds.live_video_svg_view, 8);
        sViewsWithIds.put(ResourceIds.moment_fragment_video_layout, 9);
        sViewsWithIds.put(ResourceIds.image_container, 10);
        sViewsWithIds.put(ResourceIds.moment_slide_layout, 11);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_bottom_ll, 12);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_comment_ll, 13);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_comment_iv, 14);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_like_iv, 15);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_like_frame, 16);
        sViewsWithIds.put(ResourceIds.moment_fragment_item_like_ll, 17);
        sViewsWithIds.put(ResourceIds.moment_image_container, 18);
        sViewsWithIds.put(ResourceIds.moment_image_view, 19);
        sViewsWithIds.put(ResourceIds.moment_img_view, 20);
        sViewsWithIds.put(ResourceIds.moment_iv_audio2, 21);
        sViewsWithIds.put(ResourceIds.moment_member_private, 22);
        sViewsWithIds.put(ResourceIds.moment_moment_time_tv, 23);
        sViewsWithIds.put(ResourceIds.moment_nearby_tv, 24);
        sViewsWithIds.put(ResourceIds.moment_nearby_img, 25);
        sViewsWithIds.put(ResourceIds.preview_contain, 26);
        sViewsWithIds.put(ResourceIds.preview_img, 27);
        sViewsWithIds.put(ResourceIds.recycler_view, 28);
        sViewsWithIds.put(ResourceIds.rtc_video_text_layout, 29);
        sViewsWithIds.put(ResourceIds.rtc_video_tv, 30);
        sViewsWithIds.put(ResourceIds.viewStartLine, 31);
        sViewsWithIds.put(ResourceIds.moment_edit_right_constraintLayout, 32);
        sViewsWithIds.put(ResourceIds.real_identity_iv, 33);
        sViewsWithIds.put(ResourceIds.real_identity_info, 34);
        sViewsWithIds.put(ResourceIds.real_identity_tv, 35);
        sViewsWithIds.put(ResourceIds.bui_moment_im_follow_stv, 36);
        sViewsWithIds.put(ResourceIds.bui_moment_im_like_stv, 37);
        sViewsWithIds.put(ResourceIds.moment_content_tv, 38);
        sViewsWithIds.put(ResourceIds.flowLayout2, 39);
        sViewsWithIds.put(ResourceIds.nick_name_hide, 40);
        sViewsWithIds.put(ResourceIds.webViewContain, 41);
        sViewsWithIds.put(ResourceIds.accompany_mark_layout, 42);
        sViewsWithIds.put(ResourceIds.real_video_mark_layout, 43);
        sViewsWithIds.put(ResourceIds.avatar_layout, 44);
        sViewsWithIds.put(ResourceIds.anonymity_iv, 45);
        sViewsWithIds.put(ResourceIds.rose_iv, 46);
        sViewsWithIds.put(ResourceIds.real_marry_mark_layout, 47);
        sViewsWithIds.put(ResourceIds.real_online_mark_layout, 48);
        sViewsWithIds.put(ResourceIds.company_mark_layout, 49);
        sViewsWithIds.put(ResourceIds.real_enterprise_mark_iv, 50);
        sViewsWithIds.put(ResourceIds.school_mark_layout, 51);
        sViewsWithIds.put(ResourceIds.real_school_mark_iv, 52);
        sViewsWithIds.put(ResourceIds.topic_arrow, 53);
        sViewsWithIds.put(ResourceIds.voice_chat_room_mark_layout, 54);
        sViewsWithIds.put(ResourceIds.audience_layout, 55);
        sViewsWithIds.put(ResourceIds.audience_iv, 56);
    }
    /**
     * The root view from slot 0, kept in this class rather than passed to the superclass with the
     * other views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Entry point used with an inflated root: it collects the views first, then delegates to the
     * array constructor.
     */
    public MomentFragmentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 57 must be at least one more than the highest slot in sViewsWithIds, which is 56. A
        // smaller array would make the lookup fail with an index out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the superclass expects at that argument position. If the view
     * found at a slot is of another type, construction fails with a ClassCastException.
     */
    public MomentFragmentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (UiKitWaveView) bindings[18]
            , (ConstraintLayout) bindings[44]
            , (MomentLikeButton) bindings[26]
            , (MomentCommentInputView) bindings[54]
            , (CardView) bindings[8]
            , (UiKitSVGAImageView) bindings[55]
            , (RelativeLayout) bindings[29]
            , (FrameLayout) bindings[21]
            , (Space) bindings[31]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[23]
            , (ImageView) bindings[50]
            , (ImageView) bindings[5]
            , (ImageIndicatorView) bindings[7]
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[28]
            , (RelativeLayout) bindings[16]
            , (FrameLayout) bindings[41]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[49]
            , (MomentEmojiLaudButton) bindings[47]
            , (LinearLayout) bindings[42]
            , (MomentNewLaudButton) bindings[46]
            , (LinearLayout) bindings[45]
            , (ConstraintLayout) bindings[15]
            , (MomentDragImageViewLayout) bindings[9]
            , (NewDoubleClickLayout) bindings[1]
            , (MomentButton) bindings[37]
            , (ImageView) bindings[6]
            , (ImageView) bindings[27]
            , (Space) bindings[40]
            , (UiKitLiveVideoSvgView) bindings[17]
            , (MomentCommentView) bindings[53]
            , (ConstraintLayout) bindings[13]
            , (ScrollView) bindings[32]
            , (UiKitSVGAImageView) bindings[22]
            , (UiKitSVGAImageView) bindings[52]
            , (UiKitSVGAImageView) bindings[56]
            , (TextView) bindings[43]
            , (UiKitEmojiconTextView) bindings[10]
            , (StateTextView) bindings[36]
            , (StateTextView) bindings[35]
            , (ExpandableTextView) bindings[33]
            , (TextView) bindings[24]
            , (TextView) bindings[48]
            , (TextView) bindings[51]
            , (TextView) bindings[25]
            , (TextView) bindings[30]
            , (Guideline) bindings[39]
            , (FlowLayout) bindings[34]
            , (ConstraintLayout) bindings[2]
            , (StateTextView) bindings[12]
            , (View) bindings[38]
            , (MomentEmptyControlVideoView) bindings[4]
            , (MomentCustomVideoView) bindings[3]
            );
        // Slot 0 holds the root of the layout, cast to ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that marked this view for the binding lookup, leaving the tag free for
        // other use.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first, empty binding pass. Until that pass runs,
        // hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is ever set because the layout has no variables to track. Any
                // nonzero value means a rebind is due, and the initial all-ones value also counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. ViewDataBinding schedules a pending-bindings pass, which ends
        // in executeBindings below and clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers both the field's initial value and the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and ignores the value. Callers that set a variable on this binding
     * see success, though nothing is stored or rebound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared in this layout.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change ever calls for a
        // rebind.
        return false;
    }

    /**
     * Binds nothing: the only work is resetting the flag so that hasPendingBindings returns false
     * afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
