/*
 * Base binding for the role manager screen. It exposes the content layout, role list and refresh
 * layout as public fields, and its static inflate methods build fragment_role_manager and return
 * the concrete binding.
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

public abstract class FragmentRoleManagerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView roleRecyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    /**
     * The empty-state image, edit text and no-data text are taken as arguments but not stored.
     * Callers keep the subclass's argument order in step with this signature.
     */
    public FragmentRoleManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgNoData, LinearLayout contentLayout, RecyclerView roleRecyclerView,
        UiKitRefreshLayout refreshLayout, TextView tvEdit, TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.roleRecyclerView = roleRecyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Passes the default binding component to the deprecated overload, which inflates the layout
     * and casts the result to this type.
     */
    @NonNull
    public static FragmentRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRoleManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentRoleManagerBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_role_manager, root, attachToRoot, component);
    }
}
