/*
 * Gives typed access to the icon, title and root of an item layout. inflate builds the layout and
 * hands it to bind, which requires five child views in a fixed order and names the first missing
 * one in a NullPointerException. Only three views survive into fields; the count text, the icon
 * container and the red dot are checked for presence and then discarded.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgViewItemMessageInputBottomBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;

    /**
     * The icon field comes from the view with ID image, not from an ID named after icon;
     * experienceCardsCount, layoutIcon and tvRedDot are not stored.
     */
    public MsgViewItemMessageInputBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView experienceCardsCount, @NonNull ImageView icon, @NonNull RelativeLayout layoutIcon, @NonNull TextView title, @NonNull TextView tvRedDot) {
        this.root = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MsgViewItemMessageInputBottomBinding bind(@NonNull View rootView) {
        // Before each lookup starts, coverId is set to its ID, so on failure it names exactly the
        // first view not found.
        int coverId = R.id.experienceCardsCount;
        TextView experienceCardsCount = (TextView) rootView.findViewById(coverId);
        if (experienceCardsCount != null) {
            coverId = R.id.image;
            ImageView icon = (ImageView) rootView.findViewById(coverId);
            if (icon != null) {
                coverId = R.id.layout_icon;
                RelativeLayout layoutIcon = (RelativeLayout) rootView.findViewById(coverId);
                if (layoutIcon != null) {
                    coverId = R.id.title;
                    TextView title = (TextView) rootView.findViewById(coverId);
                    if (title != null) {
                        coverId = R.id.tv_red_dot;
                        TextView tvRedDot = (TextView) rootView.findViewById(coverId);
                        if (tvRedDot != null) {
                            return new MsgViewItemMessageInputBottomBinding((LinearLayout) rootView, experienceCardsCount, icon, layoutIcon, title, tvRedDot);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MsgViewItemMessageInputBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false lets the parent supply layout
        // parameters while leaving the attach decision to the next step. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.msg_view_item_message_input_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
