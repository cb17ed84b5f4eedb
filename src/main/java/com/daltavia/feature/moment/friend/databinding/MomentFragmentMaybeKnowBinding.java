/*
 * Holds typed references to the views of this layout on top of the data-binding base class. A
 * subclass collects the views and passes them up through the constructor, which stores them
 * unchanged.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavia.core.uikit.view.stateview.StateTextView;

/**
 * MomentFragmentMaybeKnowBinding - 可能认识的人Fragment
 */
public abstract class MomentFragmentMaybeKnowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final StateTextView followButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateTextView moreButton;

    /**
     * Parameters come in a different order from the field declarations, with container and
     * recyclerView first. Several parameters share a type, so a subclass must pass views in
     * exactly this order: swapping nameText and timeText, both TextView, would compile but bind
     * the wrong views.
     */
    public MomentFragmentMaybeKnowBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container, RecyclerView recyclerView,
            ImageView backImage, TextView nameText, StateTextView followButton,
            TextView timeText, TextView countText, StateTextView moreButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.backImage = backImage;
        this.nameText = nameText;
        this.followButton = followButton;
        this.timeText = timeText;
        this.countText = countText;
        this.moreButton = moreButton;
    }

}
