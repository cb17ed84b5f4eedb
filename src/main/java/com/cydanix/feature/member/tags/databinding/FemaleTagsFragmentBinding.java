/*
 * Holds typed references to the views of the female_tags_fragment layout, so fragment code can
 * reach each widget without doing its own lookups. A caller either calls inflate, which builds the
 * layout and passes its root to bind, or calls bind directly on a view tree that was inflated
 * elsewhere. bind looks up each required view by resource ID in a fixed order. It either returns a
 * binding whose fields are final and set once in the constructor, or throws on the first ID it
 * cannot find. The binding therefore reflects the view tree as it stood when bind ran.
 */
package com.cydanix.feature.member.tags.databinding;

import com.cydanix.feature.member.tags.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.feature.member.tags.view.BarrageTagView;
import com.cydanix.feature.member.tags.view.GuideTagsView;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

/**
 * Apart from lookup, the binding has no behavior of its own. Every public field is final and is
 * assigned only in the constructor, and getRoot exposes the outer RelativeLayout as the
 * ViewBinding contract requires.
 */
public final class FemaleTagsFragmentBinding implements ViewBinding {

    @NonNull
    public final BarrageTagView barrageView;

    /**
     * Bound from R.id.et_barrage, so the field name does not follow the ID; search for the ID, not
     * the field name, when tracing this view in the layout.
     */
    @NonNull
    public final EditText barrageEditText;

    /**
     * Bound from R.id.guide_tags_view and cast to GuideTagsView, so the layout must declare that
     * class or a subclass of it under this ID.
     */
    @NonNull
    public final GuideTagsView guideTagsView;

    @NonNull
    public final ImageView ivConversion;

    /**
     * The ivGuideAvatar fields map one-to-one to the iv_guide_avatar IDs with the same suffix, and
     * bind checks them in alphabetical suffix order: five, For, one, seven, two.
     */
    @NonNull
    public final ImageView ivGuideAvatarFive;

    @NonNull
    public final ImageView ivGuideAvatarFor;

    @NonNull
    public final ImageView ivGuideAvatarOne;

    @NonNull
    public final ImageView ivGuideAvatarSeven;

    @NonNull
    public final ImageView ivGuideAvatarTwo;

    /**
     * The ivGuide fields map to the iv_guide IDs with the matching suffix, and each is looked up
     * after all the avatar IDs have been found.
     */
    @NonNull
    public final ImageView ivGuideFive;

    @NonNull
    public final ImageView ivGuideOne;

    @NonNull
    public final ImageView ivGuideSeven;

    @NonNull
    public final ImageView ivGuideTwo;

    /**
     * Bound from R.id.ll_chat_for, which bind looks up after ll_chat_five in its fixed order.
     */
    @NonNull
    public final LinearLayout llChatFor;

    @NonNull
    public final LinearLayout llChatSeven;

    @NonNull
    public final LinearLayout llView;

    /**
     * The layout's outermost view, passed to bind as its argument and cast to RelativeLayout
     * there. It is the view getRoot returns, so a caller that inflated with attachToParent false
     * must add this view to the hierarchy itself.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlBarrage;

    /**
     * Bound from R.id.scollView; here the field name matches the ID exactly, spelling included.
     */
    @NonNull
    public final ScrollView scollView;

    /**
     * Bound from R.id.skip_btn and typed as TextView, so any TextView subclass declared under that
     * ID satisfies the cast.
     */
    @NonNull
    public final TextView skipButton;

    /**
     * The svgaImage fields hold UiKitSVGAImageView instances from the svga_image IDs. bind casts
     * to that class, so the layout must declare that view type or a subclass of it.
     */
    @NonNull
    public final UiKitSVGAImageView svgaImageFor;

    @NonNull
    public final UiKitSVGAImageView svgaImageOne;

    @NonNull
    public final UiKitSVGAImageView svgaImageTwo;

    /**
     * tvNumber, tvSend and tvSubmitTag are the last three lookups in bind, so they are checked
     * only after every earlier view has been found.
     */
    @NonNull
    public final TextView tvNumber;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvSubmitTag;

