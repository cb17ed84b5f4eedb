/*
 * Binds the item_shitu_captain_benefit layout, whose root is a LinearLayout, to an icon field and
 * a text field. inflate builds the tree from LayoutIds.item_shitu_captain_benefit and passes the
 * root to bind. bind requires benefit_icon and then benefit_text, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;

/**
 * item_shitu_captain_benefit 布局的 ViewBinding。
 */
public final class ItemShituCaptainBenefitBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView benefitIcon;

    @NonNull
    public final TextView benefitText;

    public ItemShituCaptainBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView benefitIcon, @NonNull TextView benefitText) {
        this.rootView = rootView;
        this.benefitIcon = benefitIcon;
        this.benefitText = benefitText;
    }

    @NonNull
    public static ItemShituCaptainBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root detached even when a parent is given, so the parent only
        // shapes its layout params unless attachToParent adds it below.
        View root = inflater.inflate(LayoutIds.item_shitu_captain_benefit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShituCaptainBenefitBinding bind(@NonNull View view) {
        int id = ResourceIds.benefit_icon;
        ImageView benefitIcon = ViewBindings.findChildViewById(view, id);
        if (benefitIcon != null) {
            id = ResourceIds.benefit_text;
            // Searched only when benefit_icon was found; if the icon is missing, id stays
            // benefit_icon and the message names it.
            TextView benefitText = ViewBindings.findChildViewById(view, id);
            if (benefitText != null) {
                // Casts the root to LinearLayout rather than ConstraintLayout as the fragment
                // bindings do; a layout with another root type throws ClassCastException here.
                return new ItemShituCaptainBenefitBinding((LinearLayout) view, benefitIcon, benefitText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
