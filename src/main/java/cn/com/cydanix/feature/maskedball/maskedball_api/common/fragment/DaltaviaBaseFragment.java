/*
 * Base fragment that caches the host activity and an inflater in onCreate and manages an optional
 * empty-data placeholder whose retry button calls the subclass's getDataWithRefresh. It also
 * offers an 800 ms request throttle. addEmptyDataView must run before showEmptyDataView, which
 * otherwise does nothing. Each lifecycle and visibility override calls super and then reports the
 * event to the Sensors analytics FragmentTrackHelper.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.daltavia.core.uikit.view.UiKitPlaceholderView;

public abstract class DaltaviaBaseFragment extends Fragment {

    public Context context;
    public boolean mIsDownScroll; // 是否上下滑动
    public LayoutInflater inflater;
    public UiKitPlaceholderView emptyDataView;
    private long mStoreLastRequestTime; // 记录上一次请求的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is taken from the activity here, so addEmptyDataView and showEmptyDataView rely
        // on onCreate having run.
        context = getActivity();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 添加空数据页面
     */
    public void addEmptyDataView(ViewGroup container, int topMargin) {
        // The placeholder is built only once; if container is null it is created but never
        // attached, and later calls will not attach it because the field is already set.
        if (emptyDataView == null) {
            emptyDataView = new UiKitPlaceholderView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, topMargin, 0, 0);
            emptyDataView.setLayoutParams(layoutParams);
            if (container != null) {
                container.addView(emptyDataView);
            }
        }
    }

    public UiKitPlaceholderView getEmptyDataView() {
        return emptyDataView;
    }

    /**
     * The retry button reloads through the subclass and then reports the click to analytics.
     */
    public View.OnClickListener emptyDataViewListener = v -> {
        getDataWithRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    /**
     * 通过刷新 获取页面数据
     */
    public abstract void getDataWithRefresh();

    /**
     * 判断当前请求是否处于合理的时间区间内 时间间隔合理 返回true
     */
    public boolean isValidInterval() {
        boolean validInterval = false;
        // The timestamp is updated on every call, rejected ones included, so rapid calls keep
        // failing. Calls at 1000, 1500 and 2100 ms give gaps of 500 and 600 ms and return false,
        // while a call at 3000 ms has a 900 ms gap and returns true. The first call compares
        // against 0 and passes.
        if ((System.currentTimeMillis() - mStoreLastRequestTime) > 800) {
            validInterval = true;
        }
        mStoreLastRequestTime = System.currentTimeMillis();
        return validInterval;
    }


    /**
     * 当没有获取数据又没有网络的时候
     * state :
     * <p>
     * 0 : NONE
     * 1 : NETWORK_EXCEPTION
     * 2 : PAGE_EXCEPTION
     */
    public void showEmptyDataView(boolean showFlag, String remark) {
        if (emptyDataView == null) {
            return;
        }
        if (showFlag) {
            int state;
            // An empty remark gives 0, a remark equal to either the network-timeout or the
            // network-break string gives 1, and any other text gives 2.
            if (TextUtils.isEmpty(remark)) {
                state = 0;
            } else if (context.getString(R.string.daltavia_toast_network_timeout).equals(remark) || context.getString(R.string.daltavia_toast_network_break).equals(remark)) {
                state = 1;
            } else {
                state = 2;
            }
            // Showing sets the type and the listener and makes the view visible.
            emptyDataView.setPlaceholderType(state);
            emptyDataView.setPlaceholderButtonListener(emptyDataViewListener);
            emptyDataView.setVisibility(View.VISIBLE);
        } else {
            emptyDataView.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
