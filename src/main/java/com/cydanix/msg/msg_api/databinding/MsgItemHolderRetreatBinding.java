/*
 * Binds a retreat notice item: a LinearLayout container and three text views under a
 * ConstraintLayout root. bind finds each child by resource ID, starting with retreatLayout, and
 * nests each later lookup inside the success of the previous one. A missing view produces a
 * NullPointerException naming its ID. getRoot returns the root given to bind.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class MsgItemHolderRetreatBinding implements ViewBinding {

    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final TextView quaternaryView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final TextView tertiaryView;

    public MsgItemHolderRetreatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.mainView = linearLayout;
        this.secondaryView = textView;
        this.tertiaryView = textView2;
        this.quaternaryView = textView3;
    }

    @NonNull
    public static MsgItemHolderRetreatBinding bind(@NonNull View rootView) {
        // Lookup order is retreatLayout, primaryText, retreatText, retreatHintText. Because id is
        // updated before each step, a missing retreatText, for example, is reported as retreatText
        // and not as any earlier ID.
        int id = ResourceIds.retreatLayout;
        LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = ResourceIds.primaryText;
            TextView secondaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryView != null) {
                id = ResourceIds.retreatText;
                TextView tertiaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tertiaryView != null) {
                    id = ResourceIds.retreatHintText;
                    TextView quaternaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (quaternaryView != null) {
                        // The root is cast to ConstraintLayout only after every child is found.
                        return new MsgItemHolderRetreatBinding((ConstraintLayout) rootView, mainView, secondaryView, tertiaryView, quaternaryView);
                    }
                }
            }
        }
        // Every failed branch falls through to this point. The current id is resolved to a
        // resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
