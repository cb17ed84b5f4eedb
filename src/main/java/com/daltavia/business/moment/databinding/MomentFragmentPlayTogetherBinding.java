/*
 * Gives typed references to the views of the play-together fragment layout, so callers read fields
 * instead of repeating id lookups. inflate builds the view tree and passes its root to bind. bind
 * finds the first group of views in a fixed nested order and creates the object through the
 * constructor with them. It then fills the second, non-final group one view at a time through
 * requireView. Any absent view stops binding with a NullPointerException that names that view's
 * resource, so a binding returned by bind has every field set.
 */
package com.daltavia.business.moment.databinding;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import com.fennevik.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Its only state is the view references. They are set once during bind and never changed by this
 * class afterward; getRoot is the only ViewBinding method it overrides.
 */
public final class MomentFragmentPlayTogetherBinding implements ViewBinding {

    /**
     * Holds the view passed to bind, cast to ConstraintLayout. bind searches beneath this view for
     * every other field, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The first lookup in bind. If it is absent, no later lookup runs and the exception names this
     * id.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * The second lookup in bind, reached only after appBar was found.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Found under ResourceIds.hlsv and required like every field in this group. Its declared class
     * means the layout must use HorizontalScrollView or a subclass under that id.
     */
    @NonNull
    public final HorizontalScrollView hlsv;

    /**
     * The fourth lookup in the chain. Its absence ends binding before any avatar view is searched
     * for.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * This and the four ShapeableImageView fields after it must have that class, or a subclass, in
     * the layout. A plain ImageView under one of these ids fails the cast when the lookup result
     * is stored.
     */
    @NonNull
    public final ShapeableImageView ssivAvatar1;

    @NonNull
    public final ShapeableImageView ssivAvatar2;

    @NonNull
    public final ShapeableImageView ssivAvatar3;

    /**
     * Looked up after the three numbered avatars and before ssivPartnerAvatar. That order decides
     * which id the exception reports when several are missing.
     */
    @NonNull
    public final ShapeableImageView ssivLoveAvatar;

    @NonNull
    public final ShapeableImageView ssivPartnerAvatar;

    /**
     * clCv1 through clCv8 are eight separate ConstraintLayout fields, each with its own id and
     * each required. Removing any one from the layout makes bind throw with that view's name.
     */
    @NonNull
    public final ConstraintLayout clCv1;

    @NonNull
    public final ConstraintLayout clCv2;

    @NonNull
    public final ConstraintLayout clCv3;

    @NonNull
    public final ConstraintLayout clCv4;

    @NonNull
    public final ConstraintLayout clCv5;

    @NonNull
    public final ConstraintLayout clCv6;

    @NonNull
    public final ConstraintLayout clCv7;

    @NonNull
    public final ConstraintLayout clCv8;

    /**
     * Looked up right after clCv8 and before the two RecyclerView fields that follow.
     */
    @NonNull
    public final LinearLayout llGrzl;

    /**
     * One of the two RecyclerView fields in the constructor group, alongside rvTag. Each is
     * searched for under its own ResourceIds entry.
     */
    @NonNull
    public final RecyclerView moment;

    @NonNull
    public final RecyclerView rvTag;

    /**
     * Typed as the androidx.appcompat Toolbar, so a platform android.widget.Toolbar in the layout
     * under this id would fail the cast when stored.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * A ConstraintLayout looked up by id like the other views. Unlike rootView, it is not cast by
     * hand.
     */
    @NonNull
    public final ConstraintLayout topInfo;

    /**
     * tvHead, tvPartnerInfo and tvRight are found in that order, after topInfo, as the last views
     * before viewPager.
     */
    @NonNull
    public final TextView tvHead;

    @NonNull
    public final TextView tvPartnerInfo;

    @NonNull
    public final TextView tvRight;

    /**
     * The final lookup of the chain. bind calls the constructor only after this view is found.
     */
    @NonNull
    public final ViewPager viewPager;

    // The play-together screen's own views (its top entries, game row and room tabs), bound
    // after the constructor by bind.
    @NonNull
    public TextView remainCountText;

    /**
     * Filled from R.id.play_together_rv_more_games. Like the rest of this group, its id comes from
     * the R class, while the first group uses ResourceIds.
     */
    @NonNull
    public RecyclerView rvMoreGames;

