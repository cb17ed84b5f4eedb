/*
 * Binds the dialog_public_live_bottom_ways layout: a StateLinearLayout root holding four
 * ImageViews, six LinearLayouts, a TextView and a ViewPager2. inflate inflates the layout and
 * passes its root to bind. bind looks up each child by id and builds the binding only if all
 * twelve are found; otherwise it throws with the resource name of the first missing id. Besides
 * the numbered fields, the constructor fills a second set of fields that point at the same view
 * objects, so code can read either name and get the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class DialogPublicLiveBottomWaysBinding implements ViewBinding {
    /**
     * Each numbered field follows bind's lookups: iconN comes from bottom_ways_icon_N and rowN
     * from bottom_ways_row_N, with label and pager coming from their own ids.
     */
    @NonNull
    public final TextView label;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final LinearLayout row4;
    @NonNull
    public final LinearLayout row5;
    @NonNull
    public final LinearLayout row6;
    @NonNull
    public final StateLinearLayout rootView;
    @NonNull
    public final ViewPager2 pager;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ViewPager2 viewPager;
    /**
     * Each alias shares its target's object, for example ivExpressionEight is icon1 and
     * llIndicator is row6. Setting a listener or visibility through one name therefore affects the
     * view seen through the other.
     */
    public final TextView randomExpressionTitle;
    public final LinearLayout randomExpressionLayout;
    public final LinearLayout llIndicator;
    public final ImageView ivExpressionEight;
    public final ImageView ivExpressionSix;
    public final ImageView ivExpressionFixed;
    public final ImageView ivExpressionTwo;
    public final LinearLayout layoutExpressionEight;
    public final LinearLayout layoutExpressionSix;
    public final LinearLayout layoutExpressionFixed;
    public final LinearLayout layoutExpressionTwo;

    /**
     * Parameter order is rootView, the four icons, the six rows, label, then pager, which differs
     * from the field declaration order; bind passes its locals in this constructor order.
     */
    public DialogPublicLiveBottomWaysBinding(@NonNull StateLinearLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull TextView textView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.row1 = linearLayout;
        this.row2 = linearLayout2;
        this.row3 = linearLayout3;
        this.row4 = linearLayout4;
        this.row5 = linearLayout5;
        this.row6 = linearLayout6;
        this.label = textView;
        this.pager = viewPager2;
        // The aliases read the primary fields, so these lines must stay after the primary
        // assignments. Reading a blank final field through this before it is assigned is a
        // compile-time error.
        this.viewPager = this.pager;
        this.randomExpressionTitle = this.label;
        this.randomExpressionLayout = this.row5;
        this.llIndicator = this.row6;
        // icon1 to icon4 map in order to ivExpressionEight, ivExpressionSix, ivExpressionFixed and
        // ivExpressionTwo. row1 to row4 map the same way to the layoutExpression fields, while
        // row5 and row6 become randomExpressionLayout and llIndicator.
        this.ivExpressionEight = this.icon1;
        this.ivExpressionSix = this.icon2;
        this.ivExpressionFixed = this.icon3;
        this.ivExpressionTwo = this.icon4;
        this.layoutExpressionEight = this.row1;
        this.layoutExpressionSix = this.row2;
        this.layoutExpressionFixed = this.row3;
        this.layoutExpressionTwo = this.row4;
    }

    @NonNull
    public StateLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so that the inflater returns the inflated root, not parent, and that
     * root is what bind receives. addView attaches it only when attachToParent is true.
     */
    @NonNull
    public static DialogPublicLiveBottomWaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_ways, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView has to be a StateLinearLayout because the constructor call casts it. A view under
     * one of the ids with the wrong type fails at its cast with ClassCastException.
     */
    @NonNull
    public static DialogPublicLiveBottomWaysBinding bind(@NonNull View rootView) {
        // Lookups run icons 1 to 4, rows 1 to 6, label, then pager, and id tracks the current
        // lookup. If both bottom_ways_row_2 and bottom_ways_pager are absent, the exception names
        // the row.
        int id = DranoLorApiConstants.bottom_ways_icon_1;
        ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon1 != null) {
            id = DranoLorApiConstants.bottom_ways_icon_2;
            ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon2 != null) {
                id = DranoLorApiConstants.bottom_ways_icon_3;
                ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon3 != null) {
                    id = DranoLorApiConstants.bottom_ways_icon_4;
                    ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon4 != null) {
                        id = DranoLorApiConstants.bottom_ways_row_1;
                        LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (row1 != null) {
                            id = DranoLorApiConstants.bottom_ways_row_2;
                            LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (row2 != null) {
                                id = DranoLorApiConstants.bottom_ways_row_3;
                                LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (row3 != null) {
                                    id = DranoLorApiConstants.bottom_ways_row_4;
                                    LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (row4 != null) {
                                        id = DranoLorApiConstants.bottom_ways_row_5;
                                        LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (row5 != null) {
                                            id = DranoLorApiConstants.bottom_ways_row_6;
                                            LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (row6 != null) {
                                                id = DranoLorApiConstants.bottom_ways_label;
                                                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (label != null) {
                                                    id = DranoLorApiConstants.bottom_ways_pager;
                                                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                    if (pager != null) {
                                                        return new DialogPublicLiveBottomWaysBinding((StateLinearLayout) rootView, icon1, icon2, icon3, icon4, row1, row2, row3, row4, row5, row6, label, pager);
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
        // Reached only after a null lookup. id still holds that lookup's constant, and
        // getResourceName turns it into the resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
