/*
 * Base fragment that keeps the hosting activity as its context and an inflater built from it, both
 * set in onCreate. It also manages one placeholder view shown when a screen has no data. A
 * subclass calls addEmptyDataView once with its container, then calls showEmptyDataView to show or
 * hide the placeholder. Tapping the shown placeholder calls the subclass's getDataWithRefresh to
 * load again. Both placeholder methods use the context from onCreate, so they belong after it.
 */
package com.daltavia.business.moment.ui.fragment;

import app.resources3.DrawableIds;
import app.resources3.StyleIds;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.daltavia.core.uikit.view.UiKitPlaceholderView;

public abstract class BaseFragment extends com.daltavia.core.uikit.containers.BaseFragment {

    protected Context context;
    protected LayoutInflater inflater;
    protected UiKitPlaceholderView emptyDataView;

    public BaseFragment() {
        super(true);
    }

    public BaseFragment(boolean z) {
        super(z);
    }

    /**
     * Called when the user taps the visible placeholder; subclasses reload their data here.
     */
    public abstract void getDataWithRefresh();

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here rather than at construction because the fragment has no activity until it is
        // attached.
        context = getActivity();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加空白页
     */
    public void addEmptyDataView(ViewGroup parent) {
        addEmptyDataView(parent, Gravity.CENTER, 0);
    }

    public void addEmptyDataView(ViewGroup parent, int gravity, int margin) {
        // The view is created only once, so later calls change nothing, even with another parent,
        // gravity or margin. If the first call passes a null parent, the view is built but never
        // attached, and no later call attaches it.
        if (emptyDataView == null) {
            emptyDataView = new UiKitPlaceholderView(context);
            // Full width and content height. The margin becomes a top margin only, and the rules
            // below take effect only when the parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, margin, 0, 0);
            // A gravity other than TOP, BOTTOM or CENTER adds no rule, which leaves the view at
            // the parent's top-left, shifted down by the margin.
            switch (gravity) {
                case Gravity.TOP:
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case Gravity.BOTTOM:
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                case Gravity.CENTER:
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    break;
            }
            emptyDataView.setLayoutParams(layoutParams);
            if (parent != null) {
                parent.addView(emptyDataView);
            }
        }
    }

    public void showEmptyDataView(boolean isShow, String message) {
        // Does nothing until addEmptyDataView has created the view.
        if (emptyDataView != null) {
            if (isShow) {
                final int type;
                if (!TextUtils.isEmpty(message)) {
                    // Any non-empty message selects placeholder type 1
                    type = (context.getString(StyleIds.empty_hint_primary).equals(message) || context.getString(StyleIds.empty_hint_secondary).equals(message)) ? 1 : 1;
                } else {
                    type = 0;
                }
                emptyDataView.setPlaceholderType(type);

                // Only the no-message case sets the default empty image.
                if (type == 0) {
                    emptyDataView.setPlaceholderResource(DrawableIds.empty_placeholder);
                }
                // Showing makes the view visible again after an earlier hide. Tapping it
                // re-requests data through the subclass.
                emptyDataView.setVisibility(View.VISIBLE);
                // The listener is replaced on every show, so repeated calls leave a single
                // handler.
                emptyDataView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The reload runs before the click is reported to the analytics helper.
                        getDataWithRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                emptyDataView.setVisibility(View.GONE);
            }
        }
    }

    public UiKitPlaceholderView getEmptyDataView() {
        return emptyDataView;
    }
}