    /**
     * Takes the located views in the same order bind finds them and assigns them to the final
     * fields. It performs no lookups or null checks of its own, so callers outside bind must
     * supply real views themselves.
     */
    public FemaleTagsFragmentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull BarrageTagView barrageView,
            @NonNull EditText barrageEditText,
            @NonNull GuideTagsView guideTagsView,
            @NonNull ImageView ivConversion,
            @NonNull ImageView ivGuideAvatarFive,
            @NonNull ImageView ivGuideAvatarFor,
            @NonNull ImageView ivGuideAvatarOne,
            @NonNull ImageView ivGuideAvatarSeven,
            @NonNull ImageView ivGuideAvatarTwo,
            @NonNull ImageView ivGuideFive,
            @NonNull ImageView ivGuideOne,
            @NonNull ImageView ivGuideSeven,
            @NonNull ImageView ivGuideTwo,
            @NonNull LinearLayout llChatFive,
            @NonNull LinearLayout llChatFor,
            @NonNull LinearLayout llChatOne,
            @NonNull LinearLayout llChatSeven,
            @NonNull LinearLayout llChatTwo,
            @NonNull LinearLayout llView,
            @NonNull RelativeLayout rlBarrage,
            @NonNull ScrollView scollView,
            @NonNull TextView skipButton,
            @NonNull UiKitSVGAImageView svgaImageFor,
            @NonNull UiKitSVGAImageView svgaImageOne,
            @NonNull UiKitSVGAImageView svgaImageSeven,
            @NonNull UiKitSVGAImageView svgaImageTwo,
            @NonNull TextView tvNumber,
            @NonNull TextView tvSend,
            @NonNull TextView tvSubmitTag) {
        this.rootView = rootView;
        this.barrageView = barrageView;
        this.barrageEditText = barrageEditText;
        this.guideTagsView = guideTagsView;
        this.ivConversion = ivConversion;
        this.ivGuideAvatarFive = ivGuideAvatarFive;
        this.ivGuideAvatarFor = ivGuideAvatarFor;
        this.ivGuideAvatarOne = ivGuideAvatarOne;
        this.ivGuideAvatarSeven = ivGuideAvatarSeven;
        this.ivGuideAvatarTwo = ivGuideAvatarTwo;
        this.ivGuideFive = ivGuideFive;
        this.ivGuideOne = ivGuideOne;
        this.ivGuideSeven = ivGuideSeven;
        this.ivGuideTwo = ivGuideTwo;
        this.llChatFor = llChatFor;
        this.llChatSeven = llChatSeven;
        this.llView = llView;
        this.rlBarrage = rlBarrage;
        this.scollView = scollView;
        this.skipButton = skipButton;
        this.svgaImageFor = svgaImageFor;
        this.svgaImageOne = svgaImageOne;
        this.svgaImageTwo = svgaImageTwo;
        this.tvNumber = tvNumber;
        this.tvSend = tvSend;
        this.tvSubmitTag = tvSubmitTag;
    }

    /**
     * Works on a view tree that already exists, for example one inflated by inflate or by a host
     * that called the inflater directly. Each lookup uses findViewById on rootView, which searches
     * rootView and its descendants, then casts the result to the declared widget type. A view with
     * the right ID but the wrong class throws ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public static FemaleTagsFragmentBinding bind(@NonNull View rootView) {
        // id always holds the ID most recently looked up. When any check fails and control falls
        // out of the nesting, id therefore names the view that was not found.
        int id = R.id.barrage_view;
        BarrageTagView barrageView = (BarrageTagView) rootView.findViewById(id);
        // Each null check guards the next lookup. A single missing view skips every later lookup
        // and jumps straight to the error at the end, so only the first missing ID in this order
        // is reported, even if several are absent.
        if (barrageView != null) {
            id = R.id.et_barrage;
            EditText barrageEditText = (EditText) rootView.findViewById(id);
            if (barrageEditText != null) {
                id = R.id.guide_tags_view;
                GuideTagsView guideTagsView = (GuideTagsView) rootView.findViewById(id);
                if (guideTagsView != null) {
                    id = R.id.iv_conversion;
                    ImageView ivConversion = (ImageView) rootView.findViewById(id);
                    if (ivConversion != null) {
                        id = R.id.iv_guide_avatar_five;
                        ImageView ivGuideAvatarFive = (ImageView) rootView.findViewById(id);
                        if (ivGuideAvatarFive != null) {
                            id = R.id.iv_guide_avatar_for;
                            ImageView ivGuideAvatarFor = (ImageView) rootView.findViewById(id);
                            if (ivGuideAvatarFor != null) {
                                id = R.id.iv_guide_avatar_one;
                                ImageView ivGuideAvatarOne = (ImageView) rootView.findViewById(id);
                                if (ivGuideAvatarOne != null) {
                                    id = R.id.iv_guide_avatar_seven;
                                    ImageView ivGuideAvatarSeven = (ImageView) rootView.findViewById(id);
                                    if (ivGuideAvatarSeven != null) {
                                        id = R.id.iv_guide_avatar_two;
                                        ImageView ivGuideAvatarTwo = (ImageView) rootView.findViewById(id);
                                        if (ivGuideAvatarTwo != null) {
                                            id = R.id.iv_guide_five;
                                            ImageView ivGuideFive = (ImageView) rootView.findViewById(id);
                                            if (ivGuideFive != null) {
                                                id = R.id.iv_guide_one;
                                                ImageView ivGuideOne = (ImageView) rootView.findViewById(id);
                                                if (ivGuideOne != null) {
                                                    id = R.id.iv_guide_seven;
                                                    ImageView ivGuideSeven = (ImageView) rootView.findViewById(id);
                                                    if (ivGuideSeven != null) {
                                                        id = R.id.iv_guide_two;
                                                        ImageView ivGuideTwo = (ImageView) rootView.findViewById(id);
                                                        if (ivGuideTwo != null) {
                                                            // The ll_chat views are looked up and null-checked
                                                            // like the others, so the layout must contain all
                                                            // five of these IDs for bind to succeed.
                                                            id = R.id.ll_chat_five;
                                                            LinearLayout llChatFive = (LinearLayout) rootView.findViewById(id);
                                                            if (llChatFive != null) {
                                                                id = R.id.ll_chat_for;
                                                                LinearLayout llChatFor = (LinearLayout) rootView.findViewById(id);
                                                                if (llChatFor != null) {
                                                                    id = R.id.ll_chat_one;
                                                                    LinearLayout llChatOne = (LinearLayout) rootView.findViewById(id);
                                                                    if (llChatOne != null) {
                                                                        id = R.id.ll_chat_seven;
                                                                        LinearLayout llChatSeven = (LinearLayout) rootView.findViewById(id);
                                                                        if (llChatSeven != null) {
                                                                            id = R.id.ll_chat_two;
                                                                            LinearLayout llChatTwo = (LinearLayout) rootView.findViewById(id);
                                                                            if (llChatTwo != null) {
                                                                                id = R.id.ll_view;
                                                                                LinearLayout llView = (LinearLayout) rootView.findViewById(id);
                                                                                if (llView != null) {
                                                                                    id = R.id.rl_barrage;
                                                                                    RelativeLayout rlBarrage = (RelativeLayout) rootView.findViewById(id);
                                                                                    if (rlBarrage != null) {
                                                                                        id = R.id.scollView;
                                                                                        ScrollView scollView = (ScrollView) rootView.findViewById(id);
                                                                                        if (scollView != null) {
                                                                                            id = R.id.skip_btn;
                                                                                            TextView skipButton = (TextView) rootView.findViewById(id);
                                                                                            if (skipButton != null) {
                                                                                                id = R.id.svga_image_for;
                                                                                                UiKitSVGAImageView svgaImageFor = (UiKitSVGAImageView) rootView.findViewById(id);
                                                                                                if (svgaImageFor != null) {
                                                                                                    id = R.id.svga_image_one;
                                                                                                    UiKitSVGAImageView svgaImageOne = (UiKitSVGAImageView) rootView.findViewById(id);
                                                                                                    if (svgaImageOne != null) {
                                                                                                        // svga_image_seven is required here in the same way
                                                                                                        // as the other svga_image IDs; its absence ends
                                                                                                        // binding with the missing-view error.
                                                                                                        id = R.id.svga_image_seven;
                                                                                                        UiKitSVGAImageView svgaImageSeven = (UiKitSVGAImageView) rootView.findViewById(id);
                                                                                                        if (svgaImageSeven != null) {
                                                                                                            id = R.id.svga_image_two;
                                                                                                            UiKitSVGAImageView svgaImageTwo = (UiKitSVGAImageView) rootView.findViewById(id);
                                                                                                            if (svgaImageTwo != null) {
                                                                                                                id = R.id.tv_number;
                                                                                                                TextView tvNumber = (TextView) rootView.findViewById(id);
                                                                                                                if (tvNumber != null) {
                                                                                                                    id = R.id.tv_send;
                                                                                                                    TextView tvSend = (TextView) rootView.findViewById(id);
                                                                                                                    if (tvSend != null) {
                                                                                                                        id = R.id.tv_submit_tag;
                                                                                                                        TextView tvSubmitTag = (TextView) rootView.findViewById(id);
                                                                                                                        if (tvSubmitTag != null) {
                                                                                                                            // Reached only when all twenty-nine lookups returned
                                                                                                                            // non-null. The root is cast to RelativeLayout here,
                                                                                                                            // so a root of any other type fails with
                                                                                                                            // ClassCastException at this point even though every
                                                                                                                            // child was found.
                                                                                                                            return new FemaleTagsFragmentBinding((RelativeLayout) rootView, barrageView, barrageEditText, guideTagsView, ivConversion, ivGuideAvatarFive, ivGuideAvatarFor, ivGuideAvatarOne, ivGuideAvatarSeven, ivGuideAvatarTwo, ivGuideFive, ivGuideOne, ivGuideSeven, ivGuideTwo, llChatFive, llChatFor, llChatOne, llChatSeven, llChatTwo, llView, rlBarrage, scollView, skipButton, svgaImageFor, svgaImageOne, svgaImageSeven, svgaImageTwo, tvNumber, tvSend, tvSubmitTag);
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
        // getResourceName turns the numeric ID back into its full resource name so the message is
        // readable. For example, if barrage_view and et_barrage are found but guide_tags_view is
        // not, id still equals R.id.guide_tags_view here, and the message names guide_tags_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a binding with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
     * false, because the attach branch calls parent.addView.
     */
    @NonNull
    public static FemaleTagsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout's own root
        // rather than parent. When parent is non-null, it still supplies layout parameters for
        // that root.
        View root = inflater.inflate(R.layout.female_tags_fragment, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, gives the same hierarchy as attaching in the
            // inflater, while root keeps pointing at the inflated view that bind needs.
            parent.addView(root);
        }
        // All lookups happen in bind, so an inflated layout that lacks a required ID throws here,
        // after the view may already have been added to parent.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object bind cast to RelativeLayout, so callers get the root's concrete
        // type without a cast.
        return this.rootView;
    }
}
