/*
 * Holds typed references to the views of the dialog inflated from LayoutIds.applyBeYourStudent.
 * That dialog uses the same nine child ids, in the same order, as the master-application binding.
 * inflate creates the layout, adds it to the given parent only on request, and passes it to bind.
 * bind resolves each id under the root and either returns a fully populated binding or throws a
 * NullPointerException naming the first id that could not be found.
 */
package com.cydanix.member.shitu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltavia.core.uikit.view.UiKitAvatarView;

public final class DialogApplyBeYourStudentBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is the argument to bind, cast to ConstraintLayout, and getRoot
     * hands it out.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UiKitAvatarView avatarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView decorImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmText;

    /**
     * Assignments only, with no validation. Callers other than bind must pass views that really
     * belong to this layout.
     */
    public DialogApplyBeYourStudentBinding(@NonNull ConstraintLayout rootLayout, @NonNull UiKitAvatarView avatarView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage, @NonNull ImageView decorImage, @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull LinearLayout buttonLayout, @NonNull TextView messageText, @NonNull TextView confirmText) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.decorImage = decorImage;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.buttonLayout = buttonLayout;
        this.messageText = messageText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static DialogApplyBeYourStudentBinding bind(@NonNull View view) {
        // The lookup order decides which id gets reported. id always holds the most recent id
        // tried, so a failed lookup leaves it pointing at the missing view. For example, if the
        // close image is the first one absent, the message names ResourceIds.closeId.
        int id = ResourceIds.avatarId;
        // The lookup covers the root's descendants only. A view of the wrong class under this id
        // makes the cast throw ClassCastException instead of the missing-view error.
        UiKitAvatarView avatarView = (UiKitAvatarView) ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = ResourceIds.contentLayoutId;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = ResourceIds.iconId;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = ResourceIds.decorId;
                    ImageView decorImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (decorImage != null) {
                        id = ResourceIds.titleId;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ResourceIds.closeId;
                            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (closeImage != null) {
                                id = ResourceIds.buttonLayoutId;
                                LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (buttonLayout != null) {
                                    id = ResourceIds.messageId;
                                    TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (messageText != null) {
                                        id = ResourceIds.confirmId;
                                        TextView confirmText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (confirmText != null) {
                                            // Every one of the nine children was found. The root
                                            // cast succeeds only if the layout's top element is a
                                            // ConstraintLayout.
                                            return new DialogApplyBeYourStudentBinding((ConstraintLayout)view, avatarView, contentLayout, iconImage, decorImage, titleText, closeImage, buttonLayout, messageText, confirmText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last id tried into its resource name so the exception says which view is
        // missing. An id that is not a resource would raise Resources.NotFoundException here
        // instead.
        String resourceName = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static DialogApplyBeYourStudentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Inflating with false still uses viewGroup for layout parameters, but keeps attachment
        // under the control of the attachToRoot flag below.
        View view = layoutInflater.inflate(LayoutIds.applyBeYourStudent, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        // The view may already be in viewGroup when bind runs, so a binding failure can leave it
        // attached.
        return DialogApplyBeYourStudentBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
