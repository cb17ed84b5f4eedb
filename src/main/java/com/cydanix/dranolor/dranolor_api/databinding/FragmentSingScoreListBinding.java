/*
 * Holds typed references to the views of the fragment_sing_score_list layout, so callers read
 * fields instead of calling findViewById. inflate builds the layout under an optional parent and
 * hands its root to bind. bind looks up 32 child IDs in a fixed order and stops at the first one
 * that is missing, throwing a NullPointerException that names that ID. Only when every lookup
 * succeeds does bind call the constructor, which keeps 24 of the views in final fields plus the
 * loadingView alias. The fields never change after construction, and getRoot returns the
 * FrameLayout that bind received.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;
import com.daltavia.core.uikit.view.UiKitLoadingView;

/**
 * The class and every field are final, so one instance is fixed to the views bind saw; a fresh
 * inflate needs a fresh binding.
 */
public final class FragmentSingScoreListBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to FrameLayout there; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Result of the first lookup in bind; if fl_sing_first_top is absent, the exception names it
     * and no other ID is searched.
     */
    @NonNull
    public final FrameLayout flSingFirstTop;

    /**
     * Second lookup; the three fl_*_top fields are checked first, second, third, before any
     * ImageView.
     */
    @NonNull
    public final FrameLayout flSingSecondTop;

    /**
     * Third lookup, so a layout missing both this and an image view reports fl_sing_third_top.
     */
    @NonNull
    public final FrameLayout flSingThirdTop;

    /**
     * Fourth lookup; after it and the follow icon, bind also requires iv_sing_first_tag_top, which
     * gets no field.
     */
    @NonNull
    public final ImageView ivSingFirstAvatarTop;

    /**
     * Fifth lookup; each slot's ImageViews are checked as avatar, follow, tag before the next slot
     * starts.
     */
    @NonNull
    public final ImageView ivSingFirstBottomFollow;

    /**
     * Seventh lookup; the sixth, the first slot's tag image, sits between this and the first
     * follow icon.
     */
    @NonNull
    public final ImageView ivSingSecondAvatarTop;

    /**
     * Eighth lookup, followed by iv_sing_second_tag_top, which bind requires but the constructor
     * does not keep.
     */
    @NonNull
    public final ImageView ivSingSecondBottomFollow;

    /**
     * Tenth lookup, opening the third slot's avatar, follow, tag sequence.
     */
    @NonNull
    public final ImageView ivSingThirdAvatarTop;

    /**
     * Eleventh lookup; the twelfth, iv_sing_third_tag_top, ends the ImageView checks.
     */
    @NonNull
    public final ImageView ivSingThirdBottomFollow;

    /**
     * Thirteenth lookup and the only LinearLayout kept; the six ll_sing_* layouts checked right
     * after it must exist but have no fields.
     */
    @NonNull
    public final LinearLayout llScoreList;

    /**
     * Twentieth lookup, of type UiKitLoadingView; the same object is also exposed as loadingView.
     */
    @NonNull
    public final UiKitLoadingView loading;

    /**
     * Twenty-first lookup; bind only checks that it exists and sets no adapter or layout manager,
     * so the caller must supply both before rows appear.
     */
    @NonNull
    public final RecyclerView rvScoreList;

    /**
     * Twenty-second lookup; with tvObserverContinue it is one of two kept TextViews outside the
     * three slots.
     */
    @NonNull
    public final TextView tvJoinIn;

    /**
     * Twenty-third lookup, the last before the nine per-slot TextViews.
     */
    @NonNull
    public final TextView tvObserverContinue;

    /**
     * Lookup 24, opening the slot TextViews, which bind checks slot by slot as bull, nickname,
     * score.
     */
    @NonNull
    public final TextView tvSingFirstBottomBull;

    /**
     * Lookup 25; each slot's nickname is checked between its bull and score texts.
     */
    @NonNull
    public final TextView tvSingFirstBottomNickname;

    /**
     * Lookup 26, ending the first slot; a missing view here is reported before any second-slot
     * view is searched.
     */
    @NonNull
    public final TextView tvSingFirstBottomScore;

    /**
     * Lookup 27, the first of the second slot's three TextViews.
     */
    @NonNull
    public final TextView tvSingSecondBottomBull;

    @NonNull
    public final TextView tvSingSecondBottomNickname;

    @NonNull
    public final TextView tvSingSecondBottomScore;

    /**
     * Lookup 30, opening the third slot's three TextViews.
     */
    @NonNull
    public final TextView tvSingThirdBottomBull;

    @NonNull
    public final TextView tvSingThirdBottomNickname;

    /**
     * Lookup 32 and the last; only if it is found does bind construct the binding.
     */
    @NonNull
    public final TextView tvSingThirdBottomScore;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final UiKitLoadingView loadingView;

    public FragmentSingScoreListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flSingFirstTop,
                                         @NonNull FrameLayout flSingSecondTop, @NonNull FrameLayout flSingThirdTop, @NonNull ImageView ivSingFirstAvatarTop,
                                         @NonNull ImageView ivSingFirstBottomFollow, @NonNull ImageView ivSingFirstTagTop, @NonNull ImageView ivSingSecondAvatarTop,
                                         @NonNull ImageView ivSingSecondBottomFollow, @NonNull ImageView ivSingSecondTagTop, @NonNull ImageView ivSingThirdAvatarTop,
                                         @NonNull ImageView ivSingThirdBottomFollow, @NonNull ImageView ivSingThirdTagTop, @NonNull LinearLayout llScoreList,
                                         @NonNull LinearLayout llSingFirst, @NonNull LinearLayout llSingFirstBottom, @NonNull LinearLayout llSingSecond,
                                         @NonNull LinearLayout llSingSecondBottom, @NonNull LinearLayout llSingThird, @NonNull LinearLayout llSingThirdBottom,
                                         @NonNull UiKitLoadingView loading, @NonNull RecyclerView rvScoreList, @NonNull TextView tvJoinIn,
                                         @NonNull TextView tvObserverContinue, @NonNull TextView tvSingFirstBottomBull, @NonNull TextView tvSingFirstBottomNickname,
                                         @NonNull TextView tvSingFirstBottomScore, @NonNull TextView tvSingSecondBottomBull, @NonNull TextView tvSingSecondBottomNickname,
                                         @NonNull TextView tvSingSecondBottomScore, @NonNull TextView tvSingThirdBottomBull, @NonNull TextView tvSingThirdBottomNickname,
                                         @NonNull TextView tvSingThirdBottomScore) {
        this.rootView = rootView;
        this.flSingFirstTop = flSingFirstTop;
        this.flSingSecondTop = flSingSecondTop;
        this.flSingThirdTop = flSingThirdTop;
        this.ivSingFirstAvatarTop = ivSingFirstAvatarTop;
        this.ivSingFirstBottomFollow = ivSingFirstBottomFollow;
        this.ivSingSecondAvatarTop = ivSingSecondAvatarTop;
        this.ivSingSecondBottomFollow = ivSingSecondBottomFollow;
        this.ivSingThirdAvatarTop = ivSingThirdAvatarTop;
        this.ivSingThirdBottomFollow = ivSingThirdBottomFollow;
        this.llScoreList = llScoreList;
        this.loading = loading;
        this.rvScoreList = rvScoreList;
        this.tvJoinIn = tvJoinIn;
        this.tvObserverContinue = tvObserverContinue;
        this.tvSingFirstBottomBull = tvSingFirstBottomBull;
        this.tvSingFirstBottomNickname = tvSingFirstBottomNickname;
        this.tvSingFirstBottomScore = tvSingFirstBottomScore;
        this.tvSingSecondBottomBull = tvSingSecondBottomBull;
        this.tvSingSecondBottomNickname = tvSingSecondBottomNickname;
        this.tvSingSecondBottomScore = tvSingSecondBottomScore;
        this.tvSingThirdBottomBull = tvSingThirdBottomBull;
        this.tvSingThirdBottomNickname = tvSingThirdBottomNickname;
        this.tvSingThirdBottomScore = tvSingThirdBottomScore;
        // Set after this.loading so it copies the stored reference; both fields are final, so
        // loadingView == loading for the life of the binding.
        this.loadingView = this.loading;
    }

    /**
     * Narrows ViewBinding's View return type to FrameLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Walks 32 IDs in a fixed order with findViewById, which also matches the root view itself.
     * Each lookup is nested inside the success of the one before, so the first missing ID ends the
     * walk. Example: if fl_sing_first_top and fl_sing_second_top are found but fl_sing_third_top
     * is not, id still holds R.id.fl_sing_third_top when control drops to the throw.
     */
    @NonNull
    public static FragmentSingScoreListBinding bind(@NonNull View view) {
        // id lives outside the nesting and is overwritten just before each lookup, which is what
        // lets the single throw at the end name the view that failed.
        int id = R.id.fl_sing_first_top;
        // findViewById's result takes the variable's type, so a view with this ID but another
        // class fails with ClassCastException here instead of reaching the throw below.
        FrameLayout flSingFirstTop = view.findViewById(id);
        if (flSingFirstTop != null) {
            id = R.id.fl_sing_second_top;
            FrameLayout flSingSecondTop = view.findViewById(id);
            if (flSingSecondTop != null) {
                id = R.id.fl_sing_third_top;
                FrameLayout flSingThirdTop = view.findViewById(id);
                if (flSingThirdTop != null) {
                    id = R.id.iv_sing_first_avatar_top;
                    ImageView ivSingFirstAvatarTop = view.findViewById(id);
                    if (ivSingFirstAvatarTop != null) {
                        id = R.id.iv_sing_first_bottom_follow;
                        ImageView ivSingFirstBottomFollow = view.findViewById(id);
                        if (ivSingFirstBottomFollow != null) {
                            // Looked up and null-checked like the kept views, but only passed to
                            // the constructor, which drops it.
                            id = R.id.iv_sing_first_tag_top;
                            ImageView ivSingFirstTagTop = view.findViewById(id);
                            if (ivSingFirstTagTop != null) {
                                id = R.id.iv_sing_second_avatar_top;
                                ImageView ivSingSecondAvatarTop = view.findViewById(id);
                                if (ivSingSecondAvatarTop != null) {
                                    id = R.id.iv_sing_second_bottom_follow;
                                    ImageView ivSingSecondBottomFollow = view.findViewById(id);
                                    if (ivSingSecondBottomFollow != null) {
                                        id = R.id.iv_sing_second_tag_top;
                                        ImageView ivSingSecondTagTop = view.findViewById(id);
                                        if (ivSingSecondTagTop != null) {
                                            id = R.id.iv_sing_third_avatar_top;
                                            ImageView ivSingThirdAvatarTop = view.findViewById(id);
                                            if (ivSingThirdAvatarTop != null) {
                                                id = R.id.iv_sing_third_bottom_follow;
                                                ImageView ivSingThirdBottomFollow = view.findViewById(id);
                                                if (ivSingThirdBottomFollow != null) {
                                                    id = R.id.iv_sing_third_tag_top;
                                                    ImageView ivSingThirdTagTop = view.findViewById(id);
                                                    if (ivSingThirdTagTop != null) {
                                                        // Thirteenth lookup; the ll_sing_* lookups after it
                                                        // only gate construction.
                                                        id = R.id.ll_score_list;
                                                        LinearLayout llScoreList = view.findViewById(id);
                                                        if (llScoreList != null) {
                                                            id = R.id.ll_sing_first;
                                                            LinearLayout llSingFirst = view.findViewById(id);
                                                            if (llSingFirst != null) {
                                                                id = R.id.ll_sing_first_bottom;
                                                                LinearLayout llSingFirstBottom = view.findViewById(id);
                                                                if (llSingFirstBottom != null) {
                                                                    id = R.id.ll_sing_second;
                                                                    LinearLayout llSingSecond = view.findViewById(id);
                                                                    if (llSingSecond != null) {
                                                                        id = R.id.ll_sing_second_bottom;
                                                                        LinearLayout llSingSecondBottom = view.findViewById(id);
                                                                        if (llSingSecondBottom != null) {
                                                                            id = R.id.ll_sing_third;
                                                                            LinearLayout llSingThird = view.findViewById(id);
                                                                            if (llSingThird != null) {
                                                                                id = R.id.ll_sing_third_bottom;
                                                                                LinearLayout llSingThirdBottom = view.findViewById(id);
                                                                                if (llSingThirdBottom != null) {
                                                                                    // A null here means the layout lacks R.id.loading;
                                                                                    // then neither loading nor loadingView is ever set,
                                                                                    // because no binding is built.
                                                                                    id = R.id.loading;
                                                                                    UiKitLoadingView loading = view.findViewById(id);
                                                                                    if (loading != null) {
                                                                                        id = R.id.rv_score_list;
                                                                                        RecyclerView rvScoreList = view.findViewById(id);
                                                                                        if (rvScoreList != null) {
                                                                                            id = R.id.tv_join_in;
                                                                                            TextView tvJoinIn = view.findViewById(id);
                                                                                            if (tvJoinIn != null) {
                                                                                                id = R.id.tv_observer_continue;
                                                                                                TextView tvObserverContinue = view.findViewById(id);
                                                                                                if (tvObserverContinue != null) {
                                                                                                    // The per-slot TextViews start here, searched in the
                                                                                                    // same bull, nickname, score order as their fields.
                                                                                                    id = R.id.tv_sing_first_bottom_bull;
                                                                                                    TextView tvSingFirstBottomBull = view.findViewById(id);
                                                                                                    if (tvSingFirstBottomBull != null) {
                                                                                                        id = R.id.tv_sing_first_bottom_nickname;
                                                                                                        TextView tvSingFirstBottomNickname = view.findViewById(id);
                                                                                                        if (tvSingFirstBottomNickname != null) {
                                                                                                            id = R.id.tv_sing_first_bottom_score;
                                                                                                            TextView tvSingFirstBottomScore = view.findViewById(id);
                                                                                                            if (tvSingFirstBottomScore != null) {
                                                                                                                id = R.id.tv_sing_second_bottom_bull;
                                                                                                                TextView tvSingSecondBottomBull = view.findViewById(id);
                                                                                                                if (tvSingSecondBottomBull != null) {
                                                                                                                    id = R.id.tv_sing_second_bottom_nickname;
                                                                                                                    TextView tvSingSecondBottomNickname = view.findViewById(id);
                                                                                                                    if (tvSingSecondBottomNickname != null) {
                                                                                                                        id = R.id.tv_sing_second_bottom_score;
                                                                                                                        TextView tvSingSecondBottomScore = view.findViewById(id);
                                                                                                                        if (tvSingSecondBottomScore != null) {
                                                                                                                            id = R.id.tv_sing_third_bottom_bull;
                                                                                                                            TextView tvSingThirdBottomBull = view.findViewById(id);
                                                                                                                            if (tvSingThirdBottomBull != null) {
                                                                                                                                id = R.id.tv_sing_third_bottom_nickname;
                                                                                                                                TextView tvSingThirdBottomNickname = view.findViewById(id);
                                                                                                                                if (tvSingThirdBottomNickname != null) {
                                                                                                                                    id = R.id.tv_sing_third_bottom_score;
                                                                                                                                    TextView tvSingThirdBottomScore = view.findViewById(id);
                                                                                                                                    // Last check; reaching its body means all 32 lookups
                                                                                                                                    // returned views.
                                                                                                                                    if (tvSingThirdBottomScore != null) {
                                                                                                                                        // The root cast happens only after all child lookups
                                                                                                                                        // pass, so a missing child is reported before a
                                                                                                                                        // wrong root type, which throws ClassCastException.
                                                                                                                                        return new FragmentSingScoreListBinding(
                                                                                                                                                (FrameLayout) view, flSingFirstTop, flSingSecondTop,
                                                                                                                                                flSingThirdTop, ivSingFirstAvatarTop, ivSingFirstBottomFollow,
                                                                                                                                                ivSingFirstTagTop, ivSingSecondAvatarTop, ivSingSecondBottomFollow,
                                                                                                                                                ivSingSecondTagTop, ivSingThirdAvatarTop, ivSingThirdBottomFollow,
                                                                                                                                                ivSingThirdTagTop, llScoreList, llSingFirst,
                                                                                                                                                llSingFirstBottom, llSingSecond, llSingSecondBottom,
                                                                                                                                                llSingThird, llSingThirdBottom, loading,
                                                                                                                                                rvScoreList, tvJoinIn, tvObserverContinue,
                                                                                                                                                tvSingFirstBottomBull, tvSingFirstBottomNickname, tvSingFirstBottomScore,
                                                                                                                                                tvSingSecondBottomBull, tvSingSecondBottomNickname, tvSingSecondBottomScore,
                                                                                                                                                tvSingThirdBottomBull, tvSingThirdBottomNickname, tvSingThirdBottomScore);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting, so id holds the first ID whose lookup
        // returned null; getResourceName turns it into the package:type/entry form shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
     * params; the view is then added by hand and bound.
     */
    @NonNull
    public static FragmentSingScoreListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToParent) {
        View rootView = layoutInflater.inflate(R.layout.fragment_sing_score_list, container, false);
        // container is nullable, but with attachToParent true a null container throws
        // NullPointerException at addView.
        if (attachToParent) {
            container.addView(rootView);
        }
        // bind runs after addView, so when a view is missing the exception comes after the root
        // already sits in the parent.
        return bind(rootView);
    }
}
