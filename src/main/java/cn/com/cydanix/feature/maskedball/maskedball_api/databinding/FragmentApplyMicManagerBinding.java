/*
 * Base binding for the mic application list screen. It exposes the refresh layout, its
 * RecyclerView and the no-data container as public fields, and its static inflate methods create
 * the layout and return the concrete binding.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.view.UiKitRefreshLayout;

public abstract class FragmentApplyMicManagerBinding extends ViewDataBinding {
    @NonNull
    public final UiKitRefreshLayout applyingRefreshLayout;

    @NonNull
    public final RecyclerView applyingRecyclerView;

    @NonNull
    public final LinearLayout noDataRoot;

    /**
     * The no-data image and text arrive as arguments but are not kept as fields. The argument
     * order must match the positional call made by the subclass.
     */
    public FragmentApplyMicManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageNoData, UiKitRefreshLayout applyingRefreshLayout,
        RecyclerView applyingRecyclerView, LinearLayout noDataRoot, TextView textNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyingRefreshLayout = applyingRefreshLayout;
        this.applyingRecyclerView = applyingRecyclerView;
        this.noDataRoot = noDataRoot;
    }

    /**
     * Delegates with the default binding component. The other overload inflates
     * fragment_apply_mic_manager and casts the result to this type.
     */
    @NonNull
    public static FragmentApplyMicManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentApplyMicManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentApplyMicManagerBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_apply_mic_manager, root, attachToRoot, component);
    }
}
