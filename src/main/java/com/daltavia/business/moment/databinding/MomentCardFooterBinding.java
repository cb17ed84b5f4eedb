/*
 * Binds the card footer layout to typed fields: a ConstraintLayout root plus the likeLayout,
 * commentLayout and shareLayout groups, two laud buttons and several text views. inflate creates
 * the tree without attaching it, optionally adds it to parent, and passes the root to bind. bind
 * resolves twelve children in a fixed order and reuses the root as innerLayout. The first missing
 * child ends binding with a NullPointerException naming its resource id, so a binding is either
 * complete or not produced.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.business.moment.view.MomentEmojiLaudButton;
import com.daltavia.business.moment.view.MomentNewLaudButton;

/**
 * Every field is final and set once by the constructor; rootView and innerLayout refer to the same
 * ConstraintLayout.
 */
public final class MomentCardFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final LinearLayout commentLayout;

    @NonNull
    public final ImageView commentIcon;

    @NonNull
    public final MomentNewLaudButton newLaudButton;

    @NonNull
    public final MomentEmojiLaudButton emojiLaudButton;

    /**
     * Not a separate child: bind supplies the root here, so constraint changes applied through
     * innerLayout act on the whole footer.
     */
    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView secondCountText;

    @NonNull
    public final TextView thirdCountText;

    /**
     * Takes the references as given and checks none of them; bind is what ensures each one was
     * found before this constructor runs.
     */
    public MomentCardFooterBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout likeLayout, @NonNull ImageView likeIcon,
        @NonNull TextView likeCountText, @NonNull LinearLayout commentLayout,
        @NonNull ImageView commentIcon, @NonNull MomentNewLaudButton newLaudButton,
        @NonNull MomentEmojiLaudButton emojiLaudButton, @NonNull ConstraintLayout innerLayout,
        @NonNull Space spacer, @NonNull LinearLayout shareLayout, @NonNull TextView countText,
        @NonNull TextView secondCountText, @NonNull TextView thirdCountText) {
        this.rootView = rootView;
        this.likeLayout = likeLayout;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.commentLayout = commentLayout;
        this.commentIcon = commentIcon;
        this.newLaudButton = newLaudButton;
        this.emojiLaudButton = emojiLaudButton;
        this.innerLayout = innerLayout;
        this.spacer = spacer;
        this.shareLayout = shareLayout;
        this.countText = countText;
        this.secondCountText = secondCountText;
        this.thirdCountText = thirdCountText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentCardFooterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With the attach flag passed as false, the inflater returns the footer root itself and
        // uses parent only for layout params; the later addView makes attachment explicit and
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.momentCardFooterLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on any root inflated elsewhere, provided its tree holds all twelve looked-up ids and
     * the root is a ConstraintLayout.
     */
    @NonNull
    public static MomentCardFooterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // id is reassigned before every lookup so that a break leaves it at the failing id; for
        // example, if shareLayout is missing, the eight views looked up before it are dropped and
        // the message names shareLayout's resource.
        missingId: {
            id = ResourceIds.likeLayout;
            LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = ResourceIds.likeIcon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) {
                break missingId;
            }

            id = ResourceIds.likeCountText;
            TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = ResourceIds.commentLayout;
            LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = ResourceIds.commentIcon;
            ImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
            if (commentIcon == null) {
                break missingId;
            }

            id = ResourceIds.newLaudButton;
            MomentNewLaudButton newLaudButton = ViewBindings.findChildViewById(rootView, id);
            if (newLaudButton == null) {
                break missingId;
            }

            id = ResourceIds.emojiLaudButton;
            MomentEmojiLaudButton emojiLaudButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiLaudButton == null) {
                break missingId;
            }

            // The root is cast and reused instead of searched for, so no id is set or checked
            // here; a root that is not a ConstraintLayout throws ClassCastException at this point.
            ConstraintLayout innerLayout = (ConstraintLayout) rootView;

            id = ResourceIds.spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = ResourceIds.shareLayout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = ResourceIds.secondCountText;
            TextView secondCountText = ViewBindings.findChildViewById(rootView, id);
            if (secondCountText == null) {
                break missingId;
            }

            id = ResourceIds.thirdCountText;
            TextView thirdCountText = ViewBindings.findChildViewById(rootView, id);
            if (thirdCountText == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded; the root cast here yields the same
            // view already held in innerLayout.
            return new MomentCardFooterBinding((ConstraintLayout) rootView, likeLayout, likeIcon,
                likeCountText, commentLayout, commentIcon, newLaudButton, emojiLaudButton,
                innerLayout, spacer, shareLayout, countText, secondCountText, thirdCountText);
        }
        // The id captured at the break is converted to its package:type/entry name for the
        // exception message, which tells which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
