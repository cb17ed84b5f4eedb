/*
 * Gives typed access to the root LinearLayout and thirteen child views of the
 * fragment_my_music_info layout, so callers reach them without repeated lookups. inflate builds
 * the tree from ResourceIds2.fragment_my_music_info and passes it to bind. bind looks up each
 * child by id in a fixed order and hands all of them, with the root, to the constructor. If any
 * child is absent, bind stops at that id and throws, so no binding is returned with a null field.
 * All fields are final and set once, so they keep pointing at the views found at bind time.
 */
package com.cydanix.dranolor.dranolor_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants;
import com.cydanix.dranolor.dranolor_api.ResourceIds2;
import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public final class FragmentMyMusicInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final TextView textAction;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;
    /**
     * The inflated top-level view itself, returned by getRoot; bind fills it by casting the view
     * it was given to LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Parameters come in the order bind passes them, not in field order: root, the two images,
     * then the content, empty and bottom LinearLayouts, loading view, refresh layout, list,
     * header, and the title, subtitle, count and action texts. Several parameters share a type, so
     * a swapped argument in a hand-written call still compiles and silently binds the wrong view.
     */
    public FragmentMyMusicInfoBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull UiKitRefreshLayout uiKitRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.root = linearLayout;
        this.ivLeft = imageView;
        this.ivRight = imageView2;
        this.layoutContent = linearLayout2;
        this.layoutEmpty = linearLayout3;
        this.layoutBottom = linearLayout4;
        this.loadingView = uiKitLoadingView;
        this.refreshLayout = uiKitRefreshLayout;
        this.recyclerView = recyclerView;
        this.layoutHeader = relativeLayout;
        this.textTitle = textView;
        this.textSubtitle = textView2;
        this.textCount = textView3;
        this.textAction = textView4;
    }

    @NonNull
    public static FragmentMyMusicInfoBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup fails the exception at
        // the end can name that id.
        int i = DranoLorApiConstants.iv_left;
        // findChildViewById searches below view and returns null when no child has the id. The
        // cast throws ClassCastException if a view with this id has a different type.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DranoLorApiConstants.iv_right;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = DranoLorApiConstants.layout_content;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = DranoLorApiConstants.layout_empty;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = DranoLorApiConstants.layout_bottom;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout3 != null) {
                            i = DranoLorApiConstants.loading_view;
                            UiKitLoadingView uiKitLoadingView = (UiKitLoadingView) ViewBindings.findChildViewById(view, i);
                            if (uiKitLoadingView != null) {
                                i = DranoLorApiConstants.refresh_layout;
                                UiKitRefreshLayout uiKitRefreshLayout = (UiKitRefreshLayout) ViewBindings.findChildViewById(view, i);
                                if (uiKitRefreshLayout != null) {
                                    i = DranoLorApiConstants.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                    if (recyclerView != null) {
                                        i = DranoLorApiConstants.layout_header;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                        if (relativeLayout != null) {
                                            i = DranoLorApiConstants.text_title;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView != null) {
                                                i = DranoLorApiConstants.text_subtitle;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = DranoLorApiConstants.text_count;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView3 != null) {
                                                        i = DranoLorApiConstants.text_action;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView4 != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The root is cast as well, so the layout's top
                                                            // element must be a LinearLayout.
                                                            return new FragmentMyMusicInfoBinding((LinearLayout) view, imageView, imageView2, linearLayout, linearLayout2, linearLayout3, uiKitLoadingView, uiKitRefreshLayout, recyclerView, relativeLayout, textView, textView2, textView3, textView4);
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
        // Reached on the first null lookup. For example, if iv_left and iv_right are found but
        // layout_content is not, i still holds layout_content and its resource name goes into the
        // message; the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMyMusicInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters while the
        // new tree stays detached; attaching is done by hand just below.
        View inflate = layoutInflater.inflate(ResourceIds2.fragment_my_music_info, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // tree already added to the parent.
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type rather than plain View, so callers need no cast.
        return this.root;
    }
}
