/*
 * Binds the common dialog layout: a ConstraintLayout root whose children are eleven texts, a check
 * box, an image and three LinearLayouts. inflate builds the tree from LayoutIds.commonDialog and
 * delegates to bind. bind resolves the sixteen children one after another and stops at the first
 * missing one, throwing a NullPointerException that names its resource. Only when every lookup
 * succeeds does it call the constructor, which stores the views in final fields. getRoot returns
 * the root, which is also exposed as innerLayout.
 */
package com.daltavia.core.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

/**
 * View binding for the common dialog layout.
 */
public final class UikitFragmentCommonDialogBinding implements ViewBinding {
    /**
     * Root of the tree; bind passes the same object for innerLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Not a separate child: bind fills it by casting the root, so rootLayout and innerLayout refer
     * to one view.
     */
    @NonNull
    public final ConstraintLayout innerLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView eighthText;
    @NonNull
    public final TextView eleventhText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final TextView ninthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView seventhText;
    @NonNull
    public final TextView sixthText;
    @NonNull
    public final TextView tenthText;
    @NonNull
    public final TextView thirdText;

    /**
     * Takes eighteen views in an order unlike the field declarations: root, first to fourth texts,
     * check box, fifth text, first layout, inner layout, image, sixth text, second and third
     * layouts, then seventh to eleventh texts. The call in bind follows this order. Any view added
     * must therefore go into the same position in both places, because swapping two TextView
     * arguments would still compile.
     */
    public UikitFragmentCommonDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText,
                                            @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull CheckBox checkBox, @NonNull TextView fifthText, @NonNull LinearLayout firstLayout,
                                            @NonNull ConstraintLayout innerLayout, @NonNull ImageView imageView, @NonNull TextView sixthText,
                                            @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout, @NonNull TextView seventhText, @NonNull TextView eighthText,
                                            @NonNull TextView ninthText, @NonNull TextView tenthText, @NonNull TextView eleventhText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.checkBox = checkBox;
        this.fifthText = fifthText;
        this.firstLayout = firstLayout;
        this.innerLayout = innerLayout;
        this.imageView = imageView;
        this.sixthText = sixthText;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UikitFragmentCommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root layout params without attaching it. The
        // explicit addView below handles attaching and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.commonDialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitFragmentCommonDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each child's id is assigned just before its lookup, and the first null falls through to
        // the break with id naming that child. For example, if the first six resolve but
        // firstLayout is missing, the message names ViewIds.firstLayout and none of the later
        // children are looked up.
        missingId:
        {
            // The first text is found under ViewIds.tag, which is the id reported if it is
            // missing.
            id = ViewIds.tag;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = ViewIds.secondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    id = ViewIds.thirdText;
                    TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                    if (thirdText != null) {
                        id = ViewIds.fourthText;
                        TextView fourthText = ViewBindings.findChildViewById(rootView, id);
                        if (fourthText != null) {
                            id = ViewIds.checkBox;
                            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                            if (checkBox != null) {
                                id = ViewIds.fifthText;
                                TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                if (fifthText != null) {
                                    id = ViewIds.firstLayout;
                                    LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (firstLayout != null) {
                                        // Taken from the root by a cast, not a lookup, so it can
                                        // never be the missing view. A root that is not a
                                        // ConstraintLayout throws ClassCastException here.
                                        ConstraintLayout innerLayout = (ConstraintLayout) rootView;
                                        // The image is found under ViewIds.dialogImage.
                                        id = ViewIds.dialogImage;
                                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = ViewIds.sixthText;
                                            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                            if (sixthText != null) {
                                                id = ViewIds.secondLayout;
                                                LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (secondLayout != null) {
                                                    id = ViewIds.thirdLayout;
                                                    LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdLayout != null) {
                                                        id = ViewIds.seventhText;
                                                        TextView seventhText = ViewBindings.findChildViewById(rootView, id);
                                                        if (seventhText != null) {
                                                            id = ViewIds.eighthText;
                                                            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
                                                            if (eighthText != null) {
                                                                id = ViewIds.ninthText;
                                                                TextView ninthText = ViewBindings.findChildViewById(rootView, id);
                                                                if (ninthText != null) {
                                                                    id = ViewIds.tenthText;
                                                                    TextView tenthText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tenthText != null) {
                                                                        id = ViewIds.eleventhText;
                                                                        TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (eleventhText != null) {
                                                                            // Reached only when all sixteen lookups returned
                                                                            // non-null views.
                                                                            return new UikitFragmentCommonDialogBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText,
                                                                                    checkBox, fifthText, firstLayout, innerLayout, imageView, sixthText, secondLayout, thirdLayout, seventhText,
                                                                                    eighthText, ninthText, tenthText, eleventhText);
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
            break missingId;
        }
        // getResourceName turns the last assigned id into its package:type/name form for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
