/*
 * Binds a layout that must contain image_right, msg_SvgView and tv_conversation_top_desc, keeping
 * only the SVG view and the root. bind fails with a NullPointerException naming the first missing
 * ID.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;
import com.daltavia.core.uikit.view.UiKitSvgView;

public final class MsgViewTopTeamVideoBinding implements ViewBinding {
    @NonNull
    public final UiKitSvgView svgView;
    @NonNull
    public final ConstraintLayout root;

    /**
     * Stores root, not rootView; bind passes the same object for both, so they match only when the
     * binding is built through bind.
     */
    public MsgViewTopTeamVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageRight, @NonNull ConstraintLayout root, @NonNull UiKitSvgView svgView, @NonNull TextView tvConversationTopDesc) {
        this.root = root;
        this.svgView = svgView;
    }

    @NonNull
    public static MsgViewTopTeamVideoBinding bind(@NonNull View rootView) {
        int coverId = R.id.image_right;
        ImageView imageRight = (ImageView) rootView.findViewById(coverId);
        if (imageRight != null) {
            // The root is cast after the image_right check and before the other two lookups, so a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) rootView;
            coverId = R.id.msg_SvgView;
            UiKitSvgView svgView = (UiKitSvgView) rootView.findViewById(coverId);
            if (svgView != null) {
                coverId = R.id.tv_conversation_top_desc;
                TextView tvConversationTopDesc = (TextView) rootView.findViewById(coverId);
                if (tvConversationTopDesc != null) {
                    return new MsgViewTopTeamVideoBinding(root, imageRight, root, svgView, tvConversationTopDesc);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
