/*
 * Gives typed access to a ConstraintLayout root and 21 of its descendants, each found by id. Only
 * bind is provided, so the caller passes a view tree built elsewhere. bind looks the ids up one by
 * one in a fixed order and stops at the first one absent, throwing with that id's resource name;
 * later ids are not checked. rlCpGesture is not a lookup but the root cast again, so it and
 * rootView are the same object.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Bindings for the {@code conversation_header_cp_view} layout.
 */
public final class ConversationHeaderCpViewBinding implements ViewBinding {
    /**
     * Same object as rlCpGesture; both come from casting the view passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * StateTextView comes from the shared uikit package; bind casts the found view to it without a
     * check, so a plain TextView with this id throws ClassCastException.
     */
    @NonNull
    public final StateTextView ivCpLabelLike;

    @NonNull
    public final StateTextView ivCpLabelNewadd;

    @NonNull
    public final TextView ivFacesNumbersLike;

    @NonNull
    public final TextView ivFacesNumbersRecharge;

    @NonNull
    public final TextView ivFacesNumbersUnvisited;

    @NonNull
    public final TextView ivFacesNumbersUseful;

    @NonNull
    public final TextView ivFacesOneword;

    @NonNull
    public final TextView ivFacesOpen;

    @NonNull
    public final StateTextView ivHeartTips;

    @NonNull
    public final TextView ivHeartWord;

    /**
     * Not looked up by id; bind assigns the root view here, so it never triggers the missing-id
     * path.
     */
    @NonNull
    public final ConstraintLayout rlCpGesture;

    @NonNull
    public final ImageView sexImg;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final ImageView tvAnswer;

    @NonNull
    public final ImageView tvCouple;

    @NonNull
    public final ImageView tvCp;

    @NonNull
    public final ImageView tvGesture;

    @NonNull
    public final ImageView tvGesture1;

    @NonNull
    public final ImageView tvGesture2;

    @NonNull
    public final ImageView tvGesture3;

    @NonNull
    public final ImageView tvGestureSymbol;

