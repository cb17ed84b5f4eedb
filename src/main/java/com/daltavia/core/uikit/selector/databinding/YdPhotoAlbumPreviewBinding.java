/*
 * Binds the photo preview layout, whose root is a QDragRelativeLayout, to typed fields. inflate
 * inflates SelectorLayoutIds.photoAlbumPreview and then calls bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when every lookup succeeds. The first
 * missing id stops the search and is reported by resource name in a NullPointerException, so
 * callers get either a fully populated binding or an exception.
 */
package com.daltavia.core.uikit.selector.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.daltavia.photo.album.dragclose.QDragRelativeLayout;

import app.attr.SelectorLayoutIds;
import app.attr.SelectorViewIds;

public final class YdPhotoAlbumPreviewBinding implements ViewBinding {

    @NonNull
    public final QDragRelativeLayout root;
    /**
     * This field holds the same view object as root, because bind casts rootView for both.
     */
    @NonNull
    public final QDragRelativeLayout innerDragLayout;
    @NonNull
    public final FrameLayout closeContainer;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView originalText;
    @NonNull
    public final TextView sendText;
    @NonNull
    public final View bottomDivider;

    public YdPhotoAlbumPreviewBinding(@NonNull QDragRelativeLayout root, @NonNull QDragRelativeLayout innerDragLayout, @NonNull FrameLayout closeContainer, @NonNull FrameLayout bottomContainer, @NonNull ConstraintLayout contentLayout, @NonNull ImageView backImage, @NonNull TextView titleText, @NonNull ViewPager2 pager, @NonNull TextView confirmText, @NonNull TextView originalText, @NonNull TextView sendText, @NonNull View bottomDivider) {
        this.root = root;
        this.innerDragLayout = innerDragLayout;
        this.closeContainer = closeContainer;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.backImage = backImage;
        this.titleText = titleText;
        this.pager = pager;
        this.confirmText = confirmText;
        this.originalText = originalText;
        this.sendText = sendText;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public QDragRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static YdPhotoAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YdPhotoAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag given to inflate is always false, and the view is added afterwards. This
        // way the returned root is the inflated view rather than the parent. When attachToParent
        // is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(SelectorLayoutIds.photoAlbumPreview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YdPhotoAlbumPreviewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so that after a break it still names the view that was not
        // found.
        int id;
        // The labelled block serves as an early exit. Any lookup that returns null breaks out to
        // the error path below and skips the constructor call.
        missingId: {
            // The root itself serves as the inner drag layout. A root of another class fails here
            // with ClassCastException before any lookup runs.
            QDragRelativeLayout innerDragLayout = (QDragRelativeLayout) rootView;

            id = SelectorViewIds.closeContainer;
            // findChildViewById searches the views below the root for the id and returns null when
            // none has it. That is the only case that leaves this block early.
            FrameLayout closeContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeContainer == null) {
                break missingId;
            }

            id = SelectorViewIds.bottomContainer;
            FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = SelectorViewIds.previewContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = SelectorViewIds.backImage;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = SelectorViewIds.previewTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = SelectorViewIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = SelectorViewIds.cancelText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = SelectorViewIds.originalText;
            TextView originalText = ViewBindings.findChildViewById(rootView, id);
            if (originalText == null) {
                break missingId;
            }

            id = SelectorViewIds.sendText;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            id = SelectorViewIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            return new YdPhotoAlbumPreviewBinding((QDragRelativeLayout) rootView, innerDragLayout, closeContainer,
                    bottomContainer, contentLayout, backImage, titleText, pager, confirmText, originalText,
                    sendText, bottomDivider);
        }
        // For example, if the pager lookup returns null, id still equals SelectorViewIds.pager, so
        // its resource name goes into the message. getResourceName throws
        // Resources.NotFoundException instead if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
