/*
 * Holds typed references to the six required children of a layout rooted in a FrameLayout: an
 * image, a ConstraintLayout container, three texts and a plain divider view. inflate creates the
 * tree and passes its root to bind. bind finds the children by id in that order and builds the
 * binding, or throws an exception naming the first child it could not find. The divider is typed
 * only as View, so any view with that id satisfies its lookup.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogCollectCardExplainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final View divider;

    /**
     * Stores the views unchanged and performs no validation.
     */
    public DialogCollectCardExplainBinding(@NonNull FrameLayout root,
            @NonNull ImageView firstImage, @NonNull ConstraintLayout container,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull View divider) {
        this.root = root;
        this.firstImage = firstImage;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCollectCardExplainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id is set before every search, so it always names the view being looked for; for
        // example, if the image, container and first text are found but the second text is not,
        // the message names the resource behind collectCardExplainSecondText and the third text
        // and divider are skipped.
        missingId: {
            id = DranoLorApiConstants.collectCardExplainImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = DranoLorApiConstants.collectCardExplainContainer;
                ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = DranoLorApiConstants.collectCardExplainFirstText;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = DranoLorApiConstants.collectCardExplainSecondText;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = DranoLorApiConstants.collectCardExplainThirdText;
                            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                id = DranoLorApiConstants.collectCardExplainDivider;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    // Reached only with all six views found; rootView must be a
                                    // FrameLayout or the cast throws ClassCastException.
                                    return new DialogCollectCardExplainBinding((FrameLayout) rootView, firstImage, container, firstText, secondText, thirdText, divider);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException instead if the id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCollectCardExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated root as the return value for bind; the parent, if any, is used
        // here only for layout parameters.
        View root = inflater.inflate(ResourceIds2.dialogCollectCardExplain, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
