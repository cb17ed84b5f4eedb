/*
 * Base fragment that binds itself to a BaseDelegate, applies a system-bar theme and reports
 * page-view and stay-duration analytics. onCreate binds the delegate and then hands the theme from
 * ThemeStore to the SystemBarController implementation. onResume resets the duration timer and
 * sends an AppPageView event, and onPause records and sends the duration event. Both tracking
 * switches and the page title come from the delegate, and each overridden callback from
 * onHiddenChanged down also forwards to the Sensors Analytics FragmentTrackHelper.
 */
package com.daltavia.core.uikit.containers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.moment.tracking.MomentTracker
import app.resources.ids.RefreshLoggerHolder
import app.router.Router2
import app.services.ServiceLocator
import app.tracking3.DurationEvent
import app.tracking3.TrackEvent
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.daltavia.core.uikit.containers.delegate.BaseDelegate
import com.daltavia.core.uikit.containers.theme.ThemeWrapper
import ui.theme.SystemBarController
import java.util.concurrent.TimeUnit

abstract class BaseFragment @JvmOverloads constructor(isEmbed: Boolean = false, themeWrapper: SystemBarController = ThemeWrapper(isEmbed), val delegate: BaseDelegate = BaseDelegate()) : Fragment(), SystemBarController by themeWrapper, PageTrackable {

    var mContext: Context? = null

    private val TAG = javaClass.simpleName

    /**
     * 页面停留时长，事件
     */
    private val internalDurationEvent = DurationEvent(
            "screen_stay_duration",
            "duration",
            TimeUnit.SECONDS.toMillis(1)
    )

    /**
     * Exposure tracking, duration tracking and the event title are answered by the delegate's
     * isBound, consumeBackPress and describe, in that order.
     */
    override fun autoTrackExpose(): Boolean = delegate.isBound()

    override fun autoTrackExposeDuration(): Boolean = delegate.consumeBackPress()

    override fun getName(): String? = delegate.describe()

    /**
     * 返回事件的回调
     *
     * @param callback
     */
    open fun setOnBackListener(callback: () -> Unit) {
        delegate.setOnBackListener(callback)
    }

    /**
     * 初始化 界面
     */
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set Context
        mContext = activity

        // bind into the delegate
        delegate.bind(this)

        // This runs after delegate.bind, so the delegate is already bound when the theme is
        // attached, and the theme is whatever ThemeStore holds when this fragment is created.
        attach(this, ThemeStore.copyDefaultTheme())
    }

    /**
     * 销毁界面
     */
    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Inside the inner run, this@view names the fragment's root view, not its parent, so the
        // view is removed from a ViewGroup parent; with no view or another kind of parent nothing
        // happens.
        view?.run view@{
            (parent as? ViewGroup)?.run {
                this.removeView(this@view)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * 界面暂停
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // A null or blank title skips the event even when duration tracking is on, while the timer
        // reset in onResume does not check the title.
        if (autoTrackExposeDuration() && !getName().isNullOrBlank()) {
            // app浏览时长事件
            ServiceLocator.get(MomentTracker::class.java)?.track(
                internalDurationEvent.recordDuration().also {
                    it.put(
                        "\$title",
                        getName()
                    )
                }
            )
            RefreshLoggerHolder.getRefreshLogger().i(TAG, "onPause :: track expose duration(BaseFragment) : duration = ${internalDurationEvent.recordedDuration}s")
        }
        // 神策数据 统计
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * 界面重新显示
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (autoTrackExposeDuration()) {
            internalDurationEvent.resetTimer()
        }
        // AppPageView carries the title from getName; the router tag below is sent on every resume
        // with tag_name fragment_page and the fully qualified class name as tag_value.
        if (autoTrackExpose() && !getName().isNullOrBlank()) {
            // app页面浏览事件
            ServiceLocator.get(MomentTracker::class.java)?.track(
                TrackEvent("AppPageView").also {
                    it.put(
                        "\$title",
                        getName()
                    )
                }
            )
        }
        // apm 路由搜集数据打标
        Router2.build3("/hs_apm/add_tag")
            .withString("tag_name", "fragment_page")
            .withString("tag_value", javaClass.name)
            .execute()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
