/*
 * Binds a small dialog whose ConstraintLayout root holds two text views. inflate creates
 * LayoutIds.dialogTestDomain without attaching it and adds it to parent only when asked. It then
 * calls bind, which looks up both views and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.cydanix.member.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.LayoutIds;
import support.ViewIds;

public final class DialogTestDomainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView domainText;

    @NonNull
    public final TextView urlText;

    public DialogTestDomainBinding(@NonNull ConstraintLayout root, @NonNull TextView domainText,
        @NonNull TextView urlText) {
        this.root = root;
        this.domainText = domainText;
        this.urlText = urlText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogTestDomainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.dialogTestDomain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTestDomainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // domainText comes from ViewIds.headerText and urlText from ViewIds.actionText. Other
            // dialogs in this package use these same id names.
            id = ViewIds.headerText;
            TextView domainText = ViewBindings.findChildViewById(rootView, id);
            if (domainText == null) {
                break missingId;
            }

            id = ViewIds.actionText;
            TextView urlText = ViewBindings.findChildViewById(rootView, id);
            if (urlText == null) {
                break missingId;
            }

            return new DialogTestDomainBinding((ConstraintLayout) rootView, domainText, urlText);
        }
        // id holds whichever of the two lookups failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
