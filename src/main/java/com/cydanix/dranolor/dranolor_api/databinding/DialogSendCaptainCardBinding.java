/*
 * Binds the views of a dialog layout whose root is a ConstraintLayout, exposing 17 children
 * through final fields. inflate creates the layout from its resource, optionally adds it to a
 * parent, and passes the new root to bind. bind fetches each child by id in a fixed order and
 * constructs the binding only when every one was found; otherwise it throws a NullPointerException
 * naming the first missing id. The constructor's parameter order follows that lookup order rather
 * than the order the fields are declared in.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.daltavia.core.uikit.view.stateview.StateLinearLayout;

public final class DialogSendCaptainCardBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot; bind gets it by casting the view it was handed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final FrameLayout frameLayout1;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Typed as StateLinearLayout, so bind casts to that class and a view of another class with the
     * same id would fail the cast.
     */
    @NonNull
    public final StateLinearLayout stateLinearLayout;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    /**
     * Typed as plain View: bind stores whatever view carries the sendCaptainCardView id without a
     * cast, so any view class is accepted there.
     */
    @NonNull
    public final View view1;

    /**
     * Stores references without checks; arguments arrive in bind's lookup order, textView1 first
     * and linearLayout3 last, so reordering parameters here must be matched in bind's constructor
     * call.
     */
    public DialogSendCaptainCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView1, @NonNull FrameLayout frameLayout1, @NonNull Button button1, @NonNull ImageView imageView1, @NonNull Button button2, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView2, @NonNull StateLinearLayout stateLinearLayout, @NonNull ConstraintLayout constraintLayout1, @NonNull View view1, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView3, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.frameLayout1 = frameLayout1;
        this.button1 = button1;
        this.imageView1 = imageView1;
        this.button2 = button2;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.imageView2 = imageView2;
        this.stateLinearLayout = stateLinearLayout;
        this.constraintLayout1 = constraintLayout1;
        this.view1 = view1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.imageView3 = imageView3;
        this.constraintLayout2 = constraintLayout2;
        this.linearLayout3 = linearLayout3;
    }

    /**
     * Returns the stored root typed as ConstraintLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSendCaptainCardBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = DranoLorApiConstants.sendCaptainCardText1;
        // ViewBindings.findChildViewById returns null when no child has the id, which skips all
        // nested blocks and reaches the error path below.
        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = DranoLorApiConstants.sendCaptainCardFrame;
            FrameLayout frameLayout1 = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (frameLayout1 != null) {
                id = DranoLorApiConstants.sendCaptainCardButton1;
                Button button1 = (Button)ViewBindings.findChildViewById(rootView, id);
                if (button1 != null) {
                    id = DranoLorApiConstants.sendCaptainCardImage1;
                    ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                    if (imageView1 != null) {
                        id = DranoLorApiConstants.sendCaptainCardButton2;
                        Button button2 = (Button)ViewBindings.findChildViewById(rootView, id);
                        if (button2 != null) {
                            id = DranoLorApiConstants.sendCaptainCardLayout1;
                            LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout1 != null) {
                                id = DranoLorApiConstants.sendCaptainCardLayout2;
                                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout2 != null) {
                                    id = DranoLorApiConstants.sendCaptainCardImage2;
                                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                    if (imageView2 != null) {
                                        id = DranoLorApiConstants.sendCaptainCardStateLayout;
                                        StateLinearLayout stateLinearLayout = (StateLinearLayout)ViewBindings.findChildViewById(rootView, id);
                                        if (stateLinearLayout != null) {
                                            id = DranoLorApiConstants.sendCaptainCardContainer1;
                                            ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                            if (constraintLayout1 != null) {
                                                id = DranoLorApiConstants.sendCaptainCardView;
                                                // No cast here, matching the View field type.
                                                View view1 = ViewBindings.findChildViewById(rootView, id);
                                                if (view1 != null) {
                                                    id = DranoLorApiConstants.sendCaptainCardText2;
                                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                    if (textView2 != null) {
                                                        id = DranoLorApiConstants.sendCaptainCardText3;
                                                        TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (textView3 != null) {
                                                            id = DranoLorApiConstants.sendCaptainCardText4;
                                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (textView4 != null) {
                                                                id = DranoLorApiConstants.sendCaptainCardImage3;
                                                                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, id);
                                                                if (imageView3 != null) {
                                                                    id = DranoLorApiConstants.sendCaptainCardContainer2;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                                                                    if (constraintLayout2 != null) {
                                                                        id = DranoLorApiConstants.sendCaptainCardLayout3;
                                                                        LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearLayout3 != null) {
                                                                            // Reached only when all 17 lookups succeeded; the
                                                                            // root is cast last, so a missing child is reported
                                                                            // before a root that is not a ConstraintLayout.
                                                                            return new DialogSendCaptainCardBinding((ConstraintLayout)rootView, textView1, frameLayout1, button1, imageView1, button2, linearLayout1, linearLayout2, imageView2, stateLinearLayout, constraintLayout1, view1, textView2, textView3, textView4, imageView3, constraintLayout2, linearLayout3);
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

        // id still holds the constant of the failed lookup. Example: if the
        // sendCaptainCardStateLayout view is absent, the eight earlier lookups succeeded, id
        // equals sendCaptainCardStateLayout, and the message ends with that resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Creates the layout from ResourceIds2.dialogSendCaptainCard and binds it; the binding's root
     * is the inflated view, never parent.
     */
    @NonNull
    public static DialogSendCaptainCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while still
        // using parent for layout parameters.
        View view = inflater.inflate(ResourceIds2.dialogSendCaptainCard, parent, false);
        // Attached by hand after inflation; parent must be non-null when attachToParent is true,
        // since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
