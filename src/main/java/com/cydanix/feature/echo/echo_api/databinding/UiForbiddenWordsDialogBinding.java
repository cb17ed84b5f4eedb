/*
 * Binds the four TextViews of layout LayoutIds.uiForbiddenWordsDialog under a RelativeLayout root.
 * Both inflate overloads end in bind. bind finds each text by its forbiddenWords id in order, then
 * either builds the binding or throws an exception naming the first id that was not found.
 */
package com.cydanix.feature.echo.echo_api.databinding;

import app.resid.LayoutIds;
import app.resid.ResourceIdsC;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UiForbiddenWordsDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    public UiForbiddenWordsDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiForbiddenWordsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root is detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiForbiddenWordsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.uiForbiddenWordsDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiForbiddenWordsDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each search so a break leaves the failing id in place. For example,
            // if only fourthText is missing, the first three checks pass and the message names
            // ResourceIdsC.forbiddenWordsFourthText.
            id = ResourceIdsC.forbiddenWordsFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ResourceIdsC.forbiddenWordsSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ResourceIdsC.forbiddenWordsThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = ResourceIdsC.forbiddenWordsFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            // Throws a ClassCastException if the inflated root is not a RelativeLayout.
            return new UiForbiddenWordsDialogBinding((RelativeLayout) rootView, firstText,
                    secondText, thirdText, fourthText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
