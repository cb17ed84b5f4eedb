/*
 * Binds the dialog layout inflated from LayoutIds.conBaishiSuccess into typed fields: two
 * constraint sections, seven images, three text views and the root. inflate creates the tree, adds
 * it to the parent only when asked, and passes it to bind. bind performs twelve id lookups in a
 * fixed order. It returns a binding only if every one of them succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.cydanix.member.shitu.databinding;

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

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;

public final class DialogConBaishiSuccessBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout. getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from ResourceIds.contentLayoutId, the first id looked up. A layout lacking it fails
     * before any other lookup runs.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * Bound from ResourceIds.bottomLayoutId. It is the second lookup, so the message reports it
     * only when the top section was found.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final ImageView seventhImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Stores the twelve children and the root without checks. The non-null guarantee comes from
     * bind, which only calls this after every lookup has returned a view.
     */
    public DialogConBaishiSuccessBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage, @NonNull ImageView seventhImage, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static DialogConBaishiSuccessBinding bind(@NonNull View view) {
        // Each step overwrites id before searching, so when the nesting unwinds on a null result,
        // id names the view that was not found. Example: if every image is present but the second
        // text view is missing, id ends as ResourceIds.secondTextId.
        int id = ResourceIds.contentLayoutId;
        // findChildViewById looks among the root's descendants and returns null when the id is
        // absent. A view of a different class under the id makes the cast throw
        // ClassCastException.
        ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (topLayout != null) {
            id = ResourceIds.bottomLayoutId;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bottomLayout != null) {
                id = ResourceIds.firstImageId;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (firstImage != null) {
                    id = ResourceIds.secondImageId;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (secondImage != null) {
                        id = ResourceIds.thirdImageId;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (thirdImage != null) {
                            id = ResourceIds.fourthImageId;
                            ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (fourthImage != null) {
                                id = ResourceIds.fifthImageId;
                                ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (fifthImage != null) {
                                    id = ResourceIds.sixthImageId;
                                    ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (sixthImage != null) {
                                        id = ResourceIds.seventhImageId;
                                        ImageView seventhImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (seventhImage != null) {
                                            // The text lookups run only after all seven images
                                            // were found. A missing image is therefore reported
                                            // even if a text view is also missing.
                                            id = ResourceIds.firstTextId;
                                            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (firstText != null) {
                                                id = ResourceIds.secondTextId;
                                                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (secondText != null) {
                                                    id = ResourceIds.thirdTextId;
                                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (thirdText != null) {
                                                        // Reached only when all twelve lookups returned a
                                                        // view. The cast of view requires the layout's top
                                                        // element to be a ConstraintLayout.
                                                        return new DialogConBaishiSuccessBinding((ConstraintLayout)view, topLayout, bottomLayout, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, firstText, secondText, thirdText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failed id to its resource name for the message. An id unknown to the
        // resources would make getResourceName throw Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static DialogConBaishiSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false means viewGroup, when present, only provides layout parameters. The view
        // is added to it below only when attachToRoot is true.
        View view = layoutInflater.inflate(LayoutIds.conBaishiSuccess, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        // Binding happens after any addView call, so the view can already be attached to viewGroup
        // when bind throws for a missing child.
        return DialogConBaishiSuccessBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object bind received, which callers use as the dialog's content view.
        return this.rootLayout;
    }
}
