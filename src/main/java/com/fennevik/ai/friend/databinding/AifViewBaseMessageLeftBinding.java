/*
 * Wraps the left-side message layout so callers reach its views through fields instead of repeated
 * lookups. inflate builds the layout's view tree and passes its root to bind. bind finds the
 * avatar, content frame, send-fail icon and time text by ID and stores them in one holder with the
 * root, which getRoot returns for adding to a parent.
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

import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class AifViewBaseMessageLeftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView sendFailIcon;

    @NonNull
    public final TextView timeText;

    public AifViewBaseMessageLeftBinding(@NonNull ConstraintLayout rootView,
            @NonNull UiKitAvatarView avatarView, @NonNull FrameLayout contentFrame,
            @NonNull ImageView sendFailIcon, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.contentFrame = contentFrame;
        this.sendFailIcon = sendFailIcon;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AifViewBaseMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply layout params, and attach false makes the inflater return
        // the layout's own root; with attach true it would return parent, and bind would then
        // search from the wrong view.
        View root = inflater.inflate(R.layout.aif_view_base_message_left, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewBaseMessageLeftBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception below names the first view not
        // found; e.g. if avatar_view and fl_content resolve but iv_send_fail does not, the message
        // ends with the iv_send_fail resource name.
        int id = R.id.avatar_view;
        UiKitAvatarView avatar = rootView.findViewById(id);
        if (avatar != null) {
            id = R.id.fl_content;
            FrameLayout content = rootView.findViewById(id);
            if (content != null) {
                id = R.id.iv_send_fail;
                ImageView sendFail = rootView.findViewById(id);
                if (sendFail != null) {
                    id = R.id.tv_time;
                    TextView time = rootView.findViewById(id);
                    if (time != null) {
                        // The cast requires the passed view itself to be a ConstraintLayout; any
                        // other root type throws ClassCastException here.
                        return new AifViewBaseMessageLeftBinding((ConstraintLayout) rootView,
                                avatar, content, sendFail, time);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
