/*
 * Holds typed references to a list item layout rooted in a StateConstraintLayout, with a
 * LinearLayout, a ProgressBar, a StateTextView and four text views. inflate creates the view
 * without attaching it, adds it to the parent only on request, then passes it to bind. bind
 * resolves the seven children by resource id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. getRoot returns the root that bind was given.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.liveroom.ids.LayoutIds;
import app.liveroom.ids.ResourceIds;

public final class ItemTaskListOnMsgBinding implements ViewBinding {

    @NonNull
    public final StateConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final StateTextView stateTextView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /**
     * Stores the references as given with no checks; bind is the path that guarantees each view
     * was found.
     */
    public ItemTaskListOnMsgBinding(@NonNull StateConstraintLayout rootLayout,
                                     @NonNull LinearLayout layoutContainer, @NonNull ProgressBar progressBar, @NonNull TextView textView1,
                                     @NonNull TextView textView2, @NonNull StateTextView stateTextView, @NonNull TextView textView3,
                                     @NonNull TextView textView4) {
        this.rootLayout = rootLayout;
        this.layoutContainer = layoutContainer;
        this.progressBar = progressBar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.stateTextView = stateTextView;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTaskListOnMsgBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so LayoutInflater returns the item root itself, while parent, if
        // not null, still supplies the layout params.
        View root = inflater.inflate(LayoutIds.itemTaskListOnMsg, parent, false);
        // parent must not be null when attachToParent is true, or addView throws
        // NullPointerException. Attaching here rather than in inflate keeps root pointing at the
        // item view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a StateConstraintLayout. That cast runs only after all seven lookups
     * succeed, so a wrong root type fails with ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public static ItemTaskListOnMsgBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        missingId: {
            // Each lookup first stores its id, so after a break id names the view that was null.
            id = ResourceIds.taskListLayoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = ResourceIds.taskListProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.taskListTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.taskListTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.taskListStateTextView;
            StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView == null) {
                break missingId;
            }

            id = ResourceIds.taskListTextView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ResourceIds.taskListTextView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            return new ItemTaskListOnMsgBinding((StateConstraintLayout) rootView, layoutContainer,
                    progressBar, textView1, textView2, stateTextView, textView3, textView4);
        }
        // Example: if taskListStateTextView is the first id not found, the four lookups before it
        // pass, id still holds it, and the message ends with that id's full resource name. An id
        // unknown to the resources makes getResourceName throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
