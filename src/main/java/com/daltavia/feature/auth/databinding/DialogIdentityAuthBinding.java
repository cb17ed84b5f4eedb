/*
 * View binding for the identity-auth dialog layout, whose root is a StateConstraintLayout. inflate
 * creates the view tree from LayoutIds.dialogIdentityAuth, and bind resolves ten required child
 * views in a fixed order before building the binding. Each lookup records its ID first, so when
 * one returns null the chain falls out of the labeled block and the exception names the ID that
 * failed. The constructor's parameters follow the lookup order, not the order in which the fields
 * are declared.
 */
package com.daltavia.feature.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;
import com.daltavia.core.uikit.view.stateview.StateTextView;

import app.auth3.LayoutIds;
import app.auth3.ViewIds;

public final class DialogIdentityAuthBinding implements ViewBinding {

    @NonNull
    public final StateConstraintLayout rootLayout;
    @NonNull
    public final EditText editCode;
    /**
     * A child view, looked up by ViewIds.layoutContent, that is distinct from the root even though
     * both are StateConstraintLayouts.
     */
    @NonNull
    public final StateConstraintLayout layoutContent;
    @NonNull
    public final EditText editPhone;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final TextView textCancel;
    @NonNull
    public final TextView textConfirm;
    @NonNull
    public final TextView textMessage;
    /**
     * Found through ViewIds.isMomentClickable, and reaches the constructor as the
     * isMomentClickable parameter.
     */
    @NonNull
    public final StateTextView textSubmit;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final View viewDivider;

    /**
     * Every argument is non-null when called from bind, because bind constructs the binding only
     * after all ten lookups succeed.
     */
    public DialogIdentityAuthBinding(
            @NonNull StateConstraintLayout rootLayout,
            @NonNull StateTextView isMomentClickable,
            @NonNull View viewDivider,
            @NonNull EditText editPhone,
            @NonNull EditText editCode,
            @NonNull ImageView imageClose,
            @NonNull StateConstraintLayout layoutContent,
            @NonNull TextView textTitle,
            @NonNull TextView textMessage,
            @NonNull TextView textCancel,
            @NonNull TextView textConfirm
    ) {
        this.rootLayout = rootLayout;
        // The isMomentClickable parameter is stored under the name textSubmit.
        this.textSubmit = isMomentClickable;
        this.viewDivider = viewDivider;
        this.editPhone = editPhone;
        this.editCode = editCode;
        this.imageClose = imageClose;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
        this.textMessage = textMessage;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogIdentityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but the root is not attached here, so it is never
        // added to the parent twice.
        View root = inflater.inflate(LayoutIds.dialogIdentityAuth, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true fails at this call.
            parent.addView(root);
        }
        // The same bind path runs whether or not the root was attached.
        return bind(root);
    }

    @NonNull
    public static DialogIdentityAuthBinding bind(@NonNull View rootView) {
        // Before each lookup, id is overwritten with that lookup's ID, so after a failure it holds
        // the ID that was missing.
        int id;
        // This label is never the target of a break. A lookup that returns null just skips the
        // rest of the nesting and leaves the block.
        missingId:
        {
            id = ViewIds.isMomentClickable;
            // This lookup runs first; if it fails, no other view has been searched for.
            StateTextView textSubmit = ViewBindings.findChildViewById(rootView, id);
            if (textSubmit != null) {
                id = ViewIds.viewDivider;
                View viewDivider = ViewBindings.findChildViewById(rootView, id);
                if (viewDivider != null) {
                    id = ViewIds.editPhone;
                    EditText editPhone = ViewBindings.findChildViewById(rootView, id);
                    if (editPhone != null) {
                        id = ViewIds.editCode;
                        EditText editCode = ViewBindings.findChildViewById(rootView, id);
                        if (editCode != null) {
                            id = ViewIds.imageClose;
                            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
                            if (imageClose != null) {
                                id = ViewIds.layoutContent;
                                // The search covers the root's descendants, not the root itself,
                                // so this must be a separate child with this ID.
                                StateConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
                                if (layoutContent != null) {
                                    id = ViewIds.textTitle;
                                    TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (textTitle != null) {
                                        id = ViewIds.textMessage;
                                        TextView textMessage = ViewBindings.findChildViewById(rootView, id);
                                        if (textMessage != null) {
                                            id = ViewIds.textCancel;
                                            TextView textCancel = ViewBindings.findChildViewById(rootView, id);
                                            if (textCancel != null) {
                                                id = ViewIds.textConfirm;
                                                TextView textConfirm = ViewBindings.findChildViewById(rootView, id);
                                                if (textConfirm != null) {
                                                    // Reached only when all ten views were found. The
                                                    // root cast fails with ClassCastException if the
                                                    // layout's root is not a StateConstraintLayout.
                                                    return new DialogIdentityAuthBinding(
                                                            (StateConstraintLayout) rootView,
                                                            textSubmit,
                                                            viewDivider,
                                                            editPhone,
                                                            editCode,
                                                            imageClose,
                                                            layoutContent,
                                                            textTitle,
                                                            textMessage,
                                                            textCancel,
                                                            textConfirm
                                                    );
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
        // For example, if textCancel is absent, the lookups before it have succeeded and id equals
        // ViewIds.textCancel, so that resource name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
