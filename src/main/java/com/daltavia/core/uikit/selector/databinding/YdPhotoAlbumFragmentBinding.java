/*
 * Declares the view fields of the photo album screen layout and the entry points that inflate it.
 * The constructor only stores the views it receives. inflate delegates to inflateWithComponent
 * with the default binding component, and inflateInternal inflates
 * SelectorLayoutIds.photoAlbumFragment with no parent and without attaching. The caller must
 * therefore add the returned root to a hierarchy itself.
 */
package com.daltavia.core.uikit.selector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.attr.SelectorLayoutIds;

public abstract class YdPhotoAlbumFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View emptyView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout albumContainer;
    /**
     * This is a nested binding for the included title bar, not a view. Its own fields give access
     * to the bar's children.
     */
    @NonNull
    public final YdPhotoAlbumTitleBarBinding titleBar;
    @NonNull
    public final ImageView dropdownArrow;
    @NonNull
    public final RecyclerView photoGrid;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RecyclerView albumList;
    @NonNull
    public final TextView previewText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ViewPager2 previewPager;

    public YdPhotoAlbumFragmentBinding(Object bindingComponent, View root, int localFieldCount, View emptyView, ConstraintLayout contentLayout, FrameLayout albumContainer, YdPhotoAlbumTitleBarBinding titleBar, ImageView dropdownArrow, RecyclerView photoGrid, LinearLayout bottomBar, RecyclerView albumList, TextView previewText, TextView confirmText, TextView countText, TextView cancelText, TextView emptyText, TextView durationText, ViewPager2 previewPager) {
        // localFieldCount is the number of observable fields the binding tracks.
        // YdPhotoAlbumFragmentBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.albumContainer = albumContainer;
        this.titleBar = titleBar;
        this.dropdownArrow = dropdownArrow;
        this.photoGrid = photoGrid;
        this.bottomBar = bottomBar;
        this.albumList = albumList;
        this.previewText = previewText;
        this.confirmText = confirmText;
        this.countText = countText;
        this.cancelText = cancelText;
        this.emptyText = emptyText;
        this.durationText = durationText;
        this.previewPager = previewPager;
    }

    @NonNull
    public static YdPhotoAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component DataBindingUtil holds as its default, which is null when none
        // has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static YdPhotoAlbumFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so no parent layout params are applied and the
        // root comes back detached.
        return ViewDataBinding.inflateInternal(inflater, SelectorLayoutIds.photoAlbumFragment, null, false, bindingComponent);
    }
}
