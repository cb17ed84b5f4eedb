/*
 * Declares the typed view references for a tourist variant of the moment preview layout and leaves
 * all binding behaviour to a subclass. The subclass passes the binding component, root view and
 * local field count straight to ViewDataBinding. It then passes one view per field in the
 * constructor's fixed order, and each is stored in the final field of the same name. No code here
 * reads the fields, checks them for null or touches the views, so after construction callers use
 * the fields directly.
 */
package com.daltavia.business.moment.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.nex3z.flowlayout.FlowLayout;
import com.daltavia.business.moment.tourist.view.input.TouristMomentCommentInputView;
import com.daltavia.business.moment.view.ImageIndicatorView;
import com.daltavia.business.moment.view.MomentCustomVideoView;
import com.daltavia.business.moment.view.MomentEmojiLaudButton;
import com.daltavia.business.moment.view.MomentLikeButton;
import com.daltavia.business.moment.view.MomentNewLaudButton;
import com.daltavia.business.moment.view.NewDoubleClickLayout;
import com.daltavia.business.moment.view.comment.MomentCommentView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconTextView;
import com.daltavia.core.uikit.view.UiKitLiveVideoSvgView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;
import com.daltavia.core.uikit.view.stateview.StateTextView;
import com.daltavia.feature.moment.common.view.MomentButton;
import com.daltavia.feature.moment.common.view.MomentEmptyControlVideoView;

/**
 * Abstract because the ViewDataBinding hooks such as executeBindings are not implemented here.
 * This class only holds the view references.
 */
public abstract class MomentFragmentPreviewTouristBinding extends ViewDataBinding {
    /**
     * Fields are final and assigned once in the constructor, so the references never change for
     * the life of the binding. The NonNull marks are not checked here, and a null argument would
     * be stored as is.
     */
    @NonNull
    public final ConstraintLayout firstConstraintLayout;
    @NonNull
    public final MomentLikeButton likeButton;
    @NonNull
    public final UiKitSVGAImageView firstSvgaImageView;
    @NonNull
    public final RelativeLayout firstRelativeLayout;
    @NonNull
    public final Space firstSpace;
    /**
     * Seven ImageView fields share one type, so they differ only by position. A subclass that
     * swaps two of them still compiles but points each field at the wrong view.
     */
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final ImageView thirdImageView;
    @NonNull
    public final ImageView fourthImageView;
    /**
     * A custom indicator view from the moment view package, stored with no setup here.
     */
    @NonNull
    public final ImageIndicatorView imageIndicatorView;
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final ImageView fifthImageView;
    @NonNull
    public final RelativeLayout secondRelativeLayout;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final ConstraintLayout secondConstraintLayout;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final MomentEmojiLaudButton emojiLaudButton;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final MomentNewLaudButton newLaudButton;
    @NonNull
    public final LinearLayout thirdLinearLayout;
    /**
     * One of five ConstraintLayout fields. The ordinal in each name follows its position among the
     * constructor arguments of that type.
     */
    @NonNull
    public final ConstraintLayout thirdConstraintLayout;
    @NonNull
    public final NewDoubleClickLayout doubleClickLayout;
    @NonNull
    public final MomentButton momentButton;
    @NonNull
    public final ImageView sixthImageView;
    @NonNull
    public final ImageView seventhImageView;
    @NonNull
    public final Space secondSpace;
    @NonNull
    public final UiKitLiveVideoSvgView liveVideoSvgView;
    @NonNull
    public final MomentCommentView commentView;
    @NonNull
    public final ConstraintLayout fourthConstraintLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final UiKitSVGAImageView secondSvgaImageView;
    @NonNull
    public final UiKitSVGAImageView thirdSvgaImageView;
    /**
     * The only field whose type comes from the tourist view package. The others come from the
     * shared moment and UI kit packages or from libraries.
     */
    @NonNull
    public final TouristMomentCommentInputView commentInputView;
    /**
     * One of six plain TextView fields, matched purely by argument order like the image views.
     */
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final UiKitEmojiconTextView emojiconTextView;
    @NonNull
    public final StateTextView firstStateTextView;
    @NonNull
    public final StateTextView secondStateTextView;
    /**
     * ExpandableTextView and, further down, FlowLayout come from external libraries. This class
     * only holds references to them.
     */
    @NonNull
    public final ExpandableTextView expandableTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final ConstraintLayout fifthConstraintLayout;
    @NonNull
    public final StateTextView thirdStateTextView;
    /**
     * Typed as plain View, so any view can be passed in. Callers get only View methods unless they
     * cast.
     */
    @NonNull
    public final View plainView;
    @NonNull
    public final MomentEmptyControlVideoView emptyControlVideoView;
    @NonNull
    public final MomentCustomVideoView customVideoView;

