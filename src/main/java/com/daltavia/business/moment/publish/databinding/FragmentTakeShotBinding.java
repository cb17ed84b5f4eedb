/*
 * Declares the typed view fields for the take-shot camera layout. The subclass in the same package
 * creates them from its slot array. The single constructor receives all 32 views and stores each
 * one in a final field, so the references are fixed for the binding's lifetime. Callers reach the
 * views only through these fields; the class itself binds no data.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.daltavia.business.moment.publish.ui.view.CircleProgressBar;
import com.daltavia.core.uikit.view.UiKitBorderRoundBlurView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

/**
 * Abstract, so instances come from the subclass, which supplies the views and the binding
 * bookkeeping such as dirty flags.
 */
public abstract class FragmentTakeShotBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final View bottomShade;

    /**
     * The camera preview widget; it sits beside cameraSurface, a plain SurfaceView, and both are
     * kept as separate fields.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final CardView cameraCard;

    /**
     * The layout root; the subclass fills it from slot 0 and clears its tag after construction.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView toolImage;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final ImageView shotButton;

    @NonNull
    public final ImageView previewImage;

    /**
     * Typed as SVGAImageView from the svgaplayer library rather than as a plain ImageView.
     */
    @NonNull
    public final SVGAImageView shotAnimation;

    @NonNull
    public final ImageView switchCameraImage;

    @NonNull
    public final ImageView flashImage;

    @NonNull
    public final LinearLayout albumLayout;

    @NonNull
    public final LinearLayout guideLayout;

    @NonNull
    public final UiKitLoadingView loadingView;

    @NonNull
    public final ConstraintLayout shotLayout;

    @NonNull
    public final View guideMask;

    @NonNull
    public final View topShade;

    @NonNull
    public final View progressShade;

    @NonNull
    public final SurfaceView cameraSurface;

    @NonNull
    public final UiKitBorderRoundBlurView roundBlurView;

    @NonNull
    public final TextView blurText;

    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * A CircleProgressBar from this module's ui.view package, cast from slot 25.
     */
    @NonNull
    public final CircleProgressBar recordProgress;

    @NonNull
    public final ImageView recordImage;

    @NonNull
    public final TextView shotHint;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView countdownText;

    @NonNull
    public final TextView descText;

    /**
     * Parameters are matched purely by position. Many neighbours share a type (twelve ImageViews,
     * six TextViews), so swapping two of them at the call site still compiles but binds the wrong
     * view to a field. Any reordering here must be repeated in the subclass's super call.
     */
    public FragmentTakeShotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout
        , View bottomShade
        , PreviewView cameraPreview
        , CardView cameraCard
        , ConstraintLayout rootLayout
        , ImageView toolImage
        , ImageView filterImage
        , ImageView albumImage
        , ImageView closeImage
        , ImageView guideImage
        , ImageView shotButton
        , ImageView previewImage
        , SVGAImageView shotAnimation
        , ImageView switchCameraImage
        , ImageView flashImage
        , LinearLayout albumLayout
        , LinearLayout guideLayout
        , UiKitLoadingView loadingView
        , ConstraintLayout shotLayout
        , View guideMask
        , View topShade
        , View progressShade
        , SurfaceView cameraSurface
        , UiKitBorderRoundBlurView roundBlurView
        , TextView blurText
        , LinearLayout toolbarLayout
        , CircleProgressBar recordProgress
        , ImageView recordImage
        , TextView shotHint
        , TextView durationText
        , TextView countdownText
        , TextView descText
    ) {
        // The base class must be initialised before the fields are assigned. _localFieldCount
        // sizes its observable-field tracking, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once from its matching parameter; the fields are final,
        // so this constructor is the only place they can be set.
        this.bottomLayout = bottomLayout;
        this.bottomShade = bottomShade;
        this.cameraPreview = cameraPreview;
        this.cameraCard = cameraCard;
        this.rootLayout = rootLayout;
        this.toolImage = toolImage;
        this.filterImage = filterImage;
        this.albumImage = albumImage;
        this.closeImage = closeImage;
        this.guideImage = guideImage;
        this.shotButton = shotButton;
        this.previewImage = previewImage;
        this.shotAnimation = shotAnimation;
        this.switchCameraImage = switchCameraImage;
        this.flashImage = flashImage;
        this.albumLayout = albumLayout;
        this.guideLayout = guideLayout;
        this.loadingView = loadingView;
        this.shotLayout = shotLayout;
        this.guideMask = guideMask;
        this.topShade = topShade;
        this.progressShade = progressShade;
        this.cameraSurface = cameraSurface;
        this.roundBlurView = roundBlurView;
        this.blurText = blurText;
        this.toolbarLayout = toolbarLayout;
        this.recordProgress = recordProgress;
        this.recordImage = recordImage;
        this.shotHint = shotHint;
        this.durationText = durationText;
        this.countdownText = countdownText;
        this.descText = descText;
    }
}
