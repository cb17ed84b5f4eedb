/*
 * Wraps the chat item layout, which holds avatar frames and icons for both a left and a right
 * side, a content frame and text, a voice icon, four feedback texts and two nickname texts.
 * inflate inflates the layout and passes the root to bind. bind resolves thirteen views by ID in a
 * fixed order and builds the holder only when all of them exist. The holder exposes each view as a
 * public final field and does not itself choose which side is shown; whoever owns it sets
 * visibility and content on these fields.
 */
package com.fennevik.ai.friend.databinding;

import com.fennevik.ai.friend.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class AifViewChatBinding implements ViewBinding {
    /**
     * The layout's top view; it is the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The left and right frames, icons and nickname texts come in pairs, so code that fills one
     * side can address the other through the matching field.
     */
    @NonNull
    public final FrameLayout avatarLeftFrame;

    @NonNull
    public final FrameLayout avatarRightFrame;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView avatarLeftIcon;

    @NonNull
    public final ImageView avatarRightIcon;

    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final TextView contentText;

    /**
     * Three numbered feedback texts plus a result text; the binding only holds them, and any text
     * or click handling comes from the owner.
     */
    @NonNull
    public final TextView feedback11Text;

    @NonNull
    public final TextView feedback12Text;

    @NonNull
    public final TextView feedback13Text;

    @NonNull
    public final TextView feedbackResultText;

    @NonNull
    public final TextView nicknameLeftText;

    @NonNull
    public final TextView nicknameRightText;

    /**
     * Takes the root and all thirteen views in the same order as the fields; bind is the only
     * place in this class that calls it.
     */
    public AifViewChatBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout avatarLeftFrame, @NonNull FrameLayout avatarRightFrame,
            @NonNull FrameLayout contentFrame, @NonNull ImageView avatarLeftIcon,
            @NonNull ImageView avatarRightIcon, @NonNull ImageView voiceIcon,
            @NonNull TextView contentText, @NonNull TextView feedback11Text,
            @NonNull TextView feedback12Text, @NonNull TextView feedback13Text,
            @NonNull TextView feedbackResultText, @NonNull TextView nicknameLeftText,
            @NonNull TextView nicknameRightText) {
        this.rootView = rootView;
        this.avatarLeftFrame = avatarLeftFrame;
        this.avatarRightFrame = avatarRightFrame;
        this.contentFrame = contentFrame;
        this.avatarLeftIcon = avatarLeftIcon;
        this.avatarRightIcon = avatarRightIcon;
        this.voiceIcon = voiceIcon;
        this.contentText = contentText;
        this.feedback11Text = feedback11Text;
        this.feedback12Text = feedback12Text;
        this.feedback13Text = feedback13Text;
        this.feedbackResultText = feedbackResultText;
        this.nicknameLeftText = nicknameLeftText;
        this.nicknameRightText = nicknameRightText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AifViewChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets parent set layout params while the returned
        // view is the chat layout's own root, which bind needs for its lookups.
        View root = inflater.inflate(R.layout.aif_view_chat, parent, false);
        // parent must be non-null here; addView is called without a null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewChatBinding bind(@NonNull View rootView) {
        // Each step sets id before calling findViewById, which searches the root and its
        // descendants; a null result skips every later lookup and falls through to the throw.
        int id = R.id.fl_avatar_left;
        FrameLayout flAvatarLeft = rootView.findViewById(id);
        if (flAvatarLeft != null) {
            id = R.id.fl_avatar_right;
            FrameLayout flAvatarRight = rootView.findViewById(id);
            if (flAvatarRight != null) {
                id = R.id.fl_content;
                FrameLayout flContent = rootView.findViewById(id);
                if (flContent != null) {
                    id = R.id.iv_avatar_left;
                    ImageView ivAvatarLeft = rootView.findViewById(id);
                    if (ivAvatarLeft != null) {
                        id = R.id.iv_avatar_right;
                        ImageView ivAvatarRight = rootView.findViewById(id);
                        if (ivAvatarRight != null) {
                            id = R.id.iv_voice;
                            ImageView ivVoice = rootView.findViewById(id);
                            if (ivVoice != null) {
                                id = R.id.tv_content;
                                TextView tvContent = rootView.findViewById(id);
                                if (tvContent != null) {
                                    // The three feedback IDs are checked in numeric order after
                                    // tv_content, so if two of them are absent only the first
                                    // missing one, tv_feedback_11 before tv_feedback_12, is
                                    // reported.
                                    id = R.id.tv_feedback_11;
                                    TextView tvFeedback11 = rootView.findViewById(id);
                                    if (tvFeedback11 != null) {
                                        id = R.id.tv_feedback_12;
                                        TextView tvFeedback12 = rootView.findViewById(id);
                                        if (tvFeedback12 != null) {
                                            id = R.id.tv_feedback_13;
                                            TextView tvFeedback13 = rootView.findViewById(id);
                                            if (tvFeedback13 != null) {
                                                id = R.id.tv_feedback_result;
                                                TextView tvFeedbackResult = rootView.findViewById(id);
                                                if (tvFeedbackResult != null) {
                                                    id = R.id.tv_nickname_left;
                                                    TextView tvNicknameLeft = rootView.findViewById(id);
                                                    if (tvNicknameLeft != null) {
                                                        id = R.id.tv_nickname_right;
                                                        TextView tvNicknameRight = rootView.findViewById(id);
                                                        if (tvNicknameRight != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views, which keeps every @NonNull field
                                                            // set; a root that is not a ConstraintLayout throws
                                                            // ClassCastException.
                                                            return new AifViewChatBinding((ConstraintLayout) rootView,
                                                                    flAvatarLeft, flAvatarRight, flContent, ivAvatarLeft,
                                                                    ivAvatarRight, ivVoice, tvContent, tvFeedback11,
                                                                    tvFeedback12, tvFeedback13, tvFeedbackResult,
                                                                    tvNicknameLeft, tvNicknameRight);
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
        // The message uses the last value of id; e.g. if everything up to tv_nickname_left
        // resolves and tv_nickname_right does not, the exception names tv_nickname_right.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