    /**
     * Assigned by bind right after rvMoreGames. None of this group has the final modifier, because
     * each is stored on the finished object rather than passed to the constructor.
     */
    @NonNull
    public ImageView moreGamesBtn;

    @NonNull
    public RecyclerView rvRoomTabs;

    /**
     * Typed as plain View, so any view class under that id is accepted; only its presence is
     * checked.
     */
    @NonNull
    public View toolbarBg;

    @NonNull
    public TextView titleText;

    @NonNull
    public ImageView ivFastFindCp;

    /**
     * findCpEntry, familySquareEntry, ktvEntry, chatMatchEntry and lorvoTraEntry are plain View
     * fields. In bind, each is assigned right after the image field declared just above it.
     */
    @NonNull
    public View findCpEntry;

    @NonNull
    public ImageView ivFamilySquare;

    @NonNull
    public View familySquareEntry;

    /**
     * Typed as ImageView, so the view under play_together_ktv_btn must be an ImageView or a
     * subclass.
     */
    @NonNull
    public ImageView ktvBtn;

    @NonNull
    public View ktvEntry;

    @NonNull
    public ImageView ivChatMatch;

    @NonNull
    public View chatMatchEntry;

    @NonNull
    public ImageView ivLorvoTra;

    @NonNull
    public View lorvoTraEntry;


