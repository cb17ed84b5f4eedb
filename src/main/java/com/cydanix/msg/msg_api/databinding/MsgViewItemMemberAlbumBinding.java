/*
 * Binds a card layout whose only required child is a cover image: bind looks up msg_iv_cover and,
 * if present, casts the root to CardView and keeps both views.
 */
package com.cydanix.msg.msg_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cydanix.msg.msg_api.R;

public final class MsgViewItemMemberAlbumBinding implements ViewBinding {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final CardView rootView;

    public MsgViewItemMemberAlbumBinding(@NonNull CardView rootView, @NonNull ImageView cover) {
        this.rootView = rootView;
        this.cover = cover;
    }

    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MsgViewItemMemberAlbumBinding bind(@NonNull View rootView) {
        int coverId = R.id.msg_iv_cover;
        ImageView cover = (ImageView) rootView.findViewById(coverId);
        if (cover != null) {
            return new MsgViewItemMemberAlbumBinding((CardView) rootView, cover);
        }
        // Reached only when msg_iv_cover is absent from the root's subtree; the message carries
        // that ID's full resource name.
        String resourceName = rootView.getResources().getResourceName(coverId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
