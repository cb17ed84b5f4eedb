/*
 * Declares the typed view fields for a shot-publish screen built on the data binding library. The
 * abstract class only receives already-located views through its constructor and forwards the
 * binding component, root view and local field count to ViewDataBinding. Locating the views and
 * running the bindings is left to a concrete subclass. Most fields are final and fixed at
 * construction, while two public fields stay mutable and hold null until something assigns them.
 */
package com.daltavia.business.moment.publish.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.media.StandardVideoView;
import com.daltavia.business.moment.publish.ui.publish.view.ScrollEditText;
import com.daltavia.core.uikit.view.UiKitBlurView;
import com.daltavia.core.uikit.view.UiKitLoadingView;

/**
 * Being abstract, this class cannot be created directly; the abstract methods of ViewDataBinding
 * must be supplied by a subclass, while other code works through the fields declared here.
 */
public abstract class FragmentShotPublishBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ScrollEditText scrollEditText;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final UiKitBlurView blurView;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ImageView iconView1;
    @NonNull
    public final ImageView iconView2;
    @NonNull
    public final ImageView iconView3;
    @NonNull
    public final ImageView iconView4;
    @NonNull
    public final ImageView iconView5;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final UiKitLoadingView progressView;
    @NonNull
    public final StandardVideoView videoView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView listView;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView hintText;
    /** The font button (adds a text sticker to a picture shot); set by the generated subclass. */
    public ImageView ivFont;
    /** The publish button; set by the generated subclass. */
    public View publishButton;

    /**
     * The first three arguments go straight to ViewDataBinding, where _localFieldCount sets how
     * many observed local fields the base class tracks. The view arguments carry no annotations
     * and are stored exactly as given, and the NonNull markers on the fields are not checked at
     * run time.
     */
    public FragmentShotPublishBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ConstraintLayout topLayout,
            final ConstraintLayout bottomLayout, final CardView cardView,
            final EditText inputField, final ScrollEditText scrollEditText,
            final FrameLayout previewContainer, final UiKitBlurView blurView,
            final FrameLayout videoContainer, final ImageView iconView1, final ImageView iconView2,
            final ImageView iconView3, final ImageView iconView4, final ImageView iconView5,
            final LinearLayout leftPanel, final LinearLayout rightPanel,
            final LinearLayout bottomPanel, final UiKitLoadingView progressView,
            final StandardVideoView videoView, final NestedScrollView scrollView,
            final RecyclerView listView, final View dividerView, final TextView titleText,
            final TextView subtitleText, final TextView timeText, final TextView countText,
            final TextView hintText) {
        // Java requires the base constructor to run first, so while it runs every view field here
        // is still unassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.cardView = cardView;
        this.inputField = inputField;
        this.scrollEditText = scrollEditText;
        this.previewContainer = previewContainer;
        this.blurView = blurView;
        this.videoContainer = videoContainer;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.bottomPanel = bottomPanel;
        this.progressView = progressView;
        this.videoView = videoView;
        this.scrollView = scrollView;
        this.listView = listView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.hintText = hintText;
    }
}
