/*
 * Gathers the views of the bind-bank fragment layout into one object with a final field per child.
 * inflate builds the layout from its resource without attaching it, adds it to the parent only
 * when asked, then passes the root to bind. bind looks up each of the twelve required children by
 * id in a fixed order. It either returns a binding holding all of them or throws, naming the first
 * one it could not find. The fields are written once in the constructor, and getRoot returns the
 * same root that bind received.
 */
package com.cydanix.feature.member.member_wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.UiKitTitleBar;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.resources5.LayoutResourceIds;
import app.resources5.ResourceIds;

public final class MemberWalletFragmentBindBankBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View cardView;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText editText;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout layoutSubmit;

    @NonNull
    public final UiKitTitleBar toolbar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final StateTextView tvSubmit;

    /**
     * Stores each reference as given and checks none of them; bind is the path that ensures every
     * argument was actually found in the layout.
     */
    public MemberWalletFragmentBindBankBinding(@NonNull ConstraintLayout root, @NonNull View cardView,
            @NonNull View divider, @NonNull EditText editText, @NonNull EditText editText2,
            @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ConstraintLayout container,
            @NonNull ConstraintLayout layoutSubmit, @NonNull UiKitTitleBar toolbar, @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle, @NonNull StateTextView tvSubmit) {
        this.rootView = root;
        this.cardView = cardView;
        this.divider = divider;
        this.editText = editText;
        this.editText2 = editText2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.container = container;
        this.layoutSubmit = layoutSubmit;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, so the nesting fixes the order in which
     * children are checked: cardView first, tvSubmit last.
     */
    @NonNull
    public static MemberWalletFragmentBindBankBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup, so whenever a lookup returns null and control
        // drops out of the nested ifs, id still holds the id of the view that was missing.
        int id = ResourceIds.cardView;
        // The result type is taken from the assigned variable, so a child that exists under this
        // id but has another class fails here with a ClassCastException instead of giving null.
        View cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = ResourceIds.editText;
                EditText editText = ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = ResourceIds.editText2;
                    EditText editText2 = ViewBindings.findChildViewById(view, id);
                    if (editText2 != null) {
                        id = ResourceIds.imageView;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = ResourceIds.imageView2;
                            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = ResourceIds.container;
                                ConstraintLayout container = ViewBindings.findChildViewById(view, id);
                                if (container != null) {
                                    id = ResourceIds.layoutSubmit;
                                    ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(view, id);
                                    if (layoutSubmit != null) {
                                        id = ResourceIds.toolbar;
                                        UiKitTitleBar toolbar = ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            id = ResourceIds.tvTitle;
                                            TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                            if (tvTitle != null) {
                                                id = ResourceIds.tvSubtitle;
                                                TextView tvSubtitle = ViewBindings.findChildViewById(view, id);
                                                if (tvSubtitle != null) {
                                                    id = ResourceIds.tvSubmit;
                                                    StateTextView tvSubmit = ViewBindings.findChildViewById(view, id);
                                                    if (tvSubmit != null) {
                                                        // The cast requires the root of the layout to be a
                                                        // ConstraintLayout; any other root type fails here,
                                                        // after all twelve children were found.
                                                        return new MemberWalletFragmentBindBankBinding((ConstraintLayout) view,
                                                                cardView, divider, editText, editText2, imageView, imageView2,
                                                                container, layoutSubmit, toolbar, tvTitle, tvSubtitle, tvSubmit);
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
        // Reached only after a null lookup. For example, if the layout has cardView but no
        // divider, id still equals ResourceIds.divider, so the message ends with the resource name
        // of divider.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MemberWalletFragmentBindBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the parent, when given, only supplies layout
        // parameters for the root; attaching is done separately below.
        View root = inflater.inflate(LayoutResourceIds.member_wallet_fragment_bind_bank, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true and then calls parent directly, so a caller
            // passing true must also pass a non-null parent.
            parent.addView(root);
        }
        // The root is bound after being attached, so a missing child throws even though the view
        // has already been added to the parent.
        return bind(root);
    }
}
