/*
 * Binds a risk hint item that holds two text views, a nested ConstraintLayout, a LinearLayout
 * container and a hint text view under a ConstraintLayout root. bind looks up five children by
 * resource ID in a fixed sequence and builds the binding only when all are present. The first
 * absent view causes a NullPointerException that carries its resource name.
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

public final class MsgItemHolderRiskHintBinding implements ViewBinding {

    @NonNull
    public final TextView mainView;

    @NonNull
    public final LinearLayout quaternaryView;

    @NonNull
    public final TextView quinaryView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView secondaryView;

    @NonNull
    public final ConstraintLayout tertiaryView;

    /**
     * Arguments land in fields in lookup order: riskTitleText, riskContentText, riskLayout,
     * riskContainer, riskHintText. tertiaryView is a second ConstraintLayout, distinct from
     * rootView, and the two must not be confused when changing constraints.
     */
    public MsgItemHolderRiskHintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.mainView = textView;
        this.secondaryView = textView2;
        this.tertiaryView = constraintLayout2;
        this.quaternaryView = linearLayout;
        this.quinaryView = textView3;
    }

    @NonNull
    public static MsgItemHolderRiskHintBinding bind(@NonNull View rootView) {
        // Starts with the title text. id is replaced before each later search so that it always
        // names the view being sought.
        int id = ResourceIds.riskTitleText;
        TextView mainView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (mainView != null) {
            id = ResourceIds.riskContentText;
            TextView secondaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryView != null) {
                id = ResourceIds.riskLayout;
                // riskLayout is cast to ConstraintLayout and riskContainer below to LinearLayout.
                // If either ID points at a view of another class, the cast throws
                // ClassCastException rather than reaching the missing-view error.
                ConstraintLayout tertiaryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (tertiaryView != null) {
                    id = ResourceIds.riskContainer;
                    LinearLayout quaternaryView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (quaternaryView != null) {
                        id = ResourceIds.riskHintText;
                        TextView quinaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (quinaryView != null) {
                            // Reached only once all five children are non-null. The root view is
                            // then cast to ConstraintLayout.
                            return new MsgItemHolderRiskHintBinding((ConstraintLayout) rootView, mainView, secondaryView, tertiaryView, quaternaryView, quinaryView);
                        }
                    }
                }
            }
        }
        // A null from any lookup ends here. The message is built from the resource name of the
        // last id tried.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
