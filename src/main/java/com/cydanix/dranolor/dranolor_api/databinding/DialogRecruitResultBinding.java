/*
 * Holds direct, typed references to the required views of one dialog layout so callers can use
 * them without repeated ID lookups. inflate builds the layout from
 * ResourceIds2.dialog_recruit_result and passes its root to bind. bind resolves each child by ID
 * and hands them all to the constructor, and getRoot returns the root ConstraintLayout. bind
 * resolves views in two stages: IDs from DranoLorApiConstants in nested null checks that share one
 * throw at the end, then R.id values that each have their own throw. If any view is not found, a
 * NullPointerException naming that resource ends binding, and no partly filled instance is ever
 * returned.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.cydanix.dranolor.dranolor_api.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitSVGAImageView;

public final class DialogRecruitResultBinding implements ViewBinding {
    /**
     * Root of the bound layout. bind fills it by casting the view it receives to ConstraintLayout,
     * and getRoot returns it unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The fields from clContainer through tvSign are resolved with IDs from DranoLorApiConstants.
     * bind looks them up inside nested null checks that fall through to one shared throw.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final FrameLayout flCanvas;

    @NonNull
    public final ConstraintLayout clResult;

    @NonNull
    public final FrameLayout flVideo;

    /**
     * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet bind still treats
     * both as required and stops if either is absent.
     */
    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * actionText and tvAction are two separate TextView fields, looked up through two different
     * constants, so the layout must contain both views.
     */
    @NonNull
    public final TextView actionText;

    /**
     * ivAvatar comes from DranoLorApiConstants.iv_avatar, while avatarImage comes from
     * R.id.avatar_image. bind requires both, so they are distinct lookups even if they show
     * similar content.
     */
    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivBanner;

    /**
     * ivCavas and ivVideoCanvas are looked up with separate constants, iv_cavas and
     * iv_video_canvas, so each must exist as its own view.
     */
    @NonNull
    public final ImageView ivCavas;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final ImageView ivVideoCanvas;

    @NonNull
    public final ImageView recruitResult;

    @NonNull
    public final LinearLayout voiceRecruitResultContainer;

    @NonNull
    public final LinearLayout selRecruitResult;

    @NonNull
    public final LinearLayout llResultInfo;

    /**
     * rvResult and resultList are two distinct RecyclerView fields. The first comes from
     * DranoLorApiConstants.rv_result and the second from R.id.result_list, and bind needs both.
     */
    @NonNull
    public final RecyclerView rvResult;

    /**
     * bind casts the view found under DranoLorApiConstants.svga_dot to UiKitSVGAImageView. The
     * layout must use that class or a subclass there; otherwise a ClassCastException is thrown
     * instead of the missing-view error.
     */
    @NonNull
    public final UiKitSVGAImageView svgaDot;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFemaleRecruitResult;

    /**
     * tvName and nameText are separate lookups (tv_name from DranoLorApiConstants, name_text from
     * R.id), and binding fails unless both are present.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvResultTime;

    @NonNull
    public final TextView tvSign;

    /**
     * From headerLayout through ruleImage, the views are resolved with R.id values. Each lookup is
     * followed by its own null check that throws at once rather than falling through.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final LinearLayout leftColumn;

    /**
     * Like svgaDot, this must be a UiKitSVGAImageView. Here the type is enforced by the generic
     * assignment in bind rather than by a written cast.
     */
    @NonNull
    public final UiKitSVGAImageView animationView;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final ImageView ruleImage;

    /**
     * Stores every view positionally and does no lookup or null check of its own. Anyone calling
     * it outside bind must supply views in exactly this order. Several neighbouring parameters
     * share a type, for example ivAvatar through recruitResult are all ImageView and tvContent
     * through tvSign are all TextView. A swapped argument therefore still compiles and silently
     * binds the wrong view.
     */
    public DialogRecruitResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flAvatar,
            @NonNull FrameLayout flCanvas, @NonNull ConstraintLayout clResult,
            @NonNull FrameLayout flVideo, @NonNull Guideline guidelineStart,
            @NonNull Guideline guidelineEnd, @NonNull TextView actionText,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivBanner, @NonNull ImageView ivCavas,
            @NonNull ImageView ivIcon, @NonNull ImageView ivQuestion,
            @NonNull ImageView ivVideoCanvas, @NonNull ImageView recruitResult,
            @NonNull LinearLayout voiceRecruitResultContainer, @NonNull LinearLayout selRecruitResult,
            @NonNull LinearLayout llResultInfo, @NonNull RecyclerView rvResult,
            @NonNull UiKitSVGAImageView svgaDot, @NonNull TextView tvAction,
            @NonNull TextView tvContent, @NonNull TextView tvFemaleRecruitResult,
            @NonNull TextView tvName, @NonNull TextView tvNickname, @NonNull TextView tvResultTime,
            @NonNull TextView tvSign, @NonNull LinearLayout headerLayout, @NonNull RecyclerView resultList, @NonNull TextView subtitleText, @NonNull ImageView avatarImage, @NonNull TextView timeText, @NonNull FrameLayout bottomFrame, @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull ConstraintLayout bodyLayout, @NonNull LinearLayout leftColumn, @NonNull UiKitSVGAImageView animationView, @NonNull ImageView shareImage, @NonNull TextView nameText, @NonNull ImageView crownImage, @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull ImageView rewardImage, @NonNull ImageView ruleImage) {
        // Every field here is final and assigned exactly once. A binding keeps pointing at the
        // view objects it was created with for its whole lifetime.
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.flAvatar = flAvatar;
        this.flCanvas = flCanvas;
        this.clResult = clResult;
        this.flVideo = flVideo;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.actionText = actionText;
        this.ivAvatar = ivAvatar;
        this.ivBanner = ivBanner;
        this.ivCavas = ivCavas;
        this.ivIcon = ivIcon;
        this.ivQuestion = ivQuestion;
        this.ivVideoCanvas = ivVideoCanvas;
        this.recruitResult = recruitResult;
        this.voiceRecruitResultContainer = voiceRecruitResultContainer;
        this.selRecruitResult = selRecruitResult;
        this.llResultInfo = llResultInfo;
        this.rvResult = rvResult;
        this.svgaDot = svgaDot;
        this.tvAction = tvAction;
        this.tvContent = tvContent;
        this.tvFemaleRecruitResult = tvFemaleRecruitResult;
        this.tvName = tvName;
        this.tvNickname = tvNickname;
        this.tvResultTime = tvResultTime;
        this.tvSign = tvSign;
        this.headerLayout = headerLayout;
        this.resultList = resultList;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.bottomFrame = bottomFrame;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.bodyLayout = bodyLayout;
        this.leftColumn = leftColumn;
        this.animationView = animationView;
        this.shareImage = shareImage;
        this.nameText = nameText;
        this.crownImage = crownImage;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.rewardImage = rewardImage;
        this.ruleImage = ruleImage;
    }

    /**
     * Resolves every required child of rootView by ID and builds the binding, with no partial
     * result. Lookups run in a fixed order: first the DranoLorApiConstants IDs, each nested inside
     * the previous success, then the R.id IDs with an immediate throw each. The first view that
     * cannot be found stops binding with a NullPointerException whose message ends with that
     * view's resource name.
     */
    @NonNull
    public static DialogRecruitResultBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. When a lookup returns null, id still holds the ID
        // that failed, and the shared throw at the bottom reports it.
        int id = DranoLorApiConstants.cl_container;
        // findChildViewById returns null when nothing matches. A view that does match but has
        // another type makes the explicit cast throw ClassCastException instead.
        ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // A null at this check or at any later nested check skips every enclosing block, including
        // the whole R.id group and the return. Control then falls to the final throw.
        if (clContainer != null) {
            id = DranoLorApiConstants.fl_avatar;
            FrameLayout flAvatar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flAvatar != null) {
                id = DranoLorApiConstants.fl_canvas;
                FrameLayout flCanvas = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flCanvas != null) {
                    id = DranoLorApiConstants.cl_result;
                    ConstraintLayout clResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (clResult != null) {
                        id = DranoLorApiConstants.fl_video;
                        FrameLayout flVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (flVideo != null) {
                            id = DranoLorApiConstants.guideline_start;
                            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (guidelineStart != null) {
                                id = DranoLorApiConstants.guideline_end;
                                Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guidelineEnd != null) {
                                    // These IDs come from DranoLorApiConstants, not directly
                                    // from R. Each constant must resolve to the ID actually used
                                    // in the inflated layout, or the lookup returns null and bind
                                    // throws.
                                    id = DranoLorApiConstants.actionText;
                                    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (actionText != null) {
                                        id = DranoLorApiConstants.iv_avatar;
                                        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivAvatar != null) {
                                            id = DranoLorApiConstants.iv_banner;
                                            ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivBanner != null) {
                                                id = DranoLorApiConstants.iv_cavas;
                                                ImageView ivCavas = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivCavas != null) {
                                                    id = DranoLorApiConstants.iv_icon;
                                                    ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivIcon != null) {
                                                        id = DranoLorApiConstants.iv_question;
                                                        ImageView ivQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ivQuestion != null) {
                                                            id = DranoLorApiConstants.iv_video_canvas;
                                                            ImageView ivVideoCanvas = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ivVideoCanvas != null) {
                                                                id = DranoLorApiConstants.recruitResult;
                                                                ImageView recruitResult = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (recruitResult != null) {
                                                                    id = DranoLorApiConstants.voiceRecruitResultContainer;
                                                                    LinearLayout voiceRecruitResultContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (voiceRecruitResultContainer != null) {
                                                                        id = DranoLorApiConstants.selRecruitResult;
                                                                        LinearLayout selRecruitResult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (selRecruitResult != null) {
                                                                            id = DranoLorApiConstants.ll_result_info;
                                                                            LinearLayout llResultInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (llResultInfo != null) {
                                                                                id = DranoLorApiConstants.rv_result;
                                                                                RecyclerView rvResult = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (rvResult != null) {
                                                                                    id = DranoLorApiConstants.svga_dot;
                                                                                    UiKitSVGAImageView svgaDot = (UiKitSVGAImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (svgaDot != null) {
                                                                                        id = DranoLorApiConstants.tvAction;
                                                                                        TextView tvAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvAction != null) {
                                                                                            id = DranoLorApiConstants.tv_content;
                                                                                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvContent != null) {
                                                                                                id = DranoLorApiConstants.tvFemaleRecruitResult;
                                                                                                TextView tvFemaleRecruitResult = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvFemaleRecruitResult != null) {
                                                                                                // The blocks from tvName to tvSign follow the same
                                                                                                // nesting rule as those above, even though their
                                                                                                // indentation stops growing. Each one still wraps
                                                                                                // everything after it.
                                                                                                id = DranoLorApiConstants.tv_name;
                                                                                                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvName != null) {
                                                                                                id = DranoLorApiConstants.tv_nickname;
                                                                                                TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvNickname != null) {
                                                                                                id = DranoLorApiConstants.tv_result_time;
                                                                                                TextView tvResultTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvResultTime != null) {
                                                                                                id = DranoLorApiConstants.tv_sign;
                                                                                                TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                // Reaching this point means every
                                                                                                // DranoLorApiConstants lookup succeeded. The rest of
                                                                                                // bind switches to R.id values and fails fast
                                                                                                // instead of falling through.
                                                                                                if (tvSign != null) {

            // R here is com.cydanix.dranolor.dranolor_api.R, as imported above. Each of these IDs
            // must be found among the children of rootView, or binding stops at that lookup.
            id = R.id.header_layout;
            // No cast is written because findChildViewById is generic over its result type. The
            // compiler inserts the cast, so a view of the wrong class throws ClassCastException at
            // this assignment.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                // The message matches the shared throw at the end of bind. getResourceName turns
                // the numeric ID into its full resource name, and it throws
                // Resources.NotFoundException itself if the ID is not a known resource.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.result_list;
            RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.bottom_frame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.body_layout;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.left_column;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.animation_view;
            UiKitSVGAImageView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.crown_image;
            ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
            if (crownImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.close_image;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            id = R.id.reward_image;
            ImageView rewardImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }

            // ruleImage is the last required view. Once it is found, every lookup has passed and
            // the constructor call below runs.
            id = R.id.rule_image;
            ImageView ruleImage = ViewBindings.findChildViewById(rootView, id);
            if (ruleImage == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
                                                                                                // Arguments are positional and must follow the
                                                                                                // constructor's parameter order exactly. The cast of
                                                                                                // rootView to ConstraintLayout happens only here,
                                                                                                // after all lookups, so a root of another type
                                                                                                // throws ClassCastException even when every child
                                                                                                // exists.
                                                                                                return new DialogRecruitResultBinding((ConstraintLayout) rootView,
                                                                                                        clContainer, flAvatar, flCanvas, clResult,
                                                                                                        flVideo, guidelineStart, guidelineEnd, actionText,
                                                                                                        ivAvatar, ivBanner, ivCavas, ivIcon, ivQuestion,
                                                                                                        ivVideoCanvas, recruitResult, voiceRecruitResultContainer,
                                                                                                        selRecruitResult, llResultInfo, rvResult, svgaDot,
                                                                                                        tvAction, tvContent, tvFemaleRecruitResult, tvName,
                                                                                                        tvNickname, tvResultTime, tvSign, headerLayout, resultList, subtitleText, avatarImage, timeText, bottomFrame, iconImage, badgeImage, bodyLayout, leftColumn, animationView, shareImage, nameText, crownImage, titleText, closeImage, rewardImage, ruleImage);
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
        // Reached only when a DranoLorApiConstants lookup returned null. Example: if iv_banner is
        // not found, id still equals DranoLorApiConstants.iv_banner, every enclosing block is
        // skipped, and the message names that resource. Had cl_container failed first, id would be
        // cl_container and the message would name it instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Creates the layout and binds it in one call. Inflation always passes attach as false, and
     * the root is added to parent only when attachToParent is true. The returned binding therefore
     * always wraps the inflated layout root, never parent.
     */
    @NonNull
    public static DialogRecruitResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout parameters
        // for the root from parent without adding it. The view handed to bind is thus always the
        // layout root.
        View view = inflater.inflate(ResourceIds2.dialog_recruit_result, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(view);
        }
        // bind runs after any addView. If a required view is not found, the exception is thrown
        // with the inflated root already attached to parent.
        return bind(view);
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, which is the same view
     * bind received or inflate created.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
