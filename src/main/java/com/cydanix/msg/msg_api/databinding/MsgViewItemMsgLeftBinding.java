/*
 * Holds typed references into a message row that can show text, image, audio, a hint card, a
 * button card, a question block and a retreat notice. bind walks fifteen child IDs in a fixed
 * nested order and either returns a binding with all of them resolved or throws naming the first
 * missing ID. The root ConstraintLayout is stored twice, as rootView and root, and one located
 * view, the question title, is not kept.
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
import com.cydanix.msg.msg_api.view.AudioView;
import com.cydanix.msg.msg_api.view.MsgButtonCardView;
import com.cydanix.msg.msg_api.view.MsgHintCardView;
import com.daltavia.core.uikit.emoji.view.UiKitEmojiconGifTextView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class MsgViewItemMsgLeftBinding implements ViewBinding {
    @NonNull
    public final AudioView audio;
    @NonNull
    public final MsgButtonCardView applyHead;
    @NonNull
    public final TextView bottomBlank;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout retreatLayout;
    @NonNull
    public final MsgHintCardView hintCard;
    @NonNull
    public final TextView hint;
    @NonNull
    public final LinearLayout hintArea;
    @NonNull
    public final ImageView image;
    @NonNull
    public final StateLinearLayout questionLayout;
    @NonNull
    public final TextView time;
    @NonNull
    public final UiKitEmojiconGifTextView text;
    @NonNull
    public final TextView retreat;
    @NonNull
    public final TextView retreatHint;
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Set from the root cast in bind, so it is the same object as rootView rather than a child
     * layout.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Argument order differs from field declaration order, so callers must follow this signature
     * rather than the field list. Sixteen of the seventeen arguments are stored; questionTitle is
     * only required to exist.
     */
    public MsgViewItemMsgLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar, @NonNull LinearLayout retreatLayout, @NonNull MsgHintCardView hintCard, @NonNull MsgButtonCardView applyHead, @NonNull AudioView audio, @NonNull TextView hint, @NonNull LinearLayout hintArea, @NonNull ImageView image, @NonNull StateLinearLayout questionLayout, @NonNull TextView questionTitle, @NonNull ConstraintLayout root, @NonNull UiKitEmojiconGifTextView text, @NonNull TextView time, @NonNull TextView bottomBlank, @NonNull TextView retreat, @NonNull TextView retreatHint) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.retreatLayout = retreatLayout;
        this.hintCard = hintCard;
        this.applyHead = applyHead;
        this.audio = audio;
        this.hint = hint;
        this.hintArea = hintArea;
        this.image = image;
        this.questionLayout = questionLayout;
        this.root = root;
        this.text = text;
        this.time = time;
        this.bottomBlank = bottomBlank;
        this.retreat = retreat;
        this.retreatHint = retreatHint;
    }

    /**
     * Returns rootView; since bind passes the same object for rootView and root, this equals the
     * root field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgViewItemMsgLeftBinding bind(@NonNull View rootView) {
        // The avatar is found under customAvatarWithRole and cast to ImageView, so whatever view
        // carries that ID must be an ImageView or a subclass of it. coverId is overwritten before
        // each lookup to track which ID is pending.
        int coverId = R.id.customAvatarWithRole;
        ImageView avatar = (ImageView) rootView.findViewById(coverId);
        if (avatar != null) {
            coverId = R.id.ll_retreat;
            LinearLayout retreatLayout = (LinearLayout) rootView.findViewById(coverId);
            if (retreatLayout != null) {
                coverId = R.id.msg_hint_card;
                MsgHintCardView hintCard = (MsgHintCardView) rootView.findViewById(coverId);
                if (hintCard != null) {
                    coverId = R.id.msg_item_apply_head;
                    MsgButtonCardView applyHead = (MsgButtonCardView) rootView.findViewById(coverId);
                    if (applyHead != null) {
                        coverId = R.id.msg_item_audio;
                        AudioView audio = (AudioView) rootView.findViewById(coverId);
                        if (audio != null) {
                            coverId = R.id.msg_item_hint;
                            TextView hint = (TextView) rootView.findViewById(coverId);
                            if (hint != null) {
                                coverId = R.id.msg_item_hint_area;
                                LinearLayout hintArea = (LinearLayout) rootView.findViewById(coverId);
                                if (hintArea != null) {
                                    coverId = R.id.msg_item_image;
                                    ImageView image = (ImageView) rootView.findViewById(coverId);
                                    if (image != null) {
                                        coverId = R.id.msg_item_question_layout;
                                        // StateLinearLayout and the other custom view types are
                                        // cast directly, so a layout with a plain LinearLayout
                                        // under these IDs fails with ClassCastException rather
                                        // than the missing-view error.
                                        StateLinearLayout questionLayout = (StateLinearLayout) rootView.findViewById(coverId);
                                        if (questionLayout != null) {
                                            coverId = R.id.msg_item_question_title;
                                            TextView questionTitle = (TextView) rootView.findViewById(coverId);
                                            if (questionTitle != null) {
                                                // This cast sits in the middle of the chain: the
                                                // first ten lookups must succeed before it runs, and
                                                // a root that is not a ConstraintLayout fails here
                                                // with ClassCastException.
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                coverId = R.id.msg_item_text;
                                                UiKitEmojiconGifTextView text = (UiKitEmojiconGifTextView) rootView.findViewById(coverId);
                                                if (text != null) {
                                                    coverId = R.id.msg_item_time;
                                                    TextView time = (TextView) rootView.findViewById(coverId);
                                                    if (time != null) {
                                                        coverId = R.id.tv_msg_item_bottom_blank;
                                                        TextView bottomBlank = (TextView) rootView.findViewById(coverId);
                                                        if (bottomBlank != null) {
                                                            coverId = R.id.tv_retreat;
                                                            TextView retreat = (TextView) rootView.findViewById(coverId);
                                                            if (retreat != null) {
                                                                coverId = R.id.tv_retreat_hint;
                                                                TextView retreatHint = (TextView) rootView.findViewById(coverId);
                                                                if (retreatHint != null) {
                                                                    // The same root object is passed as both the first
                                                                    // and the twelfth argument, which is why rootView
                                                                    // and root refer to one view when built through
                                                                    // bind.
                                                                    return new MsgViewItemMsgLeftBinding(root, avatar, retreatLayout, hintCard, applyHead, audio, hint, hintArea, image, questionLayout, questionTitle, root, text, time, bottomBlank, retreat, retreatHint);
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
        // Only reached after a null lookup. For example, if every view through msg_item_time is
        // found but tv_msg_item_bottom_blank is not, coverId is R.id.tv_msg_item_bottom_blank and
        // the message ends with that resource's full name; later IDs such as tv_retreat are never
        // looked up.
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
