/*
 * Holds typed references to the two TextViews of a list-entry layout whose root is a
 * ConstraintLayout, so callers reach them without their own lookups. inflate builds the view tree
 * and hands it to bind, which finds each child by id and either builds the binding or, at the
 * first id that is absent, throws through bindNoValue.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class FamilyRoomListEnterViewBinding implements ViewBinding {

    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondText;

    public FamilyRoomListEnterViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText,
                                   @NonNull TextView secondText
    ) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public static FamilyRoomListEnterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent) {
        // Inflating against parent with attach set to false lets parent supply the root's layout
        // params while the attach itself happens below; parent must be non-null whenever
        // attachParent is true, because addView is called on it.
        View rootView = inflater.inflate(ResourceIds2.familyRoomListEnterView, parent, false);
        if (attachParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FamilyRoomListEnterViewBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup and the chain stops at the first null, so on failure
        // it holds the id that was missing; for example, if only the second text is absent, id
        // ends as familyRoomListEnterSecondText.
        int id;
        id = DranoLorApiConstants.familyRoomListEnterFirstText;
        TextView firstStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstStateText != null) {
            id = DranoLorApiConstants.familyRoomListEnterSecondText;
            TextView secondStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondStateText != null) {
                // rootView must really be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new FamilyRoomListEnterViewBinding((ConstraintLayout) rootView, firstStateText, secondStateText);
            }
        }

        return bindNoValue(rootView, id);
    }

    private static FamilyRoomListEnterViewBinding bindNoValue(View rootView, int id) {
        String errMsg = rootView
                .getResources()
                .getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(errMsg));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
