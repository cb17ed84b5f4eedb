/*
 * Binds the views of one dialog layout so callers can reach nine child views and the root through
 * typed final fields. inflate builds the layout from LayoutIds.applyBeYourMaster, optionally adds
 * it to a parent, and then hands it to bind. bind looks up each child by id in a fixed order and
 * stops at the first one it cannot find. It then throws a NullPointerException that names that id.
 * The fields are assigned only in the constructor, so the set of views a binding holds never
 * changes.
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

public final class DialogApplyBeYourMasterBinding implements ViewBinding {
    /**
     * This is the same view object that bind received, cast to ConstraintLayout, so it is the top
     * of the whole inflated tree.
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
     * The constructor stores the views exactly as given and checks none of them. The nine id
     * lookups in bind are what ensure every argument is non-null.
     */
    public DialogApplyBeYourMasterBinding(@NonNull ConstraintLayout rootLayout, @NonNull UiKitAvatarView avatarView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage, @NonNull ImageView decorImage, @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull LinearLayout buttonLayout, @NonNull TextView messageText, @NonNull TextView confirmText) {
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
    public static DialogApplyBeYourMasterBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control drops out
        // of the nested ifs, it still holds the id that failed. Example: if the avatar and content
        // layout are found but the icon is not, id equals ResourceIds.iconId and the exception
        // names that resource.
        int id = ResourceIds.avatarId;
        // findChildViewById searches the descendants of view, not view itself. A null result means
        // no view with this id exists there, and the cast fails with ClassCastException if the id
        // belongs to a view of another type.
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
                                            // This line is reached only when all nine lookups
                                            // succeed. The cast of view requires the bound root
                                            // itself to be a ConstraintLayout.
                                            return new DialogApplyBeYourMasterBinding((ConstraintLayout)view, avatarView, contentLayout, iconImage, decorImage, titleText, closeImage, buttonLayout, messageText, confirmText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into its resource name for the message. It
        // throws Resources.NotFoundException instead if the id is not a known resource.
        String resourceName = view.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        throw nullPointerException;
    }

    @NonNull
    public static DialogApplyBeYourMasterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Passing false lets viewGroup supply layout parameters for the new root without attaching
        // it. Attaching happens next, and only when the caller asks for it.
        View view = layoutInflater.inflate(LayoutIds.applyBeYourMaster, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        // bind runs after the optional addView. If a required child is missing, the exception is
        // thrown after the view has already been added to viewGroup.
        return DialogApplyBeYourMasterBinding.bind(view);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
