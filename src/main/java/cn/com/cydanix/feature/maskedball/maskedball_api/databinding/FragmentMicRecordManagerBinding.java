/*
 * Base binding for the mic record screen. It exposes the loading view, record list and refresh
 * layout as public fields, and its static inflate methods produce the concrete binding for
 * fragment_mic_record_manager.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.daltavia.core.uikit.view.UiKitLoadingView;
import com.daltavia.core.uikit.view.UiKitRefreshLayout;
import com.daltavia.core.uikit.view.stateview.StateConstraintLayout;

public abstract class FragmentMicRecordManagerBinding extends ViewDataBinding {
    @NonNull
    public final UiKitLoadingView loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final UiKitRefreshLayout refreshLayout;

    /**
     * Only the loading view, list and refresh layout are stored. The title row and the four text
     * views are accepted for the subclass's positional call but not kept.
     */
    public FragmentMicRecordManagerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, UiKitLoadingView loading, RecyclerView recyclerView,
        UiKitRefreshLayout refreshLayout, StateConstraintLayout slTitle, TextView textDate,
        TextView textLiveTime, TextView textMicPeople, TextView textMicTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Inflates through the default component. With a null root and attachToRoot false, the
     * returned binding's root is not yet attached to any parent.
     */
    @NonNull
    public static FragmentMicRecordManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMicRecordManagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMicRecordManagerBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.fragment_mic_record_manager, root, attachToRoot, component);
    }
}