    /**
     * Arguments are assigned one to one, in the same order as the field declarations. Adding or
     * reordering a view means changing this signature and every subclass call together.
     */
    public MomentFragmentPreviewTouristBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout firstConstraintLayout, MomentLikeButton likeButton, UiKitSVGAImageView firstSvgaImageView, RelativeLayout firstRelativeLayout, Space firstSpace, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, ImageIndicatorView imageIndicatorView, FrameLayout firstFrameLayout, ImageView fifthImageView, RelativeLayout secondRelativeLayout, FrameLayout secondFrameLayout, ConstraintLayout secondConstraintLayout, LinearLayout firstLinearLayout, MomentEmojiLaudButton emojiLaudButton, LinearLayout secondLinearLayout, MomentNewLaudButton newLaudButton, LinearLayout thirdLinearLayout, ConstraintLayout thirdConstraintLayout, NewDoubleClickLayout doubleClickLayout, MomentButton momentButton, ImageView sixthImageView, ImageView seventhImageView, Space secondSpace, UiKitLiveVideoSvgView liveVideoSvgView, MomentCommentView commentView, ConstraintLayout fourthConstraintLayout, ScrollView scrollView, UiKitSVGAImageView secondSvgaImageView, UiKitSVGAImageView thirdSvgaImageView, TouristMomentCommentInputView commentInputView, TextView firstTextView, UiKitEmojiconTextView emojiconTextView, StateTextView firstStateTextView, StateTextView secondStateTextView, ExpandableTextView expandableTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, Guideline guideline, FlowLayout flowLayout, ConstraintLayout fifthConstraintLayout, StateTextView thirdStateTextView, View plainView, MomentEmptyControlVideoView emptyControlVideoView, MomentCustomVideoView customVideoView) {
        // Must run first, as Java requires. ViewDataBinding keeps the root and uses the local
        // field count to size its storage for observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstConstraintLayout = firstConstraintLayout;
        this.likeButton = likeButton;
        this.firstSvgaImageView = firstSvgaImageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.firstSpace = firstSpace;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.imageIndicatorView = imageIndicatorView;
        this.firstFrameLayout = firstFrameLayout;
        this.fifthImageView = fifthImageView;
        this.secondRelativeLayout = secondRelativeLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.secondConstraintLayout = secondConstraintLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.emojiLaudButton = emojiLaudButton;
        this.secondLinearLayout = secondLinearLayout;
        this.newLaudButton = newLaudButton;
        this.thirdLinearLayout = thirdLinearLayout;
        this.thirdConstraintLayout = thirdConstraintLayout;
        this.doubleClickLayout = doubleClickLayout;
        this.momentButton = momentButton;
        this.sixthImageView = sixthImageView;
        this.seventhImageView = seventhImageView;
        this.secondSpace = secondSpace;
        this.liveVideoSvgView = liveVideoSvgView;
        this.commentView = commentView;
        this.fourthConstraintLayout = fourthConstraintLayout;
        this.scrollView = scrollView;
        this.secondSvgaImageView = secondSvgaImageView;
        this.thirdSvgaImageView = thirdSvgaImageView;
        this.commentInputView = commentInputView;
        this.firstTextView = firstTextView;
        this.emojiconTextView = emojiconTextView;
        this.firstStateTextView = firstStateTextView;
        this.secondStateTextView = secondStateTextView;
        this.expandableTextView = expandableTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.guideline = guideline;
        this.flowLayout = flowLayout;
        this.fifthConstraintLayout = fifthConstraintLayout;
        this.thirdStateTextView = thirdStateTextView;
        this.plainView = plainView;
        this.emptyControlVideoView = emptyControlVideoView;
        this.customVideoView = customVideoView;
    }
}
