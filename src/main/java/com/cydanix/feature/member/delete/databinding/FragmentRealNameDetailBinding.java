/*
 * Wraps the views of the fragment_real_name_detail layout, whose root is a RelativeLayout, and two
 * MoreCommonItem rows. inflate builds the layout and passes its root to bind. bind looks up five
 * child views in order, returning a binding with all of them or throwing with the first ID it
 * could not find.
 */
package com.cydanix.feature.member.delete.databinding;

import res.LayoutIds;
import res.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.common.view.MoreCommonItem;

public final class FragmentRealNameDetailBinding implements ViewBinding {
    /**
     * bind casts its argument to RelativeLayout, so the layout's top element has to be one.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Filled from name_item, and idItem from id_item; both lookups cast to MoreCommonItem, so
     * those views must be of that type.
     */
    @NonNull
    public final MoreCommonItem nameItem;

    @NonNull
    public final MoreCommonItem idItem;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from title_bar_layout; iconImage above comes from back_image.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Filled from title_bar_text.
     */
    @NonNull
    public final TextView statusText;

    public FragmentRealNameDetailBinding(@NonNull RelativeLayout rootLayout, @NonNull MoreCommonItem nameItem,
                                          @NonNull MoreCommonItem idItem, @NonNull ImageView iconImage,
                                          @NonNull RelativeLayout contentLayout, @NonNull TextView statusText) {
        this.rootLayout = rootLayout;
        this.nameItem = nameItem;
        this.idItem = idItem;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentRealNameDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than the parent; attaching follows
        // only on request and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.fragment_real_name_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRealNameDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the exception names the view that was missing.
        int id = ViewIds.name_item;
        missingId:
        {
            MoreCommonItem nameItem = (MoreCommonItem) ViewBindings.findChildViewById(rootView, id);
            if (nameItem == null) {
                break missingId;
            }

            id = ViewIds.id_item;
            MoreCommonItem idItem = (MoreCommonItem) ViewBindings.findChildViewById(rootView, id);
            if (idItem == null) {
                break missingId;
            }

            id = ViewIds.back_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.title_bar_layout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.title_bar_text;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root of another type fails the
            // RelativeLayout cast.
            return new FragmentRealNameDetailBinding((RelativeLayout) rootView, nameItem, idItem, iconImage, contentLayout,
                    statusText);
        }
        // The message joins a fixed prefix with the full resource name of the ID held in id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
