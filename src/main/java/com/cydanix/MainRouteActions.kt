/*
 * Route handlers that read parameters from a Route2 and act on them. Feedback navigation and the
 * appeal flag go through AppealHandler. Tab changes are not applied here; they are posted on the
 * event bus for the main screen to handle. APM tags go to ApmInitializer.
 */
package com.cydanix

import app.belrotro.ApmInitializer
import app.appeal.AppealHandler
import app.base2.EventBus as EventDispatcher
import app.encounter.RoomPopupStrategy
import app.event.TabIndexEvent
import app.event.TabPairBean
import app.log4.Logger2
import app.router.Router2
import com.cydanix.home.MainFragment
import route2.Route2

object MainRouteActions {

    fun openBanFeedback(route: Route2) {
        // The appeal is marked pending before navigating, and the feedback page is told to ignore
        // appeals.
        AppealHandler.updateAppealPending(true)
        //跳转到反馈页面
        Router2.build3("/setting/feedback/page")
            .addParameter("ignore_appeal", true)
            .addParameter("source", "ban_popup").execute()
    }

    fun changeMainTab(requireRoute: Route2) {
        val tabTag = requireRoute.getString("first_tab_tag")
        var subLabel: String
        // A non-empty first_tab_tag wins over indexes. For example, an empty tag with
        // first_tab_index 2 and second_tab_index 1 posts TabIndexEvent(2, 1) and returns.
        if (tabTag == null || tabTag.isEmpty()) {
            val tabIndex = requireRoute.getInt("first_tab_index")
            val subIndex = requireRoute.getInt("second_tab_index")
            Logger2.info(
                "MainModule",
                "changeMainTab :: firstTabIndex=" + tabIndex + ", secondTabIndex=" + subIndex
            )
            EventDispatcher.post(TabIndexEvent(tabIndex, subIndex))
            return
        }
        // A missing second tag becomes an empty string, so TabPairBean never receives null.
        subLabel = requireRoute.getString("second_tab_tag") ?: ""
        Logger2.info(
            "MainModule",
            "changeMainTab :: firstTabTag=" + tabTag + ", secondTabTag=" + subLabel
        )
        EventDispatcher.post(TabPairBean(tabTag, subLabel))
    }

    fun addApmTag(route: Route2) {
        val key = route.getString("tag_name")
        val value = route.getString("tag_value")
        // A null or empty tag_name skips tagging, but a null tag_value is still passed on.
        if (key.isNullOrEmpty()) {
            return
        }
        Logger2.info("addApmTag", "/hs_apm/add_tag:: tagName=" + key + ", tagValue=" + value)
        ApmInitializer.addTag(key, value)
    }


    fun disableApmReporting(route: Route2) {
        // Only clears the appeal-pending flag; the route itself is not read.
        AppealHandler.updateAppealPending(false)
    }


    fun isReadyForRoute(requireRoute: Route2): Boolean {
        // Reports ready exactly while a room popup dialog is showing.
        return RoomPopupStrategy.isDialogShowing()
    }

    fun getCurrentTabIndex(route: Route2): Int {
        val ref = MainFragment.mainFragmentRef
        val fragment = if (ref != null) ref.get() else null
        // Returns -1 when no MainFragment is referenced or it has already been collected.
        return fragment?.curTabIndex ?: -1
    }
}
