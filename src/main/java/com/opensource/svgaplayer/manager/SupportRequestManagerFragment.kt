/*
 * AndroidX Fragment that holds a RequestManager and forwards its onStart, onStop and onDestroy to
 * an ActivityFragmentLifecycle, always after the super call, so registered listeners track the
 * hosting screen. Its other overrides only call super and report the event to FragmentTrackHelper
 * for analytics, without touching loading.
 */
package com.opensource.svgaplayer.manager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.utils.log.LogUtils
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SupportRequestManagerFragment : Fragment() {
    private val TAG: String = SupportRequestManagerFragment::class.java.simpleName
    /**
     * Stays null until a RequestManager is attached to this fragment.
     */
    var requestManager: RequestManager? = null

    val activityLifecycle = ActivityFragmentLifecycle()

    /**
     * After this runs, any listener added to activityLifecycle is told onDestroy immediately.
     */
    override fun onDestroy() {
        LogUtils.info(TAG, "onDestroy:: ")
        super.onDestroy()
        activityLifecycle.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        LogUtils.info(TAG, "onStart:: ")
        super.onStart()
        activityLifecycle.onStart()
    }

    /**
     * Resets the started flag, so listeners registered while stopped get no onStart until the next
     * start.
     */
    override fun onStop() {
        LogUtils.info(TAG, "onStop:: ")
        super.onStop()
        activityLifecycle.onStop()
    }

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
