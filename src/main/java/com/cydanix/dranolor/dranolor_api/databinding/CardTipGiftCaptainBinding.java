/*
 * Holds typed references to the views of one inflated layout, so callers need not look them up
 * again. inflate builds the view tree from the layout resource and passes its root to bind. bind
 * looks up eight required child views by id in a fixed order and stops at the first missing one
 * with an exception that names it. On success bind passes the cast root and the found views to the
 * constructor, which only stores them in final fields; callers then read the public fields or call
 * getRoot.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class CardTipGiftCaptainBinding implements ViewBinding {
    /**
     * bind fills this by casting the view it was given, so it is the same object as that view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final TextView thirdText;

    public CardTipGiftCaptainBinding(@NonNull ConstraintLayout root,
            @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull ConstraintLayout firstLayout, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull LinearLayout firstContainer,
            @NonNull LinearLayout secondContainer, @NonNull TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Returns a binding whose root is rootView cast to ConstraintLayout, so a root of any other
     * type fails with ClassCastException, but only after all eight lookups succeed.
     */
    @NonNull
    public static CardTipGiftCaptainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below.
        int id;
        // id always holds the last id tried, so on failure it names the first missing view; for
        // example, if both texts are found but the first layout is not, the message names the
        // resource behind cardTipGiftCaptainFirstLayout and the later five views are never
        // searched.
        missingId: {
            id = DranoLorApiConstants.cardTipGiftCaptainFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = DranoLorApiConstants.cardTipGiftCaptainSecondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = DranoLorApiConstants.cardTipGiftCaptainFirstLayout;
                    ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                    if (firstLayout != null) {
                        id = DranoLorApiConstants.cardTipGiftCaptainFirstImage;
                        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
                        if (firstImage != null) {
                            id = DranoLorApiConstants.cardTipGiftCaptainSecondImage;
                            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                            if (secondImage != null) {
                                id = DranoLorApiConstants.cardTipGiftCaptainFirstContainer;
                                LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
                                if (firstContainer != null) {
                                    id = DranoLorApiConstants.cardTipGiftCaptainSecondContainer;
                                    LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (secondContainer != null) {
                                        id = DranoLorApiConstants.cardTipGiftCaptainThirdText;
                                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                        if (thirdText != null) {
                                            // Reached only when all eight lookups returned
                                            // non-null views.
                                            return new CardTipGiftCaptainBinding((ConstraintLayout) rootView, firstText, secondText, firstLayout, firstImage, secondImage, firstContainer, secondContainer, thirdText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The label and the String declared below share the name missingId without conflict,
            // because Java keeps label names apart from variable names.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name for the message; an id
        // the resources do not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardTipGiftCaptainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs to
        // cast; parent, when given, is used only for layout parameters.
        View root = inflater.inflate(ResourceIds2.cardTipGiftCaptain, parent, false);
        // Attaching is done by hand after inflation, so passing true requires a non-null parent,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
