/*
 * Wraps the inflated public_live_dialog_topic_detail layout and exposes its root state layout, an
 * icon, a height-limited scroll view and two text views as typed fields. Callers either call
 * inflate, which builds the layout and hands it to bind, or call bind on a view they already have.
 * bind looks up each child by an id from DranoLorApiConstants and throws if any child is absent.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.cydanix.dranolor.dranolor_api.view.MaxHeightScrollView;
import com.daltavia.core.uikit.view.stateview.StateRelativeLayout;

public final class PublicLiveDialogTopicDetailBinding implements ViewBinding {
    @NonNull
    public final StateRelativeLayout root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final MaxHeightScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;

    public PublicLiveDialogTopicDetailBinding(@NonNull StateRelativeLayout stateRelativeLayout, @NonNull ImageView imageView, @NonNull MaxHeightScrollView maxHeightScrollView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = stateRelativeLayout;
        this.image = imageView;
        this.scrollView = maxHeightScrollView;
        this.titleText = textView;
        this.contentText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public StateRelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PublicLiveDialogTopicDetailBinding bind(@NonNull View rootView) {
        // id2 always holds the id being looked up. When a lookup returns null, the exception below
        // names that first missing view, and the later lookups are skipped.
        int id2 = DranoLorApiConstants.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id2);
        if (imageView != null) {
            id2 = DranoLorApiConstants.scroll_view;
            MaxHeightScrollView maxHeightScrollView = (MaxHeightScrollView) ViewBindings.findChildViewById(rootView, id2);
            if (maxHeightScrollView != null) {
                id2 = DranoLorApiConstants.tv_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id2);
                if (textView != null) {
                    id2 = DranoLorApiConstants.tv_content;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id2);
                    if (textView2 != null) {
                        // The root is cast only after all four children are found, so a root that
                        // is not a StateRelativeLayout fails with a ClassCastException here rather
                        // than with the missing-view error.
                        return new PublicLiveDialogTopicDetailBinding((StateRelativeLayout) rootView, imageView, maxHeightScrollView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id2)));
    }

    @NonNull
    public static PublicLiveDialogTopicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Inflates with attachToRoot false so that bind gets the layout's own root rather than the
        // container, then adds the view by hand. A true attachToParent needs a non-null container,
        // because addView is called on it.
        View root = inflater.inflate(ResourceIds2.public_live_dialog_topic_detail, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
