/*
 * Binds the grab_music_dialog_guize layout, whose only required child is ivDel. bind passes the
 * root twice, as rootView and as rootLayout, and the constructor keeps only rootLayout, so getRoot
 * returns the same view bind received. deleteImage and rlRoot are set from ivDel and rootLayout,
 * giving two names per view.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydanix.dranolor.dranolor_api.R;

public final class GrabMusicDialogGuizeBinding implements ViewBinding {
    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final RelativeLayout rootLayout;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView deleteImage;
    public final RelativeLayout rlRoot;

    /**
     * rootView is accepted but not stored; getRoot reads rootLayout, so a direct call with two
     * different layouts returns the second.
     */
    public GrabMusicDialogGuizeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDel, @NonNull RelativeLayout rootLayout) {
        this.ivDel = ivDel;
        this.rootLayout = rootLayout;
        this.deleteImage = this.ivDel;
        this.rlRoot = this.rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static GrabMusicDialogGuizeBinding bind(@NonNull View view) {
        int id = R.id.ivDel;
        ImageView ivDel = view.findViewById(id);
        if (ivDel != null) {
            // Both casts fail with ClassCastException if the root is not a RelativeLayout.
            return new GrabMusicDialogGuizeBinding((RelativeLayout) view, ivDel, (RelativeLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GrabMusicDialogGuizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, boolean attachToParent) {
        View rootView = layoutInflater.inflate(R.layout.grab_music_dialog_guize, container, false);
        if (attachToParent) {
            container.addView(rootView);
        }
        return bind(rootView);
    }
}
