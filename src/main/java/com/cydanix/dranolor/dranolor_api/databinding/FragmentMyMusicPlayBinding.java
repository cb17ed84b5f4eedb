/*
 * Gives typed access to the root LinearLayout and eight child views of the fragment_my_music_play
 * layout. inflate builds the tree from ResourceIds2.fragment_my_music_play and passes it to bind.
 * bind looks up each child by id in a fixed order and passes them to the constructor. The first id
 * that cannot be found ends the lookup with an exception, so a returned binding never has a null
 * field. The binding does not watch the tree, so its fields keep pointing at the views found at
 * bind time.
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

public final class FragmentMyMusicPlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final UiKitLoadingView loadingView;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final UiKitRefreshLayout refreshLayout;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textTitle;
    /**
     * The top-level view, which bind obtains by casting the view it receives. The layout's root
     * must therefore be a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Argument order is root, image, content LinearLayout, loading view, refresh layout, list,
     * header, then title and subtitle texts. Both texts are TextView, so swapping them compiles
     * but binds each field to the other view.
     */
    public FragmentMyMusicPlayBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull UiKitLoadingView uiKitLoadingView, @NonNull UiKitRefreshLayout uiKitRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = linearLayout;
        this.ivLeft = imageView;
        this.layoutContent = linearLayout2;
        this.loadingView = uiKitLoadingView;
        this.refreshLayout = uiKitRefreshLayout;
        this.recyclerView = recyclerView;
        this.layoutHeader = relativeLayout;
        this.textTitle = textView;
        this.textSubtitle = textView2;
    }

    @NonNull
    public static FragmentMyMusicPlayBinding bind(@NonNull View view) {
        // i is reassigned before every lookup so the exception at the end can report the id that
        // failed.
        int i = DranoLorApiConstants.iv_left;
        // findChildViewById returns null when no view below the root has the id. A view of another
        // type with this id makes the cast throw instead.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = DranoLorApiConstants.layout_content;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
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
                                // textTitle takes the view with id text_label, and textSubtitle
                                // below takes text_header; the field names do not match these ids.
                                i = DranoLorApiConstants.text_label;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    i = DranoLorApiConstants.text_header;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        // Reached only after all eight lookups succeed.
                                        return new FragmentMyMusicPlayBinding((LinearLayout) view, imageView, linearLayout, uiKitLoadingView, uiKitRefreshLayout, recyclerView, relativeLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the first id that returned null. For example, if refresh_layout is
        // missing, its resource name is reported and recycler_view, layout_header, text_label and
        // text_header are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentMyMusicPlayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false keeps the parent's layout parameters without
        // attaching. When attachToParent is true, viewGroup must be non-null, and the tree is
        // added before bind validates its views.
        View inflate = layoutInflater.inflate(ResourceIds2.fragment_my_music_play, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
