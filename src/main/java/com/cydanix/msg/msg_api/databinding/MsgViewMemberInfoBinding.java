/*
 * Checks that a member-info layout contains fourteen required child views, then exposes just the
 * root and the floating video view. bind looks each ID up in a fixed nested order. On the first
 * absent one it falls through to a single throw that reports that ID; when all are present it
 * casts the root and calls the constructor. Unlike the other bindings here, the root is held in a
 * private field and reached only through getRoot.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.cydanix.msg.msg_api.view.VideoLivingFloatView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

/**
 * Binds the member info view. Of the fifteen constructor arguments, only rootView and videoLiving
 * are kept; the other views are validated purely by presence.
 */
public final class MsgViewMemberInfoBinding implements ViewBinding {
    /**
     * Private, so outside code reaches the root only via getRoot; it is the exact view passed to
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child view kept; the view under msg_video_living must be a VideoLivingFloatView, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final VideoLivingFloatView videoLiving;

    /**
     * Every argument except rootView and videoLiving is discarded.
     */
    public MsgViewMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull StateConstraintLayout tvMemberInfo, @NonNull LinearLayout tvPersonalTags, @NonNull LinearLayout msgLayoutAvatar, @NonNull LinearLayout msgLayoutMoive, @NonNull LinearLayout msgLayoutTag, @NonNull LinearLayout msgLayoutTags, @NonNull StateLinearLayout msgLayoutMain, @NonNull ImageView meAvatar, @NonNull TextView memberDesc, @NonNull ImageView targetAvatar, @NonNull TextView msgTvDeclaration1, @NonNull TextView msgTvDeclaration2, @NonNull TextView msgTvDeclaration3, @NonNull VideoLivingFloatView videoLiving) {
        this.rootView = rootView;
        this.videoLiving = videoLiving;
    }

    /**
     * Returns the rootView given to the constructor, which bind supplies as its own argument cast
     * to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgViewMemberInfoBinding bind(@NonNull View rootView) {
        // Local names do not follow the IDs: tvMemberInfo is found under layout_member_info,
        // tvPersonalTags under layout_member_tips, msgLayoutMoive under msg_layout_fix_moive,
        // msgLayoutTag under msg_layout_interest and msgLayoutTags under msg_layout_love. coverId
        // is reassigned before each lookup so it always names the pending one.
        int coverId = R.id.layout_member_info;
        StateConstraintLayout tvMemberInfo = (StateConstraintLayout) rootView.findViewById(coverId);
        if (tvMemberInfo != null) {
            coverId = R.id.layout_member_tips;
            LinearLayout tvPersonalTags = (LinearLayout) rootView.findViewById(coverId);
            if (tvPersonalTags != null) {
                coverId = R.id.msg_layout_avatar;
                LinearLayout msgLayoutAvatar = (LinearLayout) rootView.findViewById(coverId);
                if (msgLayoutAvatar != null) {
                    coverId = R.id.msg_layout_fix_moive;
                    LinearLayout msgLayoutMoive = (LinearLayout) rootView.findViewById(coverId);
                    if (msgLayoutMoive != null) {
                        coverId = R.id.msg_layout_interest;
                        LinearLayout msgLayoutTag = (LinearLayout) rootView.findViewById(coverId);
                        if (msgLayoutTag != null) {
                            coverId = R.id.msg_layout_love;
                            LinearLayout msgLayoutTags = (LinearLayout) rootView.findViewById(coverId);
                            if (msgLayoutTags != null) {
                                coverId = R.id.msg_layout_main;
                                // msgLayoutMain must be a StateLinearLayout and tvMemberInfo a
                                // StateConstraintLayout; a plain layout under either ID fails the
                                // cast rather than the null check.
                                StateLinearLayout msgLayoutMain = (StateLinearLayout) rootView.findViewById(coverId);
                                if (msgLayoutMain != null) {
                                    coverId = R.id.msg_me_avatar;
                                    ImageView meAvatar = (ImageView) rootView.findViewById(coverId);
                                    if (meAvatar != null) {
                                        coverId = R.id.msg_member_desc;
                                        TextView memberDesc = (TextView) rootView.findViewById(coverId);
                                        if (memberDesc != null) {
                                            coverId = R.id.msg_target_avatar;
                                            ImageView targetAvatar = (ImageView) rootView.findViewById(coverId);
                                            if (targetAvatar != null) {
                                                coverId = R.id.msg_tv_declaration1;
                                                TextView msgTvDeclaration1 = (TextView) rootView.findViewById(coverId);
                                                if (msgTvDeclaration1 != null) {
                                                    coverId = R.id.msg_tv_declaration2;
                                                    TextView msgTvDeclaration2 = (TextView) rootView.findViewById(coverId);
                                                    if (msgTvDeclaration2 != null) {
                                                        coverId = R.id.msg_tv_declaration3;
                                                        TextView msgTvDeclaration3 = (TextView) rootView.findViewById(coverId);
                                                        if (msgTvDeclaration3 != null) {
                                                            // This last lookup is the only one whose result
                                                            // reaches a field; all thirteen before it serve
                                                            // purely as required-presence checks.
                                                            coverId = R.id.msg_video_living;
                                                            VideoLivingFloatView videoLiving = (VideoLivingFloatView) rootView.findViewById(coverId);
                                                            if (videoLiving != null) {
                                                                // The root cast happens only here, after all
                                                                // fourteen lookups pass, so a root that is not a
                                                                // ConstraintLayout fails with ClassCastException at
                                                                // this point.
                                                                return new MsgViewMemberInfoBinding((ConstraintLayout) rootView, tvMemberInfo, tvPersonalTags, msgLayoutAvatar, msgLayoutMoive, msgLayoutTag, msgLayoutTags, msgLayoutMain, meAvatar, memberDesc, targetAvatar, msgTvDeclaration1, msgTvDeclaration2, msgTvDeclaration3, videoLiving);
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
        // For example, if msg_tv_declaration1 and msg_tv_declaration2 are found but
        // msg_tv_declaration3 is missing, coverId is R.id.msg_tv_declaration3 and the message
        // names that resource; msg_video_living is never looked up.
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
