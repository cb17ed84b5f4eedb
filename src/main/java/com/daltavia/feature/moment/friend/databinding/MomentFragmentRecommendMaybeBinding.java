/*
 * Declares the abstract data binding base for a layout, which subclasses build from a mapped array
 * of views. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding, and keeps the root ConstraintLayout as the one public field.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.view.WaveTextView;

public abstract class MomentFragmentRecommendMaybeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public MomentFragmentRecommendMaybeBinding(Object _bindingComponent, View _root, int _localFieldCount, MomentLayoutBecomeFriendBinding animateArea1, ConstraintLayout rootLayout, ImageView ivArea3Dislike, ImageView ivArea3Like, MomentItemRecommendFriendSelectBinding layoutOverride01, MomentItemRecommendFriendSelectBinding layoutOverride02, RecyclerView rvArea3Card, TextView tvArea3Title, TextView tvSelectAfter, WaveTextView waveTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
