/*
 * Binds the per-game family PK result dialog. inflate builds
 * ResourceIds2.dialog_pk_each_game_family_result unattached and passes its root to bind. bind
 * requires seventeen children by DranoLorApiConstants IDs and throws on the first absent one. The
 * constructor stores those views and then searches the root again for eleven more by IDs from
 * com.fennevik.R.id. Those extra fields are never checked and may be null, and getRoot returns the
 * top ConstraintLayout.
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

/**
 * Field order follows the constructor: dialogCommonImage sits between pkResultImage4 and
 * pkResultImage5. pkResultText1 comes before the two frames and contentLayout, while pkResultText2
 * to 8 follow them.
 */
public final class DialogPkEachGameFamilyResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * pkResultImage1 to 5 hold pk_result_image_1 to 5, so their numbering matches the IDs even
     * though dialogCommonImage is bound between the fourth and fifth.
     */
    @NonNull
    public final ImageView pkResultImage1;
    @NonNull
    public final ImageView pkResultImage2;
    @NonNull
    public final ImageView pkResultImage3;
    @NonNull
    public final ImageView pkResultImage4;
    @NonNull
    public final ImageView dialogCommonImage;
    @NonNull
    public final ImageView pkResultImage5;
    @NonNull
    public final TextView pkResultText1;
    @NonNull
    public final FrameLayout pkResultFrame1;
    @NonNull
    public final FrameLayout pkResultFrame2;
    /**
     * Taken from content_layout among the root's descendants, so it is a different view from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView pkResultText2;
    @NonNull
    public final TextView pkResultText3;
    @NonNull
    public final TextView pkResultText4;
    @NonNull
    public final TextView pkResultText5;
    @NonNull
    public final TextView pkResultText6;
    @NonNull
    public final TextView pkResultText7;
    @NonNull
    public final TextView pkResultText8;

    /** Views under the names the screen reads (added; aliases point at the same view). */
    public final ImageView decorImage;
    public final ImageView leftIconImage;
    public final ImageView rightIconImage;
    public final ImageView backgroundImage;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final TextView nameText;
    public final TextView rankText;
    public final TextView timeText;
    public final TextView pointsText;
    public final TextView scoreText;

    /**
     * Argument order must match bind's call exactly. With six image views and eight text views
     * mostly in runs, a swap still compiles but binds the wrong view.
     */
    public DialogPkEachGameFamilyResultBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull TextView textView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = constraintLayout;
        this.pkResultImage1 = imageView;
        this.pkResultImage2 = imageView2;
        this.pkResultImage3 = imageView3;
        this.pkResultImage4 = imageView4;
        this.dialogCommonImage = imageView5;
        this.pkResultImage5 = imageView6;
        this.pkResultText1 = textView;
        this.pkResultFrame1 = frameLayout;
        this.pkResultFrame2 = frameLayout2;
        this.contentLayout = constraintLayout2;
        this.pkResultText2 = textView2;
        this.pkResultText3 = textView3;
        this.pkResultText4 = textView4;
        this.pkResultText5 = textView5;
        this.pkResultText6 = textView6;
        this.pkResultText7 = textView7;
        this.pkResultText8 = textView8;
        // These optional lookups start from the root passed in and match only its descendants. The
        // generic result is cast to the field's type on assignment, so a view of the wrong class
        // under one of these IDs throws ClassCastException, while a missing view just leaves null.
        // Unlike bind, a failure here is never turned into the missing-view exception.
        this.decorImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.decor_image);
        this.leftIconImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.left_icon_image);
        this.rightIconImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.right_icon_image);
        this.backgroundImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.background_image);
        this.topImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.top_image);
        this.bottomImage = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.bottom_image);
        // The text fields follow the same rule; nothing here checks for null, so callers must
        // check before using any of them.
        this.nameText = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.name_text);
        this.rankText = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.rank_text);
        this.timeText = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.time_text);
        this.pointsText = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.points_text);
        this.scoreText = ViewBindings.findChildViewById(constraintLayout, com.fennevik.R.id.score_text);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind received, the same view the optional lookups searched.
        return this.rootView;
    }

    @NonNull
    public static DialogPkEachGameFamilyResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than viewGroup, which bind needs to
        // cast; attaching by hand then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(ResourceIds2.dialog_pk_each_game_family_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogPkEachGameFamilyResultBinding bind(@NonNull View view) {
        // There are seventeen lookups in a fixed order, and each first sets i11 so the throw can
        // report the current ID. For example, with pk_result_frame_2 missing, i11 holds that ID at
        // the throw, and content_layout and the later texts are never searched.
        int i11 = DranoLorApiConstants.pk_result_image_1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i11);
        if (imageView != null) {
            i11 = DranoLorApiConstants.pk_result_image_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i11);
            if (imageView2 != null) {
                i11 = DranoLorApiConstants.pk_result_image_3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i11);
                if (imageView3 != null) {
                    i11 = DranoLorApiConstants.pk_result_image_4;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i11);
                    if (imageView4 != null) {
                        // The shared dialog_common_image view is the fifth image looked up and
                        // lands in dialogCommonImage, not in a numbered pkResultImage field.
                        i11 = DranoLorApiConstants.dialog_common_image;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i11);
                        if (imageView5 != null) {
                            i11 = DranoLorApiConstants.pk_result_image_5;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i11);
                            if (imageView6 != null) {
                                i11 = DranoLorApiConstants.pk_result_text_1;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i11);
                                if (textView != null) {
                                    i11 = DranoLorApiConstants.pk_result_frame_1;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i11);
                                    if (frameLayout != null) {
                                        i11 = DranoLorApiConstants.pk_result_frame_2;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i11);
                                        if (frameLayout2 != null) {
                                            // content_layout must be a ConstraintLayout nested
                                            // under the root; the cast throws ClassCastException
                                            // if a view of another type carries this ID.
                                            i11 = DranoLorApiConstants.content_layout;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i11);
                                            if (constraintLayout != null) {
                                                i11 = DranoLorApiConstants.pk_result_text_2;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                if (textView2 != null) {
                                                    i11 = DranoLorApiConstants.pk_result_text_3;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                    if (textView3 != null) {
                                                        i11 = DranoLorApiConstants.pk_result_text_4;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                        if (textView4 != null) {
                                                            i11 = DranoLorApiConstants.pk_result_text_5;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                            if (textView5 != null) {
                                                                i11 = DranoLorApiConstants.pk_result_text_6;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                                if (textView6 != null) {
                                                                    i11 = DranoLorApiConstants.pk_result_text_7;
                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                                    if (textView7 != null) {
                                                                        i11 = DranoLorApiConstants.pk_result_text_8;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i11);
                                                                        if (textView8 != null) {
                                                                            // Only this path, where every lookup succeeded,
                                                                            // builds the binding and casts the root to
                                                                            // ConstraintLayout. The optional views are resolved
                                                                            // inside the constructor, after every required one
                                                                            // is known to be present.
                                                                            return new DialogPkEachGameFamilyResultBinding((ConstraintLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, textView, frameLayout, frameLayout2, constraintLayout, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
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
        // getResourceName formats the failing ID as package:id/entry, so the message names the
        // required entry that was missing; an absent optional view never reaches this line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }
}
