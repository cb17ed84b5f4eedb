/*
 * Binds a layout whose root is a StateRelativeLayout holding a single required text view. inflate
 * builds the layout and hands its root to bind, which looks up the text view by id and either
 * wraps both in a new binding or throws an exception naming the missing id.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class CommonCountDownViewBinding implements ViewBinding {
    @NonNull
    public final StateRelativeLayout root;

    @NonNull
    public final TextView countDownText;

    public CommonCountDownViewBinding(@NonNull StateRelativeLayout root,
            @NonNull TextView countDownText) {
        this.root = root;
        this.countDownText = countDownText;
    }

    @Override
    @NonNull
    public StateRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonCountDownViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout root is returned for bind to cast;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(ResourceIds2.commonCountDownView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonCountDownViewBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below.
        int id;
        missingId: {
            id = DranoLorApiConstants.commonCountDownText;
            TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a StateRelativeLayout.
            return new CommonCountDownViewBinding((StateRelativeLayout) rootView, countDownText);
        }
        // getResourceName gives the resource name of the missing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
