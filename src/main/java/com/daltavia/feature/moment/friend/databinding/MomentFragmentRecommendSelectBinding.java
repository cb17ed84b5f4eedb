/*
 * Declares the abstract data binding base for a layout that includes another layout. It holds the
 * included layout's binding as beFriendBinding for subclasses and callers.
 */
package com.daltavia.feature.moment.friend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MomentFragmentRecommendSelectBinding extends ViewDataBinding {

    @NonNull
    public final MomentFragmentRecommendBeFriendBinding beFriendBinding;

    public MomentFragmentRecommendSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, MomentFragmentRecommendBeFriendBinding beFriendBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.beFriendBinding = beFriendBinding;
    }
}
