/*
 * Binds the views of a dialog layout whose root is a FrameLayout, so callers reach its 21 named
 * children through final fields instead of looking them up by id. inflate builds the layout from
 * its resource, optionally adds it to a parent, and hands the new root to bind. bind fetches each
 * child by id in a fixed order and builds the binding only when all of them exist; the first one
 * missing ends the search with a NullPointerException naming that id. Every field is final and set
 * once by the constructor.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;

public final class DialogSelfCreateFamilySubmitBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; bind obtains it by casting the view it was given, so
     * it is the same object passed to bind or created by inflate.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found through the id constant callRequestIgnoreMoment, the first lookup bind makes.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * imageView1 to imageView7 correspond one to one to the ids selfCreateFamilyImage1 to
     * selfCreateFamilyImage7, looked up in that order.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    /**
     * relativeLayout1 to relativeLayout4 come from the ids selfCreateFamilyRow1 to
     * selfCreateFamilyRow4, looked up after all seven images.
     */
    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final RelativeLayout relativeLayout4;

    /**
     * textView1 to textView9 come from the ids selfCreateFamilyText1 to selfCreateFamilyText9, the
     * last nine lookups in bind.
     */
    @NonNull
    public final TextView textView1;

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
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * Only stores the references and checks nothing; the non-null guarantee comes from bind, which
     * calls this only after every lookup succeeded. The parameter order matches bind's lookup
     * order.
     */
    public DialogSelfCreateFamilySubmitBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
    }

    /**
     * Returns the stored root typed as FrameLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSelfCreateFamilySubmitBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = DranoLorApiConstants.callRequestIgnoreMoment;
        // ViewBindings.findChildViewById returns null when no child has the id, which skips every
        // nested block and falls through to the error path below.
        LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = DranoLorApiConstants.selfCreateFamilyImage1;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView1 != null) {
                id = DranoLorApiConstants.selfCreateFamilyImage2;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    id = DranoLorApiConstants.selfCreateFamilyImage3;
                    ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (imageView3 != null) {
                        id = DranoLorApiConstants.selfCreateFamilyImage4;
                        ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (imageView4 != null) {
                            id = DranoLorApiConstants.selfCreateFamilyImage5;
                            ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                            if (imageView5 != null) {
                                id = DranoLorApiConstants.selfCreateFamilyImage6;
                                ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                if (imageView6 != null) {
                                    id = DranoLorApiConstants.selfCreateFamilyImage7;
                                    ImageView imageView7 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (imageView7 != null) {
                                        // Rows are looked up only after all seven images, so a
                                        // layout missing both an image and a row reports the
                                        // image.
                                        id = DranoLorApiConstants.selfCreateFamilyRow1;
                                        RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (relativeLayout1 != null) {
                                            id = DranoLorApiConstants.selfCreateFamilyRow2;
                                            RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (relativeLayout2 != null) {
                                                id = DranoLorApiConstants.selfCreateFamilyRow3;
                                                RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                if (relativeLayout3 != null) {
                                                    id = DranoLorApiConstants.selfCreateFamilyRow4;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                                                    if (relativeLayout4 != null) {
                                                        id = DranoLorApiConstants.selfCreateFamilyText1;
                                                        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (textView1 != null) {
                                                            id = DranoLorApiConstants.selfCreateFamilyText2;
                                                            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (textView2 != null) {
                                                                id = DranoLorApiConstants.selfCreateFamilyText3;
                                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                if (textView3 != null) {
                                                                    id = DranoLorApiConstants.selfCreateFamilyText4;
                                                                    TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                    if (textView4 != null) {
                                                                        id = DranoLorApiConstants.selfCreateFamilyText5;
                                                                        TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                        if (textView5 != null) {
                                                                            id = DranoLorApiConstants.selfCreateFamilyText6;
                                                                            TextView textView6 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                            if (textView6 != null) {
                                                                                id = DranoLorApiConstants.selfCreateFamilyText7;
                                                                                TextView textView7 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                if (textView7 != null) {
                                                                                    id = DranoLorApiConstants.selfCreateFamilyText8;
                                                                                    TextView textView8 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textView8 != null) {
                                                                                        id = DranoLorApiConstants.selfCreateFamilyText9;
                                                                                        TextView textView9 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView9 != null) {
                                                                                            // Reached only when all 21 lookups succeeded; the
                                                                                            // root is cast here, after the children, so a
                                                                                            // missing child is reported before a wrong root
                                                                                            // type.
                                                                                            return new DialogSelfCreateFamilySubmitBinding((FrameLayout)rootView, contentLayout, imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, relativeLayout1, relativeLayout2, relativeLayout3, relativeLayout4, textView1, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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

        // id still holds the constant of the lookup that failed, because each step assigns it just
        // before searching. Example: if the first five images exist but selfCreateFamilyImage6
        // does not, id equals that constant and the message ends with its resource name.
        // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
        // resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates the layout from ResourceIds2.dialogSelfCreateFamilySubmit and binds it; the
     * binding's root is the newly inflated view, never parent.
     */
    @NonNull
    public static DialogSelfCreateFamilySubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while
        // parent is still used to build layout parameters; bind needs that root.
        View view = inflater.inflate(ResourceIds2.dialogSelfCreateFamilySubmit, parent, false);
        // The view is attached here rather than during inflation; parent must be non-null when
        // attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }

        // bind either returns a complete binding or throws NullPointerException naming the first
        // missing child.
        return bind(view);
    }
}
