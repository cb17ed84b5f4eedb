/*
 * Binds a layout with a ConstraintLayout root and four required children: two images and two
 * texts. inflate builds the layout and calls bind, which looks the children up by id in that order
 * and either hands them to the constructor or throws a NullPointerException naming the first
 * missing one.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogAdvancedCpPkResultWin3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Only stores the references; bind checks that they are non-null, and this constructor does
     * not.
     */
    public DialogAdvancedCpPkResultWin3Binding(@NonNull ConstraintLayout root,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAdvancedCpPkResultWin3Binding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // Each lookup runs only after the one before it succeeds; with both images found but
        // firstText absent, id holds cpPkResultWinFirstText and secondText is never looked up.
        missingId: {
            id = DranoLorApiConstants.cpPkResultWinFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = DranoLorApiConstants.cpPkResultWinSecondImage;
                ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                if (secondImage != null) {
                    id = DranoLorApiConstants.cpPkResultWinFirstText;
                    TextView firstText = ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = DranoLorApiConstants.cpPkResultWinSecondText;
                        TextView secondText = ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            // The root cast throws ClassCastException when rootView is not a
                            // ConstraintLayout.
                            return new DialogAdvancedCpPkResultWin3Binding((ConstraintLayout) rootView, firstImage, secondImage, firstText, secondText);
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the last id tried into its resource name, so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAdvancedCpPkResultWin3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself; a non-null parent
        // still supplies the layout parameters.
        View root = inflater.inflate(ResourceIds2.dialogAdvancedCpPkResultWin3, parent, false);
        // A true flag requires a non-null parent, since the root is then added with addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
