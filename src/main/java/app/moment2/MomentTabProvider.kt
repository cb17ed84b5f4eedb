/*
 * Process-wide holder of the selected moment second tab. The setter, the getter and currentTab all
 * write or read the single selectedTab field, which can also be set directly.
 */
package app.moment2

import com.daltavia.business.moment.bean.MomentSecondTab

object MomentTabProvider {

    var selectedTab: MomentSecondTab? = null

    /** Makes [tab] the selected second tab. */
    fun changeSecondTab(tab: MomentSecondTab?) {
        selectedTab = tab
    }

    fun getSecondTab(): MomentSecondTab? = selectedTab

    val currentTab: MomentSecondTab?
        get() = selectedTab
}
