/*
 * Holds direct references to the child views of the member wallet "my wallet" layout so callers
 * can reach them without repeated lookups. Data moves from inflate to bind to the constructor.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and hands
 * the root to bind. bind looks up thirty-two children by id and passes them, with the root, to the
 * constructor. bind fails fast with an exception naming the first id it could not find, so a
 * binding it returns has every field set to a view.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

import app.resources5.ResourceIds;
import app.resources5.LayoutResourceIds;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class MemberWalletFragmentMyWalletBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout, rather than a child found
     * under it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final StateConstraintLayout stateConstraintLayout;

    @NonNull
    public final StateRelativeLayout stateRelativeLayout1;

    @NonNull
    public final StateRelativeLayout stateRelativeLayout2;

    @NonNull
    public final StateRelativeLayout stateRelativeLayout3;

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    public MemberWalletFragmentMyWalletBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull RelativeLayout relativeLayout1,
            @NonNull StateConstraintLayout stateConstraintLayout,
            @NonNull StateRelativeLayout stateRelativeLayout1,
            @NonNull StateRelativeLayout stateRelativeLayout2,
            @NonNull StateRelativeLayout stateRelativeLayout3, @NonNull CardView cardView1,
            @NonNull CardView cardView2, @NonNull RelativeLayout relativeLayout2,
            @NonNull View divider, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView6,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
            @NonNull ImageView imageView7, @NonNull TextView textView8, @NonNull TextView textView9,
            @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
            @NonNull TextView textView16) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.relativeLayout1 = relativeLayout1;
        this.stateConstraintLayout = stateConstraintLayout;
        this.stateRelativeLayout1 = stateRelativeLayout1;
        this.stateRelativeLayout2 = stateRelativeLayout2;
        this.stateRelativeLayout3 = stateRelativeLayout3;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.relativeLayout2 = relativeLayout2;
        this.divider = divider;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView6 = imageView6;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.imageView7 = imageView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
    }

    /**
     * Implements ViewBinding with the narrower ConstraintLayout return type, so callers get the
     * root without a cast; it is the view that inflate may have added to its parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a binding from an existing tree whose root is rootView, returning a complete binding
     * or throwing, never a partial one.
     */
    @NonNull
    public static MemberWalletFragmentMyWalletBinding bind(@NonNull View rootView) {
        // Assigned just before each lookup, so when a lookup fails it still holds the id of the
        // view that was missing when control reaches the throw below.
        int id;
        // Labeled block: each failed lookup breaks out of it, skipping the return and landing on
        // the exception after the block; the return inside runs only when all thirty-two lookups
        // succeed.
        missingId: {
            // The first child is found under ResourceIds.trackClickFromType rather than a
            // myWallet-prefixed id and is stored as imageView1.
            id = ResourceIds.trackClickFromType;
            // findChildViewById returns null when no view with this id exists under rootView;
            // because its generic result is assigned to ImageView, a view with the id but an
            // incompatible class fails with ClassCastException instead of taking the null path.
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            // Lookups run in constructor-parameter order and the first absent id ends the chain,
            // so later ids are never checked; if myWalletImageView2 and myWalletTextView5 were
            // both absent, the message would name only myWalletImageView2.
            id = ResourceIds.myWalletImageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletImageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletImageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletImageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletRelativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletStateConstraintLayout;
            StateConstraintLayout stateConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateConstraintLayout == null) {
                break missingId;
            }

            id = ResourceIds.myWalletStateRelativeLayout1;
            StateRelativeLayout stateRelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (stateRelativeLayout1 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletStateRelativeLayout2;
            StateRelativeLayout stateRelativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (stateRelativeLayout2 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletStateRelativeLayout3;
            StateRelativeLayout stateRelativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (stateRelativeLayout3 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletCardView1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletCardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletRelativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            // Requested as plain View, so any view class under this id is accepted.
            id = ResourceIds.myWalletDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // imageView6 and later imageView7 are looked up between text views, keeping this
            // sequence aligned with the constructor's parameter order rather than grouped by type.
            id = ResourceIds.myWalletImageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletImageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = ResourceIds.myWalletTextView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the cast throws ClassCastException
            // if the tree's root is not a ConstraintLayout, which is a separate failure from the
            // missing-id path.
            return new MemberWalletFragmentMyWalletBinding((ConstraintLayout) rootView, imageView1,
                    imageView2, imageView3, imageView4, imageView5, relativeLayout1,
                    stateConstraintLayout, stateRelativeLayout1, stateRelativeLayout2,
                    stateRelativeLayout3, cardView1, cardView2, relativeLayout2, divider, textView1,
                    textView2, textView3, textView4, imageView6, textView5, textView6, textView7,
                    imageView7, textView8, textView9, textView10, textView11, textView12, textView13,
                    textView14, textView15, textView16);
        }
        // getResourceName turns the numeric id into its full resource name of the form
        // package:type/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // For a missing myWalletTextView9 the message reads "Missing required view with ID: "
        // followed by the package, ":id/myWalletTextView9".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the memberWalletFragmentMyWallet layout and binds it; parent may be passed without
     * attaching, in which case it only informs inflation.
     */
    @NonNull
    public static MemberWalletFragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself, so it returns the
        // layout's own root rather than parent, which is what bind needs to cast to
        // ConstraintLayout.
        View root = inflater.inflate(LayoutResourceIds.memberWalletFragmentMyWallet, parent, false);
        // Attachment happens here instead, adding root as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception is thrown with root
        // already attached to parent.
        return bind(root);
    }
}