    /**
     * Parameters follow bind's lookup order, not the alphabetical field order above; many adjacent
     * parameters share a type, so swapped arguments still compile and bind the wrong views.
     */
    public ConversationHeaderCpViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout topLayout, @NonNull ImageView tvAnswer,
            @NonNull ImageView tvCouple, @NonNull ImageView tvCp, @NonNull ImageView tvGesture,
            @NonNull ImageView tvGesture1, @NonNull ImageView tvGesture2,
            @NonNull ImageView tvGesture3, @NonNull ImageView tvGestureSymbol,
            @NonNull ConstraintLayout rlCpGesture, @NonNull LinearLayout bottomBar,
            @NonNull StateTextView ivCpLabelLike, @NonNull StateTextView ivCpLabelNewadd,
            @NonNull TextView ivFacesNumbersLike, @NonNull TextView ivFacesNumbersRecharge,
            @NonNull TextView ivFacesNumbersUnvisited, @NonNull TextView ivFacesNumbersUseful,
            @NonNull TextView ivFacesOneword, @NonNull TextView ivFacesOpen,
            @NonNull StateTextView ivHeartTips, @NonNull TextView ivHeartWord,
            @NonNull ImageView sexImg) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.ivCpLabelLike = ivCpLabelLike;
        this.ivCpLabelNewadd = ivCpLabelNewadd;
        this.ivFacesNumbersLike = ivFacesNumbersLike;
        this.ivFacesNumbersRecharge = ivFacesNumbersRecharge;
        this.ivFacesNumbersUnvisited = ivFacesNumbersUnvisited;
        this.ivFacesNumbersUseful = ivFacesNumbersUseful;
        this.ivFacesOneword = ivFacesOneword;
        this.ivFacesOpen = ivFacesOpen;
        this.ivHeartTips = ivHeartTips;
        this.ivHeartWord = ivHeartWord;
        this.rlCpGesture = rlCpGesture;
        this.sexImg = sexImg;
        this.topLayout = topLayout;
        this.tvAnswer = tvAnswer;
        this.tvCouple = tvCouple;
        this.tvCp = tvCp;
        this.tvGesture = tvGesture;
        this.tvGesture1 = tvGesture1;
        this.tvGesture2 = tvGesture2;
        this.tvGesture3 = tvGesture3;
        this.tvGestureSymbol = tvGestureSymbol;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method exists here, so the view must already hold the full tree; the call throws
     * NullPointerException for the first missing id and ClassCastException for a view of the wrong
     * class.
     */
    @NonNull
    public static ConversationHeaderCpViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that after a break it still holds the id that
        // failed, e.g. ResourceIds.tv_cp when tv_answer and tv_couple were found but tv_cp was
        // not.
        int id;
        missingId: {
            id = ResourceIds.top_layout;
            // findChildViewById searches the root's descendants, not the root itself, so the
            // root's own id never matches here.
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = ResourceIds.tv_answer;
            ImageView tvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = ResourceIds.tv_couple;
            ImageView tvCouple = ViewBindings.findChildViewById(rootView, id);
            if (tvCouple == null) {
                break missingId;
            }

            id = ResourceIds.tv_cp;
            ImageView tvCp = ViewBindings.findChildViewById(rootView, id);
            if (tvCp == null) {
                break missingId;
            }

            id = ResourceIds.tv_gesture;
            ImageView tvGesture = ViewBindings.findChildViewById(rootView, id);
            if (tvGesture == null) {
                break missingId;
            }

            // The three numbered gesture views use distinct ids; each needs its own entry in the
            // layout, or bind stops here.
            id = ResourceIds.tv_gesture1;
            ImageView tvGesture1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGesture1 == null) {
                break missingId;
            }

            id = ResourceIds.tv_gesture2;
            ImageView tvGesture2 = ViewBindings.findChildViewById(rootView, id);
            if (tvGesture2 == null) {
                break missingId;
            }

            id = ResourceIds.tv_gesture3;
            ImageView tvGesture3 = ViewBindings.findChildViewById(rootView, id);
            if (tvGesture3 == null) {
                break missingId;
            }

            id = ResourceIds.tv_gesture_symbol;
            ImageView tvGestureSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvGestureSymbol == null) {
                break missingId;
            }

            // The root cast sits between lookups but does not change id, so if it fails the
            // exception is a ClassCastException, not the missing-id message.
            ConstraintLayout rlCpGesture = (ConstraintLayout) rootView;
            id = ResourceIds.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = ResourceIds.iv_cp_label_like;
            StateTextView ivCpLabelLike = ViewBindings.findChildViewById(rootView, id);
            if (ivCpLabelLike == null) {
                break missingId;
            }

            id = ResourceIds.iv_cp_label_newadd;
            StateTextView ivCpLabelNewadd = ViewBindings.findChildViewById(rootView, id);
            if (ivCpLabelNewadd == null) {
                break missingId;
            }

            // The four ivFacesNumbers TextViews are checked in the order like, recharge,
            // unvisited, useful; a layout missing several of them reports only the first in this
            // order.
            id = ResourceIds.iv_faces_numbers_like;
            TextView ivFacesNumbersLike = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesNumbersLike == null) {
                break missingId;
            }

            id = ResourceIds.iv_faces_numbers_recharge;
            TextView ivFacesNumbersRecharge = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesNumbersRecharge == null) {
                break missingId;
            }

            id = ResourceIds.iv_faces_numbers_unvisited;
            TextView ivFacesNumbersUnvisited = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesNumbersUnvisited == null) {
                break missingId;
            }

            id = ResourceIds.iv_faces_numbers_useful;
            TextView ivFacesNumbersUseful = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesNumbersUseful == null) {
                break missingId;
            }

            id = ResourceIds.iv_faces_oneword;
            TextView ivFacesOneword = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesOneword == null) {
                break missingId;
            }

            id = ResourceIds.iv_faces_open;
            TextView ivFacesOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivFacesOpen == null) {
                break missingId;
            }

            // ivHeartTips is a StateTextView while ivHeartWord is a plain TextView; swapping their
            // classes in the layout passes the id check but fails the cast.
            id = ResourceIds.iv_heart_tips;
            StateTextView ivHeartTips = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartTips == null) {
                break missingId;
            }

            id = ResourceIds.iv_heart_word;
            TextView ivHeartWord = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartWord == null) {
                break missingId;
            }

            // sexImg is the last lookup, so reaching the return means all 21 ids were found.
            id = ResourceIds.sex_img;
            ImageView sexImg = ViewBindings.findChildViewById(rootView, id);
            if (sexImg == null) {
                break missingId;
            }

            // rootView is cast again for the first parameter; rlCpGesture holds the same
            // reference, cast earlier.
            return new ConversationHeaderCpViewBinding((ConstraintLayout) rootView, topLayout,
                    tvAnswer, tvCouple, tvCp, tvGesture, tvGesture1, tvGesture2, tvGesture3,
                    tvGestureSymbol, rlCpGesture, bottomBar, ivCpLabelLike, ivCpLabelNewadd,
                    ivFacesNumbersLike, ivFacesNumbersRecharge, ivFacesNumbersUnvisited,
                    ivFacesNumbersUseful, ivFacesOneword, ivFacesOpen, ivHeartTips, ivHeartWord,
                    sexImg);
        }
        // Reached only through a break; getResourceName turns the failed id into its full resource
        // name for the message, and an id with no resource would throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
