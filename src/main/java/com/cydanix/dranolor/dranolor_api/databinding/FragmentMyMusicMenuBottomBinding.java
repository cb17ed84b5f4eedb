/*
 * Gives typed access to the root StateLinearLayout and six child views of the
 * fragment_my_music_menu_bottom layout. inflate builds the tree from
 * ResourceIds2.fragment_my_music_menu_bottom and passes it to bind. bind looks up each child by id
 * in a fixed order and throws at the first one that is absent, so a returned binding never has a
 * null field.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class FragmentMyMusicMenuBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutMenu;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textTitle;
    /**
     * The top-level view, filled by casting the view passed to bind. The layout's root must
     * therefore be a StateLinearLayout.
     */
    @NonNull
    public final StateLinearLayout root;

    /**
     * Argument order is root, image, menu LinearLayout, loading view, list, header, title text.
     * This differs from field order, so a hand-written call must follow it.
     */
    public FragmentMyMusicMenuBottomBinding(@NonNull StateLinearLayout stateLinearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.root = stateLinearLayout;
        this.ivLeft = imageView;
        this.layoutMenu = linearLayout;
        this.loadingView = uiKitLoadingView;
        this.recyclerView = recyclerView;
        this.layoutHeader = relativeLayout;
        this.textTitle = textView;
    }

    @NonNull
    public static FragmentMyMusicMenuBottomBinding bind(@NonNull View view) {
        // ivLeft is filled from the id iv_menu_left. i tracks the current id so the failure
        // message names the one that was not found.
        int i = DranoLorApiConstants.iv_menu_left;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DranoLorApiConstants.layout_menu;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = DranoLorApiConstants.loading_view;
                UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) ViewBindings.findChildViewById(view, i);
                if (uiKitLoadingView != null) {
                    i = DranoLorApiConstants.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = DranoLorApiConstants.layout_header;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            // textTitle is filled from the view with id text_header, not from an
                            // id named after the field.
                            i = DranoLorApiConstants.text_header;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // Reached only when all six lookups return non-null. A child whose
                                // type differs from its cast throws ClassCastException before this
                                // point.
                                return new FragmentMyMusicMenuBottomBinding((StateLinearLayout) view, imageView, linearLayout, uiKitLoadingView, recyclerView, relativeLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // i holds the first id whose lookup returned null. For example, if layout_header is
        // missing, the message carries its resource name and text_header is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMyMusicMenuBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters. If attachToParent
        // is true, viewGroup must be non-null for the addView below, and attaching happens before
        // bind checks the views.
        View inflate = layoutInflater.inflate(ResourceIds2.fragment_my_music_menu_bottom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public StateLinearLayout getRoot() {
        return this.root;
    }
}
