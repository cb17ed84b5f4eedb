/*
 * Binds the butler widget layout, which is merged into a parent and shows a background view, a
 * text view, a spine view, a Lottie animation and, when present in the layout, an SVGA image and a
 * name label. inflate attaches the layout's views to the parent and binds against it, so the
 * parent becomes the root. bind checks four views in order and throws on the first absent one,
 * while svgaButler and name are fetched without a check.
 */
package com.velneto.game.mining.databinding;

import com.opensource.svgaplayer.SVGAImageView;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daltavia.core.uikit.view.UikitSpineView;

public final class ViewMiningGameButlerBinding implements ViewBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final SVGAImageView svgaButler;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final View rootView;
    @NonNull
    public final UikitSpineView spineView;
    @NonNull
    public final TextView textView;

    public ViewMiningGameButlerBinding(@NonNull View rootView, @NonNull View backgroundView, @NonNull TextView textView, @NonNull UikitSpineView spineView, @NonNull LottieAnimationView lottieView, @NonNull SVGAImageView svgaButler, @NonNull TextView name) {
        this.name = name;
        this.svgaButler = svgaButler;
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.textView = textView;
        this.spineView = spineView;
        this.lottieView = lottieView;
    }

    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewMiningGameButlerBinding bind(@NonNull View rootView) {
        // The background view is found by the id named getCardBinding; id is updated before each
        // checked lookup so the final exception reports whichever required view was missing first.
        int id = ViewIds.getCardBinding;
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView != null) {
            id = ViewIds.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = ViewIds.spineView;
                UikitSpineView spineView = (UikitSpineView) ViewBindings.findChildViewById(rootView, id);
                if (spineView != null) {
                    id = ViewIds.lottieView;
                    LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                    if (lottieView != null) {
                        // These two ids come from another R class and neither result is tested, so
                        // the binding is created even if one or both views are absent, leaving the
                        // matching field null.
                        SVGAImageView svgaButler = (SVGAImageView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.svgaButler);
                        TextView name = (TextView) ViewBindings.findChildViewById(rootView, com.fennevik.R.id.name);
                        return new ViewMiningGameButlerBinding(rootView, backgroundView, textView, spineView, lottieView, svgaButler, name);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewMiningGameButlerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with the message "parent" before anything is
        // inflated.
        if (parent != null) {
            // With a non-null parent the layout's views are added to parent directly, and bind
            // then searches parent for them.
            inflater.inflate(LayoutIds.viewMiningGameButler, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
