/*
 * Binds the item_shitu_baishi_list layout, a ConstraintLayout root with eleven required children,
 * to typed final fields. inflate creates the tree from LayoutIds.item_shitu_baishi_list and hands
 * the root to bind. bind checks the eleven children one after another in a nested chain and builds
 * the binding only when every one is found. The children group by position: first and second each
 * have an image, a LinearLayout, a TextView and a StateTextView, while third has only an image and
 * a TextView, and baishiFrame sits alongside them. A missing child stops bind with a
 * NullPointerException that names it.
 */
package com.cydanix.member.shitu.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.member.shitu.LayoutIds;
import com.cydanix.member.shitu.ResourceIds;
import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * item_shitu_baishi_list 布局的 ViewBinding。
 */
public final class ItemShituBaishiListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout baishiFrame;

    @NonNull
    public final ImageView baishiFirstImage;

    @NonNull
    public final ImageView baishiSecondImage;

    @NonNull
    public final ImageView baishiThirdImage;

    @NonNull
    public final LinearLayout baishiFirstLayout;

    @NonNull
    public final LinearLayout baishiSecondLayout;

    @NonNull
    public final TextView baishiFirstText;

    /**
     * A StateTextView from the uikit stateview package, unlike the plain TextView fields; only the
     * first and second positions have one.
     */
    @NonNull
    public final StateTextView baishiFirstStateText;

    @NonNull
    public final StateTextView baishiSecondStateText;

    @NonNull
    public final TextView baishiSecondText;

    @NonNull
    public final TextView baishiThirdText;

    /**
     * Parameters follow the field order and the order bind passes its arguments. There are three
     * ImageViews, three TextViews, two LinearLayouts and two StateTextViews, so swapping two
     * arguments of the same type still compiles but binds each field to the other view.
     */
    public ItemShituBaishiListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout baishiFrame, @NonNull ImageView baishiFirstImage, @NonNull ImageView baishiSecondImage, @NonNull ImageView baishiThirdImage, @NonNull LinearLayout baishiFirstLayout, @NonNull LinearLayout baishiSecondLayout, @NonNull TextView baishiFirstText, @NonNull StateTextView baishiFirstStateText, @NonNull StateTextView baishiSecondStateText, @NonNull TextView baishiSecondText, @NonNull TextView baishiThirdText) {
        this.rootView = rootView;
        this.baishiFrame = baishiFrame;
        this.baishiFirstImage = baishiFirstImage;
        this.baishiSecondImage = baishiSecondImage;
        this.baishiThirdImage = baishiThirdImage;
        this.baishiFirstLayout = baishiFirstLayout;
        this.baishiSecondLayout = baishiSecondLayout;
        this.baishiFirstText = baishiFirstText;
        this.baishiFirstStateText = baishiFirstStateText;
        this.baishiSecondStateText = baishiSecondStateText;
        this.baishiSecondText = baishiSecondText;
        this.baishiThirdText = baishiThirdText;
    }

    @NonNull
    public static ItemShituBaishiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater only uses parent for the root's layout params and does not add
        // the root; the branch below adds it when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_shitu_baishi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShituBaishiListBinding bind(@NonNull View view) {
        // Lookups follow field order: frame, the three images, the two layouts, then first text,
        // first state text, second state text, second text and third text. This order decides
        // which ID the error names when several are missing. For example, with
        // baishi_second_layout and baishi_third_text both absent, only baishi_second_layout is
        // reported.
        int id = ResourceIds.baishi_frame;
        FrameLayout baishiFrame = ViewBindings.findChildViewById(view, id);
        if (baishiFrame != null) {
            id = ResourceIds.baishi_first_image;
            ImageView baishiFirstImage = ViewBindings.findChildViewById(view, id);
            if (baishiFirstImage != null) {
                id = ResourceIds.baishi_second_image;
                ImageView baishiSecondImage = ViewBindings.findChildViewById(view, id);
                if (baishiSecondImage != null) {
                    id = ResourceIds.baishi_third_image;
                    ImageView baishiThirdImage = ViewBindings.findChildViewById(view, id);
                    if (baishiThirdImage != null) {
                        id = ResourceIds.baishi_first_layout;
                        LinearLayout baishiFirstLayout = ViewBindings.findChildViewById(view, id);
                        if (baishiFirstLayout != null) {
                            id = ResourceIds.baishi_second_layout;
                            LinearLayout baishiSecondLayout = ViewBindings.findChildViewById(view, id);
                            if (baishiSecondLayout != null) {
                                id = ResourceIds.baishi_first_text;
                                TextView baishiFirstText = ViewBindings.findChildViewById(view, id);
                                if (baishiFirstText != null) {
                                    id = ResourceIds.baishi_first_state_text;
                                    StateTextView baishiFirstStateText = ViewBindings.findChildViewById(view, id);
                                    if (baishiFirstStateText != null) {
                                        id = ResourceIds.baishi_second_state_text;
                                        StateTextView baishiSecondStateText = ViewBindings.findChildViewById(view, id);
                                        if (baishiSecondStateText != null) {
                                            id = ResourceIds.baishi_second_text;
                                            TextView baishiSecondText = ViewBindings.findChildViewById(view, id);
                                            if (baishiSecondText != null) {
                                                id = ResourceIds.baishi_third_text;
                                                TextView baishiThirdText = ViewBindings.findChildViewById(view, id);
                                                if (baishiThirdText != null) {
                                                    // Reached only after all eleven lookups return
                                                    // non-null; the cast throws ClassCastException if
                                                    // the layout's root is not a ConstraintLayout.
                                                    return new ItemShituBaishiListBinding((ConstraintLayout) view, baishiFrame, baishiFirstImage, baishiSecondImage, baishiThirdImage, baishiFirstLayout, baishiSecondLayout, baishiFirstText, baishiFirstStateText, baishiSecondStateText, baishiSecondText, baishiThirdText);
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
        // id is reassigned just before each lookup and left unchanged on failure, so here it holds
        // the ID whose lookup returned null, and getResourceName turns it into a readable name for
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the root bind received, with the ConstraintLayout type narrowed by the covariant
        // override, so callers need no cast.
        return rootView;
    }
}
