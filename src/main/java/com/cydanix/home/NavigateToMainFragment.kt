/*
 * A singleton navigation option that targets a new MainFragment in single-instance launch mode.
 */
package com.cydanix.home

import app.live.cpgift.LaunchMode
import app.live.cpgift.NavOptionsBuilder

/**
 * 跳转到主Fragment
 */
object NavigateToMainFragment : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.setFragment(MainFragment())
        navigate.setLaunchMode(LaunchMode.SINGLE_INSTANCE)
    }
}
