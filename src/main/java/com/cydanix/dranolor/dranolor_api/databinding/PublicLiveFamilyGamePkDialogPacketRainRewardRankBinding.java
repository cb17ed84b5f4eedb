/*
 * Binds the packet-rain reward ranking dialog layout: an icon, reward and rank sections, a loading
 * view, a list, and title, countdown, rank and score texts. inflate builds the layout from
 * ResourceIds2.public_live_family_game_pk_dialog_packet_rain_reward_rank without attaching it,
 * optionally adds it to the container, then calls bind. bind casts the root, looks up nine
 * children by ids from DranoLorApiConstants in a fixed order, and throws a NullPointerException at
 * the first one missing.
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
import com.daltavia.core.uikit.view.UiKitLoadingView;

public final class PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding implements ViewBinding {
    /**
     * Holds the same ConstraintLayout as root, because bind passes the cast root for both
     * parameters.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    /**
     * Bound to the child with id iv_icon, the same id PublicLiveDialogTopicDetailBinding uses for
     * its image. Each lookup searches only its own root, so the two bindings do not clash.
     */
    @NonNull
    public final ImageView rankIcon;
    /**
     * rewardLayout comes from cl_reward and rankLayout from cl_rank. The constructor takes them in
     * that order, after rankIcon.
     */
    @NonNull
    public final ConstraintLayout rewardLayout;
    @NonNull
    public final ConstraintLayout rankLayout;
    @NonNull
    public final UiKitLoadingView loadingView;
    /**
     * The list is bound from rv_reward_rank. This binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView rankText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameters follow the lookup order in bind, with the root passed twice at the front.
     * Swapping two arguments of the same type, such as two of the four TextViews, would still
     * compile but would bind the wrong views.
     */
    public PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.rankIcon = imageView;
        this.rewardLayout = constraintLayout3;
        this.rankLayout = constraintLayout4;
        this.loadingView = uiKitLoadingView;
        this.recyclerView = recyclerView;
        this.titleText = textView;
        this.countdownText = textView2;
        this.rankText = textView3;
        this.scoreText = textView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflated with attachToRoot false so that bind receives the layout root. Passing true for
        // attachToParent with a null container throws from addView.
        View root = inflater.inflate(ResourceIds2.public_live_family_game_pk_dialog_packet_rain_reward_rank, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding bind(@NonNull View rootView) {
        // The cast comes first, before any child lookup, so a wrong root type is reported as a
        // ClassCastException rather than as a missing view.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Each nested check reassigns id2 before its lookup, so id2 always names the view being
        // searched. All nine lookups must succeed to reach the constructor.
        int id2 = DranoLorApiConstants.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imageView != null) {
            id2 = DranoLorApiConstants.cl_reward;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id2);
            if (constraintLayout2 != null) {
                id2 = DranoLorApiConstants.cl_rank;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id2);
                if (constraintLayout3 != null) {
                    id2 = DranoLorApiConstants.loading_view;
                    UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) ViewBindings.findChildViewById(rootView, id2);
                    if (uiKitLoadingView != null) {
                        id2 = DranoLorApiConstants.rv_reward_rank;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id2);
                        if (recyclerView != null) {
                            id2 = DranoLorApiConstants.tv_rank_title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                            if (textView != null) {
                                // For example, if everything through tv_rank_title resolves but
                                // tv_countdown is null, control skips the remaining lookups and
                                // the exception reports tv_countdown.
                                id2 = DranoLorApiConstants.tv_countdown;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                if (textView2 != null) {
                                    id2 = DranoLorApiConstants.tv_rank;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                    if (textView3 != null) {
                                        id2 = DranoLorApiConstants.tv_score;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id2);
                                        if (textView4 != null) {
                                            return new PublicLiveFamilyGamePkDialogPacketRainRewardRankBinding(constraintLayout, constraintLayout, imageView, constraintLayout2, constraintLayout3, uiKitLoadingView, recyclerView, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only on a null lookup. The message is built from the resource name
        // of the last id2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }
}
