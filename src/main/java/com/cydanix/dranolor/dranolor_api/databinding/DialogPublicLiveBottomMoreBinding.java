/*
 * Holds typed references to the views of the dialog_public_live_bottom_more layout. These are a
 * StateLinearLayout root, one FlexboxLayout, twelve ImageViews, twelve LinearLayouts and a
 * TextView. Callers either use inflate, which inflates the layout and hands its root to bind, or
 * call bind directly on an already inflated root. bind looks up each view by id below the root in
 * a fixed order and builds the binding only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. The constructor only stores the views, so the object
 * holds nothing beyond these final references.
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

import com.google.android.flexbox.FlexboxLayout;
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class DialogPublicLiveBottomMoreBinding implements ViewBinding {
    /**
     * Every view field is final and assigned once in the constructor. When the binding comes from
     * bind, each field is the view found below rootView under its numbered constant in
     * DranoLorApiConstants; for example icon3 comes from bottom_more_icon_3 and row3 from
     * bottom_more_row_3.
     */
    @NonNull
    public final FlexboxLayout flexLayout;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon10;
    @NonNull
    public final ImageView icon11;
    @NonNull
    public final ImageView icon12;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView icon6;
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final ImageView icon8;
    @NonNull
    public final ImageView icon9;
    /**
     * Each rowN is looked up with bottom_more_row_N, but only after all twelve icons have been
     * found.
     */
    @NonNull
    public final LinearLayout row1;
    @NonNull
    public final LinearLayout row10;
    @NonNull
    public final LinearLayout row11;
    @NonNull
    public final LinearLayout row12;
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
    public final LinearLayout row7;
    @NonNull
    public final LinearLayout row8;
    @NonNull
    public final LinearLayout row9;
    /**
     * The layout's root is typed as StateLinearLayout because bind casts the inflated root to that
     * type; getRoot returns this same object.
     */
    @NonNull
    public final StateLinearLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * Stores the views without checking them. The parameters are positional: rootView, the
     * flexbox, icons 1 to 12, rows 1 to 12, then the title. Swapping two same-typed arguments such
     * as imageView and imageView2 would still compile but would bind icon1 to the wrong view.
     */
    public DialogPublicLiveBottomMoreBinding(@NonNull StateLinearLayout rootView, @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12, @NonNull TextView textView) {
        this.rootView = rootView;
        this.flexLayout = flexboxLayout;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.icon5 = imageView5;
        this.icon6 = imageView6;
        this.icon7 = imageView7;
        this.icon8 = imageView8;
        this.icon9 = imageView9;
        this.icon10 = imageView10;
        this.icon11 = imageView11;
        this.icon12 = imageView12;
        this.row1 = linearLayout;
        this.row2 = linearLayout2;
        this.row3 = linearLayout3;
        this.row4 = linearLayout4;
        this.row5 = linearLayout5;
        this.row6 = linearLayout6;
        this.row7 = linearLayout7;
        this.row8 = linearLayout8;
        this.row9 = linearLayout9;
        this.row10 = linearLayout10;
        this.row11 = linearLayout11;
        this.row12 = linearLayout12;
        this.title = textView;
    }

    /**
     * Narrows ViewBinding's View return type to StateLinearLayout, so callers get the root without
     * a cast.
     */
    @NonNull
    public StateLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false and attaches by hand afterwards. The inflater still uses
     * parent to build the root's layout params, but its return value stays the inflated root
     * rather than parent, which is the view bind has to receive. With attachToParent false the
     * root is returned detached.
     */
    @NonNull
    public static DialogPublicLiveBottomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.dialog_public_live_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView has to be this layout's root and a StateLinearLayout, or the cast in the
     * constructor call throws ClassCastException. ViewBindings.findChildViewById searches only the
     * views below rootView, not rootView itself.
     */
    @NonNull
    public static DialogPublicLiveBottomMoreBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // the id that failed. For example, if icon1 through icon4 exist but bottom_more_icon_5 is
        // missing, control falls out of the nested checks with id equal to bottom_more_icon_5.
        int id = DranoLorApiConstants.bottom_more_flexbox;
        // Each cast assumes the view under that id has the expected type. A view of another type
        // throws ClassCastException here instead of reaching the missing-view error below.
        FlexboxLayout flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
        if (flexLayout != null) {
            // Icons are checked from 1 to 12, then rows 1 to 12, then the title. When several
            // views are missing, the error names the earliest in this order; a missing row and a
            // missing title together report the row.
            id = DranoLorApiConstants.bottom_more_icon_1;
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon1 != null) {
                id = DranoLorApiConstants.bottom_more_icon_2;
                ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon2 != null) {
                    id = DranoLorApiConstants.bottom_more_icon_3;
                    ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (icon3 != null) {
                        id = DranoLorApiConstants.bottom_more_icon_4;
                        ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (icon4 != null) {
                            id = DranoLorApiConstants.bottom_more_icon_5;
                            ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (icon5 != null) {
                                id = DranoLorApiConstants.bottom_more_icon_6;
                                ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (icon6 != null) {
                                    id = DranoLorApiConstants.bottom_more_icon_7;
                                    ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (icon7 != null) {
                                        id = DranoLorApiConstants.bottom_more_icon_8;
                                        ImageView icon8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (icon8 != null) {
                                            id = DranoLorApiConstants.bottom_more_icon_9;
                                            ImageView icon9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (icon9 != null) {
                                                id = DranoLorApiConstants.bottom_more_icon_10;
                                                ImageView icon10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (icon10 != null) {
                                                    id = DranoLorApiConstants.bottom_more_icon_11;
                                                    ImageView icon11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (icon11 != null) {
                                                        id = DranoLorApiConstants.bottom_more_icon_12;
                                                        ImageView icon12 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (icon12 != null) {
                                                            id = DranoLorApiConstants.bottom_more_row_1;
                                                            LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (row1 != null) {
                                                                id = DranoLorApiConstants.bottom_more_row_2;
                                                                LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (row2 != null) {
                                                                    id = DranoLorApiConstants.bottom_more_row_3;
                                                                    LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (row3 != null) {
                                                                        id = DranoLorApiConstants.bottom_more_row_4;
                                                                        LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (row4 != null) {
                                                                            id = DranoLorApiConstants.bottom_more_row_5;
                                                                            LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (row5 != null) {
                                                                                id = DranoLorApiConstants.bottom_more_row_6;
                                                                                LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (row6 != null) {
                                                                                    id = DranoLorApiConstants.bottom_more_row_7;
                                                                                    LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (row7 != null) {
                                                                                        id = DranoLorApiConstants.bottom_more_row_8;
                                                                                        LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (row8 != null) {
                                                                                            id = DranoLorApiConstants.bottom_more_row_9;
                                                                                            LinearLayout row9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (row9 != null) {
                                                                                                id = DranoLorApiConstants.bottom_more_row_10;
                                                                                                LinearLayout row10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (row10 != null) {
                                                                                                    id = DranoLorApiConstants.bottom_more_row_11;
                                                                                                    LinearLayout row11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (row11 != null) {
                                                                                                        id = DranoLorApiConstants.bottom_more_row_12;
                                                                                                        LinearLayout row12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (row12 != null) {
                                                                                                            id = DranoLorApiConstants.bottom_more_title;
                                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (title != null) {
                                                                                                                // Reached only when all 26 child lookups returned
                                                                                                                // non-null views. The arguments follow the
                                                                                                                // constructor's positional order.
                                                                                                                return new DialogPublicLiveBottomMoreBinding((StateLinearLayout) rootView, flexLayout, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, title);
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
        // Runs only after some lookup returned null, because every success path returns above.
        // getResourceName turns the saved numeric id into its full resource name, so the message
        // names the first absent view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning null, so no caller
        // receives a binding with a null view field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
