/*
 * Wraps the right-side message layout in the same way as its left counterpart: the same four IDs,
 * the same field names and the same lookup order, but read from a different layout resource.
 * inflate inflates that resource and calls bind on the root. bind either returns a holder with all
 * four views set or throws, so code written against one side's fields can read the same fields on
 * this side.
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

public final class AifViewBaseMessageRightBinding implements ViewBinding {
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

    public AifViewBaseMessageRightBinding(@NonNull ConstraintLayout rootView,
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
    public static AifViewBaseMessageRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root its LayoutParams from parent,
        // while the returned view stays the layout root that bind expects.
        View root = inflater.inflate(R.layout.aif_view_base_message_right, parent, false);
        // A null parent with attachToParent true fails at addView, so attaching needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AifViewBaseMessageRightBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first null; id always holds the ID being
        // checked, which is what the error message reports.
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
                        // All four views were found, so every @NonNull field is set; a root that
                        // is not a ConstraintLayout fails the cast instead.
                        return new AifViewBaseMessageRightBinding((ConstraintLayout) rootView,
                                avatar, content, sendFail, time);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, e.g. one ending in
        // tv_time when only the time text is absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
