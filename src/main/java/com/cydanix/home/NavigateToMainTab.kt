/*
 * Builds a new MainFragment for a main-tab change. It flags the arguments with
 * is_from_main_tab_change, copies the event's tab index, and requests single-instance launch.
 */
package com.cydanix.home

import android.os.Bundle
import app.event.TabIndexEvent
import app.live.cpgift.LaunchMode
import app.live.cpgift.NavOptionsBuilder

/**
 * 切换主Tab时跳转到主Fragment
 */
class NavigateToMainTab(private val event: TabIndexEvent) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        val fragment = MainFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_from_main_tab_change", true)
        fragment.arguments = bundle
        // The tab index is set on the instance rather than in the arguments bundle.
        fragment.mIntentIndex = event.mainTabIndex
        navigate.setFragment(fragment)
        navigate.setLaunchMode(LaunchMode.SINGLE_INSTANCE)
    }
}
