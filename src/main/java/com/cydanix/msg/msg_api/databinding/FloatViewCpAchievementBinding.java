/*
 * Holds typed references to the views of an inflated layout whose root is a RelativeLayout: three
 * image views, a LinearLayout and four text views. bind is the one place that checks anything. It
 * looks each child up by resource id in a fixed order and either builds the binding from all eight
 * or throws, naming the first id it could not find. Callers pass bind a view they have already
 * inflated, and getRoot returns that same view afterwards.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.liveroom.ids.ResourceIds;

public final class FloatViewCpAchievementBinding implements ViewBinding {

    /**
     * The same view that was passed to bind, held under its RelativeLayout type; getRoot returns
     * it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    public FloatViewCpAchievementBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                                          @NonNull LinearLayout layoutContainer, @NonNull TextView textView1, @NonNull TextView textView2,
                                          @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.layoutContainer = layoutContainer;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a RelativeLayout. The cast happens only after all eight lookups succeed, so
     * a wrong root type with all children present ends in ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public static FloatViewCpAchievementBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its id can be reported.
        int id;
        missingId: {
            // id is overwritten before each lookup, so when the block is left it still holds the
            // id whose view was null.
            id = ResourceIds.cpAchievementImageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementImageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementImageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementLayoutContainer;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementTextView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementTextView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementTextView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = ResourceIds.cpAchievementTextView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            return new FloatViewCpAchievementBinding((RelativeLayout) rootView, imageView1, imageView2,
                    imageView3, layoutContainer, textView1, textView2, textView3, textView4);
        }
        // Example: if the first three lookups succeed and cpAchievementLayoutContainer is absent,
        // id still holds that value here, and the message ends with its full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
