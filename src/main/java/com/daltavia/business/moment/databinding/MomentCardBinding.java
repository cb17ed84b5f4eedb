/*
 * Binds a moment card layout to typed references, so callers can reach its children without
 * repeated lookups. inflate builds the view tree from LayoutIds.momentCardLayout and passes the
 * root to bind. bind resolves each child by its id from ResourceIds, then passes all of them and
 * the root to the constructor. The resulting object holds only final references, so a binding
 * reflects the tree it was built from and is not refreshed if children are later replaced. A
 * required child that cannot be found stops binding with a NullPointerException naming that id,
 * and a root that is not a FrameLayout fails at the cast in bind.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.daltavia.business.moment.view.CustomLinearLayout;
import com.daltavia.business.moment.view.MomentCardCommentView;
import com.daltavia.business.moment.view.MomentCardFooterView;
import com.daltavia.business.moment.view.MomentCardHeaderView;
import com.daltavia.business.moment.view.MomentDragImageViewLayout;
import com.daltavia.business.moment.view.MomentVideoView;
import com.daltavia.business.moment.view.NewMultiImageViewLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * One instance is held per inflated card; each field points at one view inside rootView's tree,
 * and contentFrame is rootView itself.
 */
public final class MomentCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CardView cardPrimary;

    @NonNull
    public final CardView cardSecondary;

    @NonNull
    public final MomentVideoView videoView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final MomentCardCommentView commentView;

    @NonNull
    public final MomentCardFooterView footerView;

    @NonNull
    public final MomentCardHeaderView headerView;

    @NonNull
    public final MomentDragImageViewLayout dragImageLayout;

    @NonNull
    public final NewMultiImageViewLayout multiImageLayout;

    @NonNull
    public final CustomLinearLayout customLayout;

    /**
     * Same object as rootView, because bind passes the cast root here rather than a looked-up
     * child; changes made through either reference affect one view.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final StateTextView firstStateText;

    @NonNull
    public final StateTextView secondStateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView extraText;

    @NonNull
    public final FlowLayout tagFlowLayout;

    public MomentCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardPrimary,
        @NonNull CardView cardSecondary, @NonNull MomentVideoView videoView,
        @NonNull ImageView imageView, @NonNull View dividerView, @NonNull LinearLayout topLayout,
        @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout,
        @NonNull LinearLayout footerLayout, @NonNull MomentCardCommentView commentView,
        @NonNull MomentCardFooterView footerView, @NonNull MomentCardHeaderView headerView,
        @NonNull MomentDragImageViewLayout dragImageLayout,
        @NonNull NewMultiImageViewLayout multiImageLayout, @NonNull CustomLinearLayout customLayout,
        @NonNull FrameLayout contentFrame, @NonNull View separatorView,
        @NonNull TextView titleText, @NonNull StateTextView firstStateText,
        @NonNull StateTextView secondStateText, @NonNull TextView timeText,
        @NonNull View bottomSeparator, @NonNull TextView contentText,
        @NonNull TextView extraText, @NonNull FlowLayout tagFlowLayout) {
        this.rootView = rootView;
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.videoView = videoView;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.commentView = commentView;
        this.footerView = footerView;
        this.headerView = headerView;
        this.dragImageLayout = dragImageLayout;
        this.multiImageLayout = multiImageLayout;
        this.customLayout = customLayout;
        this.contentFrame = contentFrame;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.firstStateText = firstStateText;
        this.secondStateText = secondStateText;
        this.timeText = timeText;
        this.bottomSeparator = bottomSeparator;
        this.contentText = contentText;
        this.extraText = extraText;
        this.tagFlowLayout = tagFlowLayout;
    }

    /**
     * Satisfies ViewBinding by returning the outermost FrameLayout, which is the view a caller
     * attaches to the hierarchy when attachToParent was false.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with the attach flag fixed at false makes the inflater return the layout's own
        // root rather than parent, so bind always receives the card root, while a non-null parent
        // still supplies the root's layout params.
        View root = inflater.inflate(LayoutIds.momentCardLayout, parent, false);
        if (attachToParent) {
            // Attached by hand after inflation; parent must be non-null whenever attachToParent is
            // true, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on a root inflated elsewhere, provided that tree contains every
     * id below and the root is a FrameLayout.
     */
    @NonNull
    public static MomentCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id being searched for; for example, if titleText is absent, id equals
        // ResourceIds.titleText at the break, and the views already found are discarded.
        missingId: {
            id = ResourceIds.cardPrimary;
            // findChildViewById searches the views beneath rootView and returns null when the id
            // is absent, which is the only failure these checks handle; a view found with an
            // unexpected class fails at the generic cast instead.
            CardView cardPrimary = ViewBindings.findChildViewById(rootView, id);
            if (cardPrimary == null) {
                break missingId;
            }

            id = ResourceIds.cardSecondary;
            CardView cardSecondary = ViewBindings.findChildViewById(rootView, id);
            if (cardSecondary == null) {
                break missingId;
            }

            id = ResourceIds.videoView;
            MomentVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = ResourceIds.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ResourceIds.middleLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = ResourceIds.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = ResourceIds.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = ResourceIds.commentView;
            MomentCardCommentView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }

            id = ResourceIds.footerView;
            MomentCardFooterView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = ResourceIds.headerView;
            MomentCardHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ResourceIds.dragImageLayout;
            MomentDragImageViewLayout dragImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragImageLayout == null) {
                break missingId;
            }

            id = ResourceIds.multiImageLayout;
            NewMultiImageViewLayout multiImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiImageLayout == null) {
                break missingId;
            }

            id = ResourceIds.customLayout;
            CustomLinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                break missingId;
            }

            // Not a lookup: the root itself is cast and reused as contentFrame, so id is not
            // reassigned here; a root that is not a FrameLayout throws ClassCastException at this
            // point.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = ResourceIds.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.firstStateText;
            StateTextView firstStateText = ViewBindings.findChildViewById(rootView, id);
            if (firstStateText == null) {
                break missingId;
            }

            id = ResourceIds.secondStateText;
            StateTextView secondStateText = ViewBindings.findChildViewById(rootView, id);
            if (secondStateText == null) {
                break missingId;
            }

            id = ResourceIds.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ResourceIds.bottomSeparator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            id = ResourceIds.contentText;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ResourceIds.extraText;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = ResourceIds.tagFlowLayout;
            FlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast again here, so the root
            // and contentFrame arguments are the same view.
            return new MomentCardBinding((FrameLayout) rootView, cardPrimary, cardSecondary,
                videoView, imageView, dividerView, topLayout, middleLayout, bottomLayout,
                footerLayout, commentView, footerView, headerView, dragImageLayout,
                multiImageLayout, customLayout, contentFrame, separatorView, titleText,
                firstStateText, secondStateText, timeText, bottomSeparator, contentText, extraText,
                tagFlowLayout);
        }
        // getResourceName turns the numeric id captured at the break into its package:type/entry
        // name, so the message identifies the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partially filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
