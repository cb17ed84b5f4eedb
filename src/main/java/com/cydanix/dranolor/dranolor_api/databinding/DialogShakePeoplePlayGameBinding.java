/*
 * Binds a dialog layout with a ConstraintLayout root and four required children: a FrameLayout, an
 * ImageView and two TextViews. inflate creates the layout and passes its root to bind, which looks
 * up each child by id and throws a NullPointerException naming the first missing one.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogShakePeoplePlayGameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    public DialogShakePeoplePlayGameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout1, @NonNull ImageView imageView1, @NonNull TextView textView1, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.frameLayout1 = frameLayout1;
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogShakePeoplePlayGameBinding bind(@NonNull View rootView) {
        int id = DranoLorApiConstants.shakePlayGameFrame;
        FrameLayout frameLayout1 = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (frameLayout1 != null) {
            id = DranoLorApiConstants.shakePlayGameImage;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView1 != null) {
                id = DranoLorApiConstants.shakePlayGameText1;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (textView1 != null) {
                    id = DranoLorApiConstants.shakePlayGameText2;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        // The root is cast only after all four children were found, so a missing
                        // child is reported before a root that is not a ConstraintLayout.
                        return new DialogShakePeoplePlayGameBinding((ConstraintLayout)rootView, frameLayout1, imageView1, textView1, textView2);
                    }
                }
            }
        }

        // getResourceName itself throws Resources.NotFoundException if id is unknown to the
        // resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogShakePeoplePlayGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which is
        // what bind expects.
        View view = inflater.inflate(ResourceIds2.dialogShakePeoplePlayGame, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(view);
        }

        return bind(view);
    }
}
