/*
 * Binds the views of the layout ResourceIds2.dialogGmSettlement: a ConstraintLayout root plus an
 * image, a list, an EffectView and three text views. inflate builds the tree detached, optionally
 * adds it to the parent, then calls bind. bind finds each child by its DranoLorApiConstants id in
 * turn and throws NullPointerException naming the first one missing. The root is stored twice, as
 * rootView and as container, and each child is also reachable through a screen-facing alias that
 * points at the same object.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.effect.EffectView;

public final class DialogGmSettlementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EffectView effectView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView badgeImage;
    public final RecyclerView playerList;
    public final TextView scoreText;
    public final TextView rankText;
    public final TextView nameText;
    public final EffectView svgaReward;

    /**
     * bind passes the same ConstraintLayout for both rootView and container, so the two fields are
     * one view. The aliases then map badgeImage to imageView and playerList to recyclerView.
     * scoreText, rankText and nameText map to the first, second and third text views, and
     * svgaReward maps to effectView.
     */
    public DialogGmSettlementBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull EffectView effectView, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.effectView = effectView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.badgeImage = this.imageView;
        this.playerList = this.recyclerView;
        this.scoreText = this.firstTextView;
        this.rankText = this.secondTextView;
        this.nameText = this.thirdTextView;
        this.svgaReward = this.effectView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * A root that is not a ConstraintLayout fails at once with ClassCastException from the cast
     * below, before any child is searched. This differs from a failed lookup, which throws
     * NullPointerException.
     */
    @NonNull
    public static DialogGmSettlementBinding bind(@NonNull View view) {
        // The root view also serves as the container.
        ConstraintLayout container = (ConstraintLayout) view;
        // id is reassigned before each lookup so that, when one returns null, the message below
        // names that view. For example, a missing EffectView leaves id at gmSettlementEffectView.
        int id = DranoLorApiConstants.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = DranoLorApiConstants.gmSettlementRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = DranoLorApiConstants.gmSettlementEffectView;
                EffectView effectView = (EffectView) ViewBindings.findChildViewById(view, id);
                if (effectView != null) {
                    id = DranoLorApiConstants.gmSettlementFirstTextView;
                    TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (firstTextView != null) {
                        id = DranoLorApiConstants.gmSettlementSecondTextView;
                        TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (secondTextView != null) {
                            id = DranoLorApiConstants.gmSettlementThirdTextView;
                            TextView thirdTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (thirdTextView != null) {
                                // container is passed for both the root and the container
                                // parameters.
                                return new DialogGmSettlementBinding(container, container, imageView, recyclerView, effectView, firstTextView, secondTextView, thirdTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogGmSettlementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards, so parent must be non-null when
        // attachToParent is true.
        View inflate = inflater.inflate(ResourceIds2.dialogGmSettlement, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
