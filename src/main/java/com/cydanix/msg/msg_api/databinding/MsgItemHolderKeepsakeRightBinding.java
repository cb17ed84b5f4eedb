/*
 * Holds the same set of views as the left-hand keepsake binding: an avatar, an icon image, a
 * content ConstraintLayout and three text views under a ConstraintLayout root. The static bind
 * method resolves them by resource ID in a fixed order and stops at the first one that is absent.
 * On success it builds the binding. getRoot gives back the root that bind received.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitAvatarView;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderKeepsakeRightBinding implements ViewBinding {

    @NonNull
    public final UiKitAvatarView mainView;

    @NonNull
    public final TextView quaternaryView;

    @NonNull
    public final TextView quinaryView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView senaryView;

    @NonNull
    public final ImageView secondaryView;

    @NonNull
    public final ConstraintLayout tertiaryView;

    /**
     * Fields are filled in parameter order with no checks. Callers other than bind are responsible
     * for passing non-null views whose types match the layout.
     */
    public MsgItemHolderKeepsakeRightBinding(@NonNull ConstraintLayout constraintLayout, @NonNull UiKitAvatarView uiKitAvatarView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.mainView = uiKitAvatarView;
        this.secondaryView = imageView;
        this.tertiaryView = constraintLayout2;
        this.quaternaryView = textView;
        this.quinaryView = textView2;
        this.senaryView = textView3;
    }

    @NonNull
    public static MsgItemHolderKeepsakeRightBinding bind(@NonNull View rootView) {
        // Each step stores the next ID in id before searching, so after a failed search id
        // identifies exactly the view that was missing. If all six are found, the final branch
        // returns and id is never used for an error.
        int id = ResourceIds.avatarView;
        UiKitAvatarView mainView = (UiKitAvatarView) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = ResourceIds.iconImage;
            ImageView secondaryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryView != null) {
                id = ResourceIds.contentLayout;
                ConstraintLayout tertiaryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (tertiaryView != null) {
                    id = ResourceIds.primaryText;
                    TextView quaternaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (quaternaryView != null) {
                        id = ResourceIds.keepsakeTitleText;
                        TextView quinaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (quinaryView != null) {
                            id = ResourceIds.keepsakeContentText;
                            TextView senaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (senaryView != null) {
                                // rootView is cast to ConstraintLayout here. A
                                // non-ConstraintLayout root that does contain all six children
                                // would throw ClassCastException at this point.
                                return new MsgItemHolderKeepsakeRightBinding((ConstraintLayout) rootView, mainView, secondaryView, tertiaryView, quaternaryView, quinaryView, senaryView);
                            }
                        }
                    }
                }
            }
        }
        // Only the null paths fall through to here. getResourceName converts the last attempted id
        // into a readable name, and the NullPointerException carries that name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
