/*
 * Binds the views of an inflated dialog layout: an image, a state-aware button and two text views
 * under a StateConstraintLayout root. A caller can inflate the layout through inflate, which
 * passes the new root to bind. A caller can also pass an already inflated root straight to bind.
 * bind looks up each required child by resource id in a fixed order. It builds the immutable
 * holder only when all four are found, and otherwise fails on the first missing one.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class DialogFaceVerifyExplainBinding implements ViewBinding {
    @NonNull
    public final StateConstraintLayout rootLayout;
    @NonNull
    public final ImageView explainImage;
    @NonNull
    public final StateTextView explainButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    public DialogFaceVerifyExplainBinding(@NonNull StateConstraintLayout rootLayout,
                                          @NonNull ImageView explainImage,
                                          @NonNull StateTextView explainButton,
                                          @NonNull TextView titleText,
                                          @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.explainImage = explainImage;
        this.explainButton = explainButton;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFaceVerifyExplainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. A break out of this labeled block
        // therefore leaves id holding the one that was not found, and the code after the block
        // turns it into a readable resource name.
        missingId: {
            id = ResourceIds.explainImageId;
            ImageView explainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (explainImage == null) {
                break missingId;
            }

            id = ResourceIds.explainButtonId;
            StateTextView explainButton = (StateTextView) ViewBindings.findChildViewById(rootView, id);
            if (explainButton == null) {
                break missingId;
            }

            id = ResourceIds.explainTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // lastTextId is the same id the other dialog bindings in this package use for their
            // last text view; here it is bound as the content text.
            id = ResourceIds.lastTextId;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so a layout whose root is not a
            // StateConstraintLayout fails here with a ClassCastException.
            return new DialogFaceVerifyExplainBinding((StateConstraintLayout) rootView, explainImage,
                    explainButton, titleText, contentText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogFaceVerifyExplainBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, and the view
        // is attached by hand afterwards. For that reason parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutResourceIds.dialogFaceVerifyExplain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
