/*
 * Provides an abstract fragment base that inflates its layout once, caches it in mView and returns
 * that same view on later onCreateView calls after detaching it from any old parent. On the first
 * inflation it registers with EventBus when isUseEventBus is true, reads the page type from the
 * arguments, and then calls initArgumentData and initDataAndView in that order. onResume runs
 * lazyLoadDataAndView once when mIsOpenLazyLoad is set, and onDestroy clears that flag and
 * unregisters from EventBus. The class also manages an optional placeholder view, throttles
 * requests with an 800 ms window, starts activities and reports lifecycle events to
 * FragmentTrackHelper.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.list.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import cn.com.cydanix.feature.maskedball.maskedball_api.R

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.daltavia.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import com.daltavia.core.uikit.view.UiKitPlaceholderView

import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment() {
    var mContext: Context? = null
    var mView: View? = null
    var mEmptyDataView: UiKitPlaceholderView? = null
    /**
     * Time in ms of the last isValidInterval call; it starts at 0, so the first call always
     * passes.
     */
    private var mStoreLastRequestTime: Long = 0

    //用于分批加载tab fragment
    private var mIsLoaded = false

    //页面类型，取自参数 fragment_type
    var mPageType: Int = -1
    /**
     * Layout resource that onCreateView inflates only when mView is still null.
     */
    abstract fun getLayoutId(): Int
    /**
     * Runs only on the first onCreateView, right after initArgumentData, once mView and mPageType
     * are already set.
     */
    abstract fun initDataAndView()
    open fun getEmptyDataView(): UiKitPlaceholderView? {
        return mEmptyDataView
    }

    open fun initArgumentData(bundle: Bundle?) {}
    open fun isUseEventBus(): Boolean {
        return false
    }

    /**
     * Must be true before onResume for lazyLoadDataAndView to run.
     */
    var mIsOpenLazyLoad = false
    open fun lazyLoadDataAndView() {}
    open fun getDataWithRefresh() {

    }

    var mEmptyDataViewListener: View.OnClickListener? = null

    //当前Fragment是下滑状态
    var mIsDownScroll = false
    /**
     * Creates the placeholder only once, so later calls do nothing even with a different
     * topMargin; showEmptyDataView does nothing until this has run.
     */
    open fun addEmptyDataView(view: ViewGroup?, topMargin: Int) {
        if (null == mEmptyDataView) {
            // mContext is set in onAttach and cleared in onDetach, so this must only be called
            // while the fragment is attached.
            mEmptyDataView = UiKitPlaceholderView(mContext!!)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, topMargin, 0, 0)
            mEmptyDataView?.layoutParams = layoutParams
            view?.addView(mEmptyDataView)
        }
    }

    /**
     * The timestamp is updated even when the check fails, so repeated calls keep resetting the
     * window: calls at 1000, 1500 and 2200 ms give false for the last two, because each gap is
     * under 800.
     */
    open fun isValidInterval(): Boolean {
        val valid = System.currentTimeMillis() - mStoreLastRequestTime > 800
        mStoreLastRequestTime = System.currentTimeMillis()
        return valid
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AsmActivityHelper.recordFragmentInflateStart()
        // A non-null mView means the view was built before, and it is reused without running
        // initialization again.
        var view = mView

        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false)
            mView = view
            if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }

            val bundle = arguments
            // A missing key yields 0 from getInt, and null arguments also give 0, so -1 survives
            // only until the first inflation.
            mPageType = bundle?.getInt("fragment_type") ?: 0
            view?.tag = mPageType
            initArgumentData(bundle)
            initDataAndView()
        } else {
            // A view that is still attached to its old container must be removed before it is
            // returned, or adding it to the new container fails.
            val parent = view?.parent
            if (parent != null) {
                // 已创建的视图复用前先从旧父布局移除
                val viewParent: ViewParent? = mView?.parent
                if (viewParent == null) {
                    // Ends the inflate record before throwing, so every exit pairs with the start
                    // recorded above.
                    AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup")
                }
                (viewParent as ViewGroup).removeView(mView)
            }
        }
        val rootView = mView
        AsmActivityHelper.recordFragmentInflateEnd(javaClass.name)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting this lets the next onResume run lazyLoadDataAndView again.
        mIsLoaded = false
        // Unregisters whenever registered, whatever isUseEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // The flag is set only after the load returns, so the load runs once per cycle between
        // onDestroy calls.
        if (mIsOpenLazyLoad && !mIsLoaded) {
            lazyLoadDataAndView()
            mIsLoaded = true
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
    }



    fun replaceFragment(containerViewId: Int, fragment: BaseFragment?) {
        // A null fragment is ignored; the container id must belong to this fragment's own view
        // because the child manager is used.
        fragment?.also {
            val beginTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(containerViewId, it)
            beginTransaction.commit()
        }
    }

    open fun showEmptyDataView(show: Boolean, msg: String?) {
        if (null != mEmptyDataView) {
            if (show) {
                // An empty or null msg keeps type 0; a msg equal to either network error string
                // gives 1; any other text gives 2.
                var type = 0
                if (!TextUtils.isEmpty(msg)) {
                    if (mContext?.getString(R.string.daltavia_toast_network_timeout) == msg) {
                        type = 1
                    } else if (mContext?.getString(R.string.daltavia_toast_network_break) == msg) {
                        type = 1
                    } else {
                        type = 2
                    }
                }
                mEmptyDataView?.setPlaceholderType(type)
                mEmptyDataView?.setVisibility(View.VISIBLE)
            } else {
                if (null != mEmptyDataView) {
                    mEmptyDataView?.setVisibility(View.GONE)
                }
            }
        }
    }

    open fun toClass(context: Context, activity: Class<out Activity?>) {
        toClass(context, activity, null)
    }

    open fun toClass(context: Context, activity: Class<out Activity?>, bundle: Bundle?) {
        val intent = Intent(context, activity)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * The result goes to the host activity's onActivityResult, and nothing starts if the fragment
     * has no activity.
     */
    open fun toClass(context: Context?, activity: Class<out Activity?>, bundle: Bundle?, requestCode: Int) {
        val intent = Intent(context, activity)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        getActivity()?.startActivityForResult(intent, requestCode)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each tracked override calls super first and then forwards the same event to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(
            this@BaseFragment,
            hidden
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(
            this@BaseFragment,
            view,
            savedInstanceState
        )
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(
            this@BaseFragment,
            isVisibleToUser
        )
    }
}
