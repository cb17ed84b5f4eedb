/*
 * Holds typed, final references to the views of the fragment_replay_take_shot layout: a
 * TextureView, several ImageViews, two LinearLayouts, three TextViews and a RecyclerView. inflate
 * builds the tree and always delegates to bind. bind resolves fourteen child ids in a fixed order
 * and passes them, with the root, to the constructor, which keeps thirteen of the fifteen
 * arguments as fields. The first missing id stops the lookup with a NullPointerException naming
 * that id, so a binding returned by bind holds no null views.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daltavia.business.moment.publish.R;

public final class FragmentReplayTakeShotBinding implements ViewBinding {
    /**
     * Found under iv_bundle_resource_tip and passed as the fifth ImageView argument.
     */
    @NonNull
    public final ImageView bundleResourceTipImage;
    @NonNull
    public final LinearLayout beautyLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView beautyImage;
    @NonNull
    public final TextView beautyText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The preview_surfaceview id refers to a TextureView, and bind casts it to that type.
     */
    @NonNull
    public final TextureView previewSurface;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView switchCameraImage;
    @NonNull
    public final TextView takePicText;
    /**
     * Filled from ivAlbum, the second ImageView argument, although it is declared near the end.
     */
    @NonNull
    public final ImageView albumImage;
    @NonNull
    public final LinearLayout albumLayout;
    @NonNull
    public final TextView descriptionText;

    /**
     * cardView and imageView6 are accepted but not stored, so they are still required by bind yet
     * unreachable afterwards.
     */
    public FragmentReplayTakeShotBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextureView textureView, @NonNull RecyclerView recyclerView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        // Arguments follow bind's lookup order, not field order: imageView2 is ivAlbum, imageView3
        // is iv_back and linearLayout is llAlbum. A new view must go into the same position in
        // both the call and this signature.
        rootLayout = constraintLayout;
        switchCameraImage = imageView;
        backImage = imageView3;
        beautyImage = imageView4;
        bundleResourceTipImage = imageView5;
        beautyLayout = linearLayout2;
        previewSurface = textureView;
        recyclerView = recyclerView2;
        takePicText = textView;
        beautyText = textView2;
        albumImage = imageView2;
        albumLayout = linearLayout;
        descriptionText = textView3;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentReplayTakeShotBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach is false, so the parent only provides layout params; the view is added below when
        // z is true, which then requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_replay_take_shot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentReplayTakeShotBinding bind(@NonNull View view) {
        // Every failure shares this prefix; only the resource name appended at the throw differs.
        String str = "Missing required view with ID: ";
        // i is reassigned before each lookup, so at the throw it holds the id that came back null.
        // For example, if iv_back is missing, i equals R.id.iv_back and the message ends with that
        // id's resource name.
        int i = R.id.cardView;
        CardView cardView = (CardView) view.findViewById(i);
        // Each null check guards all deeper lookups; one failure skips the rest of the chain and
        // drops straight to the throw.
        if (cardView != null) {
            i = R.id.image_shot_switch_camera;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.ivAlbum;
                ImageView imageView2 = (ImageView) view.findViewById(i);
                if (imageView2 != null) {
                    i = R.id.iv_back;
                    ImageView imageView3 = (ImageView) view.findViewById(i);
                    if (imageView3 != null) {
                        i = R.id.ivBeauty;
                        ImageView imageView4 = (ImageView) view.findViewById(i);
                        if (imageView4 != null) {
                            i = R.id.iv_bundle_resource_tip;
                            ImageView imageView5 = (ImageView) view.findViewById(i);
                            if (imageView5 != null) {
                                i = R.id.iv_shot_preview;
                                // iv_shot_preview must exist and be an ImageView even though the
                                // constructor discards it.
                                ImageView imageView6 = (ImageView) view.findViewById(i);
                                if (imageView6 != null) {
                                    i = R.id.llAlbum;
                                    LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
                                    if (linearLayout != null) {
                                        i = R.id.llBeauty;
                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
                                        if (linearLayout2 != null) {
                                            i = R.id.preview_surfaceview;
                                            TextureView textureView = (TextureView) view.findViewById(i);
                                            if (textureView != null) {
                                                i = R.id.recycler_view;
                                                RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
                                                if (recyclerView != null) {
                                                    i = R.id.take_pic;
                                                    TextView textView = (TextView) view.findViewById(i);
                                                    if (textView != null) {
                                                        i = R.id.tvBeauty;
                                                        TextView textView2 = (TextView) view.findViewById(i);
                                                        if (textView2 != null) {
                                                            i = R.id.tv_descrip;
                                                            TextView textView3 = (TextView) view.findViewById(i);
                                                            if (textView3 != null) {
                                                                // The root is cast to ConstraintLayout, so bind must
                                                                // get this layout's top view; another root type
                                                                // raises ClassCastException.
                                                                return new FragmentReplayTakeShotBinding((ConstraintLayout) view, cardView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout, linearLayout2, textureView, recyclerView, textView, textView2, textView3);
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
        }
        // Only reached through a failed check, with i naming the first absent id.
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }
}
