/*
 * Base fragment that forwards visibility and lifecycle callbacks to the analytics autotrack helper
 * FragmentTrackHelper. Each forward runs after the superclass call, so the helper sees the state
 * the framework has just set.
 */
package com.daltavia.core.uikit.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper

/**
 * 通用 Fragment 基类
 */
abstract class UiKitBaseFragment : Fragment() {

  // 是否进行曝光事件上报，所有页面默认为 true（发送曝光事件），有特殊需求可以在子类修改
  open var trackExpose = true
  /**
   * Like trackExpose, this flag defaults to on; this class itself never reads either flag.
   */
  open var trackExposeDuration = true
  open var title: String? = null

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this@UiKitBaseFragment, hidden)
  }

  /**
   * Reporting setUserVisibleHint as well as onHiddenChanged covers both pager-driven and show/hide
   * visibility changes.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this@UiKitBaseFragment, isVisibleToUser)
  }

  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this@UiKitBaseFragment)
  }

  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this@UiKitBaseFragment)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

}
