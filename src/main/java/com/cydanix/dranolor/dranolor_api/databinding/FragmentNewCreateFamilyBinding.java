/*
 * Binds the views of one inflated layout to typed fields so a fragment can reach its card, four
 * text inputs, images, title bar and labels without repeated lookups. Callers either pass a
 * LayoutInflater to inflate, which builds the tree and hands it to bind, or pass an already
 * inflated root straight to bind. bind looks up 22 child views by id in a fixed order and calls
 * the constructor only when every one is found. The first missing id stops the lookup and ends in
 * a NullPointerException naming that id, so no half-filled binding is returned.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; inflating again yields a new instance.
 */
public final class FragmentNewCreateFamilyBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to ConstraintLayout, and what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final EditText textInput1;

    @NonNull
    public final EditText textInput2;

    @NonNull
    public final EditText textInput3;

    @NonNull
    public final EditText textInput4;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ShapeableImageView shapeableImage;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final View viewSpacer1;

    @NonNull
    public final UiKitTitleBar titleBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final StateTextView stateTextView;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final View viewSpacer2;

    /**
     * Only stores the given references and does no lookup or checks of its own; bind is the path
     * that ensures each argument was found, so direct callers must keep the non-null contract
     * themselves.
     */
    public FragmentNewCreateFamilyBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout1, @NonNull EditText textInput1, @NonNull EditText textInput2,
            @NonNull EditText textInput3, @NonNull EditText textInput4, @NonNull FrameLayout frameLayout,
            @NonNull ShapeableImageView shapeableImage, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout2, @NonNull View viewSpacer1, @NonNull UiKitTitleBar titleBar,
            @NonNull TextView textView1, @NonNull StateTextView stateTextView, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull View viewSpacer2) {
        this.root = root;
        this.cardView = cardView;
        this.linearLayout1 = linearLayout1;
        this.textInput1 = textInput1;
        this.textInput2 = textInput2;
        this.textInput3 = textInput3;
        this.textInput4 = textInput4;
        this.frameLayout = frameLayout;
        this.shapeableImage = shapeableImage;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout2 = linearLayout2;
        this.viewSpacer1 = viewSpacer1;
        this.titleBar = titleBar;
        this.textView1 = textView1;
        this.stateTextView = stateTextView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.viewSpacer2 = viewSpacer2;
    }

    /**
     * Satisfies ViewBinding with a narrower return type, so callers get the ConstraintLayout
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds in one step; parent may be null only when attachToParent is false, since
     * a true flag calls addView on it.
     */
    @NonNull
    public static FragmentNewCreateFamilyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters for the
        // root, and makes inflate return the layout root rather than parent; the attaching is left
        // to the explicit addView below.
        View root = inflater.inflate(ResourceIds2.fragment_new_create_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run against the inflated root, not parent, so views elsewhere in parent are
        // never matched.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from a matching layout; rootView must itself be a
     * ConstraintLayout or the final cast fails.
     */
    @NonNull
    public static FragmentNewCreateFamilyBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error code after it, while the fully
        // successful path returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = DranoLorApiConstants.card_view;
            // findChildViewById searches rootView's child subtrees, not rootView itself, and its
            // result type is inferred from the variable, so a view of the wrong class under this
            // id fails with ClassCastException rather than returning null.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_input1;
            EditText textInput1 = ViewBindings.findChildViewById(rootView, id);
            if (textInput1 == null) {
                break missingId;
            }

            // Order decides the error: with text_input1 present and text_input2 absent, the block
            // breaks here with id equal to text_input2, and the later ids are never tried.
            id = DranoLorApiConstants.text_input2;
            EditText textInput2 = ViewBindings.findChildViewById(rootView, id);
            if (textInput2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_input3;
            EditText textInput3 = ViewBindings.findChildViewById(rootView, id);
            if (textInput3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_input4;
            EditText textInput4 = ViewBindings.findChildViewById(rootView, id);
            if (textInput4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = DranoLorApiConstants.shapeable_image;
            ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.image_view2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.linear_layout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.view_spacer1;
            View viewSpacer1 = ViewBindings.findChildViewById(rootView, id);
            if (viewSpacer1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.title_bar;
            UiKitTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.state_text_view;
            StateTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
            if (stateTextView == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = DranoLorApiConstants.text_view7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Last of the 22 lookups; reaching the return below means every required view was
            // found.
            id = DranoLorApiConstants.view_spacer2;
            View viewSpacer2 = ViewBindings.findChildViewById(rootView, id);
            if (viewSpacer2 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because bind receives it directly; a root of
            // another class throws ClassCastException here even after all children were found.
            return new FragmentNewCreateFamilyBinding((ConstraintLayout) rootView, cardView, linearLayout1,
                    textInput1, textInput2, textInput3, textInput4, frameLayout, shapeableImage, imageView1, imageView2,
                    linearLayout2, viewSpacer1, titleBar, textView1, stateTextView, textView2, textView3, textView4,
                    textView5, textView6, textView7, viewSpacer2);
        }
        // getResourceName turns the int id back into its package:type/entry string so the message
        // names the missing view readably; an id these resources do not know would throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, matching the @NonNull promise of every field: a layout
        // lacking one of these views cannot produce a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