    /**
     * Only stores the 27 references it receives and does no lookups. The non-final fields stay
     * null here, so a fully populated binding comes only through bind.
     */
    public MomentFragmentPlayTogetherBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
                                             @NonNull HorizontalScrollView hlsv, @NonNull ImageView ivBack,
                                             @NonNull ShapeableImageView ssivAvatar1,
                                             @NonNull ShapeableImageView ssivAvatar2, @NonNull ShapeableImageView ssivAvatar3,
                                             @NonNull ShapeableImageView ssivLoveAvatar,
                                             @NonNull ShapeableImageView ssivPartnerAvatar,
                                             @NonNull ConstraintLayout clCv1, @NonNull ConstraintLayout clCv2,
                                             @NonNull ConstraintLayout clCv3,
                                             @NonNull ConstraintLayout clCv4, @NonNull ConstraintLayout clCv5,
                                             @NonNull ConstraintLayout clCv6,
                                             @NonNull ConstraintLayout clCv7, @NonNull ConstraintLayout clCv8,
                                             @NonNull LinearLayout llGrzl,
                                             @NonNull RecyclerView moment, @NonNull RecyclerView rvTag,
                                             @NonNull Toolbar toolbar,
                                             @NonNull ConstraintLayout topInfo, @NonNull TextView tvHead,
                                             @NonNull TextView tvPartnerInfo, @NonNull TextView tvRight,
                                             @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.hlsv = hlsv;
        this.ivBack = ivBack;
        this.ssivAvatar1 = ssivAvatar1;
        this.ssivAvatar2 = ssivAvatar2;
        this.ssivAvatar3 = ssivAvatar3;
        this.ssivLoveAvatar = ssivLoveAvatar;
        this.ssivPartnerAvatar = ssivPartnerAvatar;
        this.clCv1 = clCv1;
        this.clCv2 = clCv2;
        this.clCv3 = clCv3;
        this.clCv4 = clCv4;
        this.clCv5 = clCv5;
        this.clCv6 = clCv6;
        this.clCv7 = clCv7;
        this.clCv8 = clCv8;
        this.llGrzl = llGrzl;
        this.moment = moment;
        this.rvTag = rvTag;
        this.toolbar = toolbar;
        this.topInfo = topInfo;
        this.tvHead = tvHead;
        this.tvPartnerInfo = tvPartnerInfo;
        this.tvRight = tvRight;
        this.viewPager = viewPager;
    }

    /**
     * The return type is narrowed from ViewBinding's View to ConstraintLayout, which matches the
     * cast made in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the play-together layout, optionally attaches it, and then resolves every field
     * through bind.
     */
    @NonNull
    public static MomentFragmentPlayTogetherBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root while still using parent for
        // layout parameters. With true, inflate would return parent, and bind would search from
        // and cast the wrong view.
        View root = inflater.inflate(LayoutIds.moment_fragment_play_together, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If bind throws, the inflated view has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Checks each constructor view in a fixed order, with one nested null check per view, so the
     * first missing view ends the chain. Control then falls through to the throw while id still
     * holds that view's id. For example, if appBar and collapsingToolbar are found but hlsv is
     * not, id equals ResourceIds.hlsv when the exception is built, and the message names that
     * resource.
     */
    @NonNull
    public static MomentFragmentPlayTogetherBinding bind(@NonNull View rootView) {
        // A single variable reused for every lookup and reassigned just before each search. This
        // lets the one throw at the end report whichever view was missing.
        int id;
        id = ResourceIds.appBar;
        // A null result for any of these required ids skips all remaining lookups and sends
        // control to the final throw.
        AppBarLayout mAppbar = ViewBindings.findChildViewById(rootView, id);
        if (mAppbar != null) {
            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = ResourceIds.hlsv;
                HorizontalScrollView mHlsv = ViewBindings.findChildViewById(rootView, id);
                if (mHlsv != null) {
                    id = ResourceIds.ivBack;
                    ImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
                    if (mIvBack != null) {
                        id = ResourceIds.ssivAvatar1;
                        ShapeableImageView mSsivAvatar1 = ViewBindings.findChildViewById(rootView, id);
                        if (mSsivAvatar1 != null) {
                            id = ResourceIds.ssivAvatar2;
                            ShapeableImageView mSsivAvatar2 = ViewBindings.findChildViewById(rootView, id);
                            if (mSsivAvatar2 != null) {
                                id = ResourceIds.ssivAvatar3;
                                ShapeableImageView mSsivAvatar3 = ViewBindings.findChildViewById(rootView, id);
                                if (mSsivAvatar3 != null) {
                                    id = ResourceIds.ssivLoveAvatar;
                                    ShapeableImageView mSsivLoveAvatar = ViewBindings.findChildViewById(rootView, id);
                                    if (mSsivLoveAvatar != null) {
                                        id = ResourceIds.ssivPartnerAvatar;
                                        ShapeableImageView mSsivPartnerAvatar = ViewBindings.findChildViewById(rootView, id);
                                        if (mSsivPartnerAvatar != null) {
                                            id = ResourceIds.clCv1;
                                            ConstraintLayout clCv1 = ViewBindings.findChildViewById(rootView, id);
                                            if (clCv1 != null) {
                                                id = ResourceIds.clCv2;
                                                ConstraintLayout clCv2 = ViewBindings.findChildViewById(rootView, id);
                                                if (clCv2 != null) {
                                                    id = ResourceIds.clCv3;
                                                    ConstraintLayout clCv3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (clCv3 != null) {
                                                        id = ResourceIds.clCv4;
                                                        ConstraintLayout clCv4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (clCv4 != null) {
                                                            id = ResourceIds.clCv5;
                                                            ConstraintLayout clCv5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (clCv5 != null) {
                                                                id = ResourceIds.clCv6;
                                                                ConstraintLayout clCv6 = ViewBindings.findChildViewById(rootView, id);
                                                                if (clCv6 != null) {
                                                                    id = ResourceIds.clCv7;
                                                                    ConstraintLayout clCv7 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (clCv7 != null) {
                                                                        id = ResourceIds.clCv8;
                                                                        ConstraintLayout clCv8 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (clCv8 != null) {
                                                                            id = ResourceIds.llGrzl;
                                                                            LinearLayout llGrzl = ViewBindings.findChildViewById(rootView, id);
                                                                            if (llGrzl != null) {
                                                                                id = ResourceIds.moment;
                                                                                RecyclerView moment = ViewBindings.findChildViewById(rootView, id);
                                                                                if (moment != null) {
                                                                                    id = ResourceIds.rvTag;
                                                                                    RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (rvTag != null) {
                                                                                        id = ResourceIds.toolbar;
                                                                                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (toolbar != null) {
                                                                                            id = ResourceIds.topInfo;
                                                                                            ConstraintLayout topInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (topInfo != null) {
                                                                                                id = ResourceIds.tvHead;
                                                                                                TextView tvHead = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvHead != null) {
                                                                                                    id = ResourceIds.tvPartnerInfo;
                                                                                                    TextView tvPartnerInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvPartnerInfo != null) {
                                                                                                        id = ResourceIds.tvRight;
                                                                                                        TextView tvRight = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvRight != null) {
                                                                                                            id = ResourceIds.viewPager;
                                                                                                            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (viewPager != null) {
                                                                                                                // The cast requires the layout root to be a
                                                                                                                // ConstraintLayout. Any other root class throws
                                                                                                                // ClassCastException here, after all 26 chained
                                                                                                                // lookups have succeeded.
                                                                                                                MomentFragmentPlayTogetherBinding binding = new MomentFragmentPlayTogetherBinding((ConstraintLayout) rootView,
                                                                                                                        mAppbar, collapsingToolbar, mHlsv, mIvBack, mSsivAvatar1,
                                                                                                                        mSsivAvatar2, mSsivAvatar3, mSsivLoveAvatar, mSsivPartnerAvatar,
                                                                                                                        clCv1, clCv2,
                                                                                                                        clCv3, clCv4, clCv5,
                                                                                                                        clCv6, clCv7,
                                                                                                                        clCv8,
                                                                                                                        llGrzl, moment,
                                                                                                                        rvTag,
                                                                                                                        toolbar,
                                                                                                                        topInfo,
                                                                                                                        tvHead,
                                                                                                                        tvPartnerInfo,
                                                                                                                        tvRight,
                                                                                                                        viewPager);
                                                                                                            // The second group is resolved in order through
                                                                                                            // requireView and stored on the new binding. A
                                                                                                            // missing id throws with its own name, and the
                                                                                                            // partly filled binding is discarded, not returned.
                                                                                                            binding.remainCountText = requireView(rootView, R.id.play_together_remain_count);
                                                                                                            binding.rvMoreGames = requireView(rootView, R.id.play_together_rv_more_games);
                                                                                                            binding.moreGamesBtn = requireView(rootView, R.id.play_together_more_games_btn);
                                                                                                            binding.rvRoomTabs = requireView(rootView, R.id.play_together_rv_room_tabs);
                                                                                                            binding.toolbarBg = requireView(rootView, R.id.play_together_toolbar_bg);
                                                                                                            binding.titleText = requireView(rootView, R.id.play_together_title_text);
                                                                                                            binding.ivFastFindCp = requireView(rootView, R.id.play_together_iv_fast_find_cp);
                                                                                                            // Stored after ivFastFindCp. The same
                                                                                                            // image-then-entry order repeats for the four pairs
                                                                                                            // that follow.
                                                                                                            binding.findCpEntry = requireView(rootView, R.id.play_together_find_cp_entry);
                                                                                                            binding.ivFamilySquare = requireView(rootView, R.id.play_together_iv_family_square);
                                                                                                            binding.familySquareEntry = requireView(rootView, R.id.play_together_family_square_entry);
                                                                                                            binding.ktvBtn = requireView(rootView, R.id.play_together_ktv_btn);
                                                                                                            binding.ktvEntry = requireView(rootView, R.id.play_together_ktv_entry);
                                                                                                            binding.ivChatMatch = requireView(rootView, R.id.play_together_iv_chat_match);
                                                                                                            binding.chatMatchEntry = requireView(rootView, R.id.play_together_chat_match_entry);
                                                                                                            binding.ivLorvoTra = requireView(rootView, R.id.play_together_iv_lorvo_tra);
                                                                                                            binding.lorvoTraEntry = requireView(rootView, R.id.play_together_lorvo_tra_entry);
                                                                                                            // Reached only when the 26 chained views and the 16
                                                                                                            // views set after the constructor were all found.
                                                                                                            return binding;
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
        // Reached only when a lookup in the chain returned null. getResourceName turns the id into
        // its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    /** The view under rootView with this id; a missing one throws as the chain above does. */
    @NonNull
    private static <T extends View> T requireView(@NonNull View rootView, int id) {
        // The result type is inferred from the field it is assigned to in bind. A view of another
        // class therefore fails with ClassCastException at that assignment rather than here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Uses the same message form as the chain in bind, so every missing-view failure reads
            // alike.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
