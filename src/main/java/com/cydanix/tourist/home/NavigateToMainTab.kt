/*
 * Fills a navigation options builder so that it opens a new TouristMainFragment in single-instance
 * launch mode, with an argument flag set to true that marks a main tab change.
 */
package com.cydanix.tourist.home

import android.os.Bundle
import app.live.cpgift.LaunchMode
import app.live.cpgift.NavOptionsBuilder

object NavigateToMainTab : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.apply {
            setFragment(TouristMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_from_main_tab_change", true)
                }
            })
            setLaunchMode(LaunchMode.SINGLE_INSTANCE)
        }
    }
}
