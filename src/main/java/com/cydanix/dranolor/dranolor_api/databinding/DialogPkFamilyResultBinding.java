/*
 * Holds direct references to the views of the dialog_pk_family_result layout so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands it to
 * bind. bind looks up twenty child views by id in a fixed order and passes them to the
 * constructor, whose parameter names do not match its field names. If any lookup returns null,
 * bind throws a NullPointerException naming the resource of the first missing id, so a partly
 * filled binding is not returned.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

/**
 * Each public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from; binding a fresh layout needs a new instance from bind or inflate.
 */
public final class DialogPkFamilyResultBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout firstLinear;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout secondLinear;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final ImageView seventhImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView thirdText;

    /**
     * This field holds the view that bind finds under close_image, which arrives as the fifth
     * constructor argument; every other image field holds the result_*_image view whose ordinal
     * matches its name.
     */
    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * Arguments are matched by position, not by name. For example, bind passes the
     * result_sixth_image view first, so it arrives as firstImage and is stored in sixthImage, and
     * the result_third_text view arrives as textView and lands in thirdText. Runs of parameters
     * share a type, so reordering arguments here or in bind still compiles but changes which view
     * each field points to.
     */
    public DialogPkFamilyResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView firstImage1, @NonNull ImageView firstImage2, @NonNull ImageView firstImage3, @NonNull ImageView firstImage4, @NonNull ImageView firstImage5, @NonNull ImageView firstImage6, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull RecyclerView linearLayout4, @NonNull TextView frameLayout3, @NonNull TextView linearLayout5, @NonNull TextView recyclerList, @NonNull TextView contentLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.sixthImage = firstImage;
        this.seventhImage = firstImage1;
        this.fifthImage = firstImage2;
        this.fourthImage = firstImage3;
        this.thirdImage = firstImage4;
        this.secondImage = firstImage5;
        this.firstImage = firstImage6;
        this.firstFrame = frameLayout;
        this.secondFrame = frameLayout2;
        this.firstLinear = linearLayout;
        this.contentLayout = linearLayout2;
        this.secondLinear = linearLayout3;
        this.recyclerList = linearLayout4;
        // The seven text parameters carry names of other view kinds. Going by position, they fill
        // seventhText down to firstText in that order, matching bind's lookups from
        // result_seventh_text down to result_first_text.
        this.seventhText = frameLayout3;
        this.sixthText = linearLayout5;
        this.fifthText = recyclerList;
        this.fourthText = contentLayout;
        this.thirdText = textView;
        this.secondText = textView2;
        this.firstText = textView3;
    }

    /**
     * Each lookup is nested inside the previous null check, so the first missing view ends the
     * search. A binding is built only when all twenty views are found; otherwise control falls
     * through to the throw below.
     */
    @NonNull
    public static DialogPkFamilyResultBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read again after the nest. On failure it
        // therefore still holds the id that was not found: if result_fifth_image is absent, the
        // message names that resource and not any later one.
        int id = DranoLorApiConstants.result_sixth_image;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);

        if (firstImage != null) {
            id = DranoLorApiConstants.result_seventh_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);

            if (secondImage != null) {
                id = DranoLorApiConstants.result_fifth_image;
                ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);

                if (thirdImage != null) {
                    id = DranoLorApiConstants.result_fourth_image;
                    ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);

                    if (fourthImage != null) {
                        // This close_image view is kept in the local fifthImage and, through the
                        // fifth constructor slot, ends up in the thirdImage field.
                        id = DranoLorApiConstants.close_image;
                        ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);

                        if (fifthImage != null) {
                            id = DranoLorApiConstants.result_second_image;
                            ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);

                            if (sixthImage != null) {
                                id = DranoLorApiConstants.result_first_image;
                                ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);

                                if (seventhImage != null) {
                                    id = DranoLorApiConstants.result_first_frame;
                                    FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);

                                    if (firstFrame != null) {
                                        id = DranoLorApiConstants.result_second_frame;
                                        FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);

                                        if (secondFrame != null) {
                                            id = DranoLorApiConstants.result_first_linear;
                                            LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);

                                            if (firstLinear != null) {
                                                id = DranoLorApiConstants.result_content_layout;
                                                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);

                                                if (contentLayout != null) {
                                                    id = DranoLorApiConstants.result_second_linear;
                                                    LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);

                                                    if (secondLinear != null) {
                                                        id = DranoLorApiConstants.result_recycler_list;
                                                        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);

                                                        if (recyclerList != null) {
                                                            id = DranoLorApiConstants.result_seventh_text;
                                                            TextView textView = ViewBindings.findChildViewById(rootView, id);

                                                            if (textView != null) {
                                                                id = DranoLorApiConstants.result_sixth_text;
                                                                TextView secondText = ViewBindings.findChildViewById(rootView, id);

                                                                if (secondText != null) {
                                                                    id = DranoLorApiConstants.result_fifth_text;
                                                                    TextView textView2 = ViewBindings.findChildViewById(rootView, id);

                                                                    if (textView2 != null) {
                                                                        id = DranoLorApiConstants.result_fourth_text;
                                                                        TextView fourthText = ViewBindings.findChildViewById(rootView, id);

                                                                        if (fourthText != null) {
                                                                            id = DranoLorApiConstants.result_third_text;
                                                                            TextView fifthText = ViewBindings.findChildViewById(rootView, id);

                                                                            if (fifthText != null) {
                                                                                id = DranoLorApiConstants.result_second_text;
                                                                                TextView sixthText = ViewBindings.findChildViewById(rootView, id);

                                                                                if (sixthText != null) {
                                                                                    id = DranoLorApiConstants.result_first_text;
                                                                                    TextView seventhText = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (seventhText != null) {
                                                                                        // The locals are passed in lookup order, and the
                                                                                        // constructor maps them onto differently named
                                                                                        // fields. The cast requires the layout root to be a
                                                                                        // ConstraintLayout, or it throws ClassCastException.
                                                                                        return new DialogPkFamilyResultBinding((ConstraintLayout) rootView, firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, seventhImage, firstFrame, secondFrame, firstLinear, contentLayout, secondLinear, recyclerList, textView, secondText, textView2, fourthText, fifthText, sixthText, seventhText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name, so the error points at the
        // layout entry to check.
        String msg = "Missing required view with ID: " + rootView.getResources().getResourceName(id);
        throw new NullPointerException(msg);
    }

    /**
     * Inflates dialog_pk_family_result and binds it. When root is true, viewGroup must be non-null
     * because addView is called on it; when root is false, viewGroup may be null.
     */
    @NonNull
    public static DialogPkFamilyResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean root) {
        // attachToRoot is false even when root is true: viewGroup is passed only so the inflater
        // can build layout params for the new root, and attaching is done explicitly below.
        View rootView = layoutInflater.inflate(ResourceIds2.dialog_pk_family_result, viewGroup, false);

        if (root) {
            viewGroup.addView(rootView);
        }

        // bind runs after any addView, so if a view is missing the exception is thrown after the
        // tree has already been attached to viewGroup.
        return DialogPkFamilyResultBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
