/*
 * Holds typed references to the views of the layout ResourceIds2.dialog_room_reward_next_round. It
 * looks up the same DranoLorApiConstants and R.id values, in the same order, as
 * DialogRoomRewardJoinFamilyBinding. inflate builds the layout and calls bind, which resolves
 * children in nested null checks, constructs the instance, and then sets closeButton and
 * rightText. Any lookup that returns null ends in a single NullPointerException naming that ID.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import com.fennevik.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class DialogRoomRewardNextRoundBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * closeButton and rightText are not final and the constructor ignores them. Only bind sets
     * them, after construction, so an instance built directly leaves both null.
     */
    @NonNull
    public ImageView closeButton;

    @NonNull
    public TextView rightText;

    /**
     * Looked up with DranoLorApiConstants.btn_join_family, so the next-round layout must contain a
     * Button under that ID.
     */
    @NonNull
    public final Button btnJoinFamily;

    @NonNull
    public final ImageView ivTop;

    /**
     * Resolved from DranoLorApiConstants.reward_dialog_content rather than a constant matching
     * this field's name.
     */
    @NonNull
    public final ConstraintLayout voiceRoomNextSongRewardDialog;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView tvBondTitle;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvFrameTitle;

    /**
     * Both StateLinearLayout fields rely on the cast in bind, so the layout must declare that
     * class for state_ll_bond and state_ll_frame.
     */
    @NonNull
    public final StateLinearLayout stateLlBond;

    @NonNull
    public final StateLinearLayout stateLlFrame;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns views purely by position and checks nothing. Because tvBondTitle, tvDot and
     * tvFrameTitle share a type, a reordering mistake still compiles and silently swaps fields.
     */
    public DialogRoomRewardNextRoundBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnJoinFamily, @NonNull ImageView ivTop,
            @NonNull ConstraintLayout voiceRoomNextSongRewardDialog, @NonNull LinearLayout llInfo,
            @NonNull TextView tvBondTitle, @NonNull TextView tvDot, @NonNull TextView tvFrameTitle,
            @NonNull StateLinearLayout stateLlBond, @NonNull StateLinearLayout stateLlFrame,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJoinFamily = btnJoinFamily;
        this.ivTop = ivTop;
        this.voiceRoomNextSongRewardDialog = voiceRoomNextSongRewardDialog;
        this.llInfo = llInfo;
        this.tvBondTitle = tvBondTitle;
        this.tvDot = tvDot;
        this.tvFrameTitle = tvFrameTitle;
        this.stateLlBond = stateLlBond;
        this.stateLlFrame = stateLlFrame;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Fails on the first view it cannot find. The two R.id views are looked up only after the
     * instance is built from the DranoLorApiConstants views, and the method returns solely when
     * every lookup succeeds.
     */
    @NonNull
    public static DialogRoomRewardNextRoundBinding bind(@NonNull View rootView) {
        // Each assignment to id precedes its lookup, which keeps the failing ID available to the
        // throw at the bottom.
        int id = DranoLorApiConstants.btn_join_family;
        Button btnJoinFamily = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnJoinFamily != null) {
            id = DranoLorApiConstants.iv_top;
            ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTop != null) {
                id = DranoLorApiConstants.reward_dialog_content;
                ConstraintLayout voiceRoomNextSongRewardDialog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (voiceRoomNextSongRewardDialog != null) {
                    id = DranoLorApiConstants.ll_info;
                    LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llInfo != null) {
                        id = DranoLorApiConstants.tv_bond_title;
                        TextView tvBondTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvBondTitle != null) {
                            id = DranoLorApiConstants.tv_dot;
                            TextView tvDot = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDot != null) {
                                id = DranoLorApiConstants.tv_frame_title;
                                TextView tvFrameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvFrameTitle != null) {
                                    id = DranoLorApiConstants.state_ll_bond;
                                    StateLinearLayout stateLlBond = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (stateLlBond != null) {
                                        id = DranoLorApiConstants.state_ll_frame;
                                        StateLinearLayout stateLlFrame = (StateLinearLayout) ViewBindings.findChildViewById(rootView,
                                                id);
                                        if (stateLlFrame != null) {
                                            id = DranoLorApiConstants.tv_subtitle;
                                            TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvSubtitle != null) {
                                                id = DranoLorApiConstants.tv_title;
                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvTitle != null) {
                                                    // The binding is created here but returned only if
                                                    // closeButton and rightText are also found.
                                                    // Otherwise it is abandoned and the exception is
                                                    // thrown.
                                                    DialogRoomRewardNextRoundBinding binding = new DialogRoomRewardNextRoundBinding((ConstraintLayout) rootView,
                                                            btnJoinFamily, ivTop, voiceRoomNextSongRewardDialog, llInfo,
                                                            tvBondTitle, tvDot, tvFrameTitle, stateLlBond, stateLlFrame,
                                                            tvSubtitle, tvTitle);
                                                    // These lookups use the imported R class, so the
                                                    // matching views need exactly these R.id values.
                                                    id = R.id.close_button;
                                                    binding.closeButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (binding.closeButton != null) {
                                                        id = R.id.right_text;
                                                        binding.rightText = ViewBindings.findChildViewById(rootView, id);
                                                        if (binding.rightText != null) {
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
        // Example: if DranoLorApiConstants.tv_dot is not found, id still holds it, every later
        // block is skipped, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation with attach forced to false. The returned binding always wraps the inflated root.
     */
    @NonNull
    public static DialogRoomRewardNextRoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(ResourceIds2.dialog_room_reward_next_round, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the root ConstraintLayout passed to the constructor by bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
