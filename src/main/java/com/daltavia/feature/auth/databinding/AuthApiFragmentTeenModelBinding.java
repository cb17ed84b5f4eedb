/*
 * Plain view binding, without data binding, for the teen-mode layout. inflate builds the view tree
 * from LayoutIds.authTeenModel, and bind looks up six required children under the root. bind
 * returns a binding only when every lookup finds its view; the first null stops the chain, and a
 * NullPointerException is thrown that names that ID's resource. bind casts the root to
 * LinearLayout, so the layout's root must be of that type.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitHrefTextView;

import app.auth3.LayoutIds;
import app.auth3.ViewIds;

public final class AuthApiFragmentTeenModelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Found through ViewIds.listener, not an ID named after the field.
     */
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final EditText editCode;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final UiKitHrefTextView textAgreement;

    /**
     * The listener parameter is stored as checkBox. The arguments come in the same order as the
     * lookups in bind.
     */
    public AuthApiFragmentTeenModelBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CheckBox listener,
            @NonNull EditText editCode,
            @NonNull EditText editPhone,
            @NonNull LinearLayout layoutInfo,
            @NonNull TextView textTitle,
            @NonNull UiKitHrefTextView textAgreement
    ) {
        this.rootLayout = rootLayout;
        this.checkBox = listener;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.layoutInfo = layoutInfo;
        this.textTitle = textTitle;
        this.textAgreement = textAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AuthApiFragmentTeenModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets the right layout params, but it is not attached
        // yet; attaching happens below only when requested.
        View root = inflater.inflate(LayoutIds.authTeenModel, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // Lookups run on the root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static AuthApiFragmentTeenModelBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup that ran most recently, so the error message can
        // name the view that was not found.
        int id;
        // No break targets this label. A failed if simply leaves the nested chain, falls out of
        // the block and reaches the throw.
        missingId:
        {
            id = ViewIds.listener;
            // findChildViewById searches the root's descendants for the ID and returns null when
            // it finds none.
            CheckBox listener = ViewBindings.findChildViewById(rootView, id);
            if (listener != null) {
                id = ViewIds.teenEditCode;
                EditText editCode = ViewBindings.findChildViewById(rootView, id);
                if (editCode != null) {
                    id = ViewIds.teenEditPhone;
                    EditText editPhone = ViewBindings.findChildViewById(rootView, id);
                    if (editPhone != null) {
                        id = ViewIds.layoutInfo;
                        LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
                        if (layoutInfo != null) {
                            id = ViewIds.teenTextTitle;
                            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                            if (textTitle != null) {
                                id = ViewIds.textAgreement;
                                UiKitHrefTextView textAgreement = ViewBindings.findChildViewById(rootView, id);
                                if (textAgreement != null) {
                                    // Reached only after all six lookups succeed. The root cast
                                    // throws ClassCastException if the layout's root is not a
                                    // LinearLayout.
                                    return new AuthApiFragmentTeenModelBinding(
                                            (LinearLayout) rootView,
                                            listener,
                                            editCode,
                                            editPhone,
                                            layoutInfo,
                                            textTitle,
                                            textAgreement
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // If editPhone is missing, for example, id still equals ViewIds.teenEditPhone, so the
        // message gives that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
