/*
 * Binds the info-card layout, rooted at a NestedScrollView, to typed fields so callers reach each
 * child view without repeated lookups. inflate inflates the ResIdsBatch1.fragmentInfoCardMine
 * layout, optionally adds it to the parent, and passes it to bind. bind looks up each required
 * child by its ResIdsMain ID in a fixed order. It stops at the first lookup that returns null and
 * throws a NullPointerException naming that ID. When every lookup succeeds, bind passes the views
 * to the constructor, which stores them in final fields, and getRoot hands back the scroll view
 * that bind received.
 */
package com.cydanix.member.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.bigpicture.ResIdsBatch1;
import app.bigpicture.ResIdsMain;

/**
 * bind either finds every required view or throws, so it never builds an instance with a missing
 * view.
 */
public final class FragmentInfoCardMineBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView constellationText;

    @NonNull
    public final StateConstraintLayout contentLayout;

    @NonNull
    public final TextView educationText;

    @NonNull
    public final TextView emotionText;

    /**
     * Declared as plain View, so bind accepts whatever view class carries the divider ID and needs
     * no cast for it.
     */
    @NonNull
    public final View divider;

    /**
     * A StateTextView rather than a plain TextView; bind casts to that class, so a plain TextView
     * under this ID would throw ClassCastException.
     */
    @NonNull
    public final StateTextView followText;

    /**
     * One of two StateConstraintLayout fields. bind fills this one from ResIdsMain.stateLayout and
     * contentLayout from ResIdsMain.contentLayout, so swapping those IDs in the layout swaps the
     * fields without any error.
     */
    @NonNull
    public final StateConstraintLayout stateLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView hobbyText;

    @NonNull
    public final TextView hometownText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView incomeText;

    @NonNull
    public final TextView jobText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView signText;

    @NonNull
    public final TextView marriageText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final ImageView moreImage;

    /**
     * Only looked up here; no adapter or layout manager is set on it in this class.
     */
    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView weightText;

    /**
     * The root handed to bind itself, not found by ID.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    /**
     * Parameters run in a different order from the field declarations: root, divider, the three
     * layouts, the three images, tag layout, list, then the text views, with followText third
     * among them. Any change must keep this order in step with the call in bind. Many parameters
     * share the type TextView, so a mismatch would still compile. For example, textView2 goes to
     * ageText and textView16 to idText.
     */
    public FragmentInfoCardMineBinding(@NonNull NestedScrollView nestedScrollView, @NonNull View view, @NonNull StateConstraintLayout stateConstraintLayout, @NonNull ConstraintLayout constraintLayout, @NonNull StateConstraintLayout stateConstraintLayout2, @NonNull ShapeableImageView shapeableImageView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull StateTextView stateTextView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16) {
        // Stores each argument as given with no null checks; the @NonNull marks are declarations
        // only.
        this.rootScrollView = nestedScrollView;
        this.divider = view;
        this.stateLayout = stateConstraintLayout;
        this.constraintLayout = constraintLayout;
        this.contentLayout = stateConstraintLayout2;
        this.avatarImage = shapeableImageView;
        this.backImage = imageView;
        this.moreImage = imageView2;
        this.tagLayout = linearLayout;
        this.photoList = recyclerView;
        this.nameText = textView;
        this.ageText = textView2;
        this.followText = stateTextView;
        this.heightText = textView3;
        this.weightText = textView4;
        this.jobText = textView5;
        this.educationText = textView6;
        this.incomeText = textView7;
        this.cityText = textView8;
        this.hometownText = textView9;
        this.signText = textView10;
        this.hobbyText = textView11;
        this.marriageText = textView12;
        this.constellationText = textView13;
        this.emotionText = textView14;
        this.genderText = textView15;
        this.idText = textView16;
    }

    @NonNull
    public static FragmentInfoCardMineBinding bind(@NonNull View view) {
        // i always holds the ID being looked up and is reassigned just before each lookup, so when
        // a check fails it still names the missing view for the exception. For example, if divider
        // and stateLayout are found but constraintLayout is not, i equals
        // ResIdsMain.constraintLayout when control falls through to the throw.
        int i = ResIdsMain.divider;
        // findChildViewById searches the children of view rather than view itself, and returns
        // null when nothing under it carries the ID.
        View divider = ViewBindings.findChildViewById(view, i);
        if (divider != null) {
            i = ResIdsMain.stateLayout;
            // Each cast assumes the view under that ID has the stated class; a view of another
            // class throws ClassCastException here instead of the NullPointerException used for
            // missing views.
            StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (stateConstraintLayout != null) {
                i = ResIdsMain.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = ResIdsMain.contentLayout;
                    StateConstraintLayout stateConstraintLayout2 = (StateConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (stateConstraintLayout2 != null) {
                        // Lookup order decides which ID is reported when several are missing: only
                        // the first missing one in this chain is named.
                        i = ResIdsMain.avatarImage;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                        if (shapeableImageView != null) {
                            i = ResIdsMain.backImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView != null) {
                                i = ResIdsMain.moreImage;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    i = ResIdsMain.tagLayout;
                                    // Found with no children added; this class never fills it.
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = ResIdsMain.photoList;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                        if (recyclerView != null) {
                                            i = ResIdsMain.nameText;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = ResIdsMain.ageText;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = ResIdsMain.followText;
                                                    StateTextView stateTextView = (StateTextView) ViewBindings.findChildViewById(view, i);
                                                    if (stateTextView != null) {
                                                        i = ResIdsMain.heightText;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView3 != null) {
                                                            i = ResIdsMain.weightText;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView4 != null) {
                                                                i = ResIdsMain.jobText;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView5 != null) {
                                                                    i = ResIdsMain.educationText;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView6 != null) {
                                                                        i = ResIdsMain.incomeText;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView7 != null) {
                                                                            i = ResIdsMain.cityText;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView8 != null) {
                                                                                i = ResIdsMain.hometownText;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView9 != null) {
                                                                                    i = ResIdsMain.signText;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView10 != null) {
                                                                                        i = ResIdsMain.hobbyText;
                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView11 != null) {
                                                                                            i = ResIdsMain.marriageText;
                                                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView12 != null) {
                                                                                                i = ResIdsMain.constellationText;
                                                                                                // constellationText, emotionText, genderText and
                                                                                                // idText come last in the chain, matching the last
                                                                                                // four TextView parameters of the constructor.
                                                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView13 != null) {
                                                                                                    i = ResIdsMain.emotionText;
                                                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (textView14 != null) {
                                                                                                        i = ResIdsMain.genderText;
                                                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (textView15 != null) {
                                                                                                            i = ResIdsMain.idText;
                                                                                                            // idText is the last lookup; only once it succeeds
                                                                                                            // are all required views known to be present.
                                                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (textView16 != null) {
                                                                                                                // The root is cast to NestedScrollView only after
                                                                                                                // every child is found, so a root of another class
                                                                                                                // throws ClassCastException even when all children
                                                                                                                // exist.
                                                                                                                return new FragmentInfoCardMineBinding((NestedScrollView) view, divider, stateConstraintLayout, constraintLayout, stateConstraintLayout2, shapeableImageView, imageView, imageView2, linearLayout, recyclerView, textView, textView2, stateTextView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the resource's
        // full name for the message, and itself throws Resources.NotFoundException if i is not a
        // known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentInfoCardMineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so a non-null viewGroup only supplies layout
        // parameters, and the returned view is always the layout's own root rather than the
        // parent.
        View inflate = layoutInflater.inflate(ResIdsBatch1.fragmentInfoCardMine, viewGroup, false);
        // Attaching by hand when z is true gives the same tree as inflating attached; with z true,
        // viewGroup must be non-null or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so if bind throws, the view has already been added to
        // viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView object that bind received as view.
        return this.rootScrollView;
    }
}
