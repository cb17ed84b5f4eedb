/*
 * Serves route actions for the big-picture viewer. One path fetches the current member's info from
 * the member API and stores it on success. The other reads image_urls and position from a route
 * and opens the viewer fragment.
 */
package app.bigpicture

import app.api3.MemberApi
import app.live.cpgift.NavManager
import app.network.ApiClient
import com.cydanix.member.common.ui.BigPictureFragment
import route2.Route2
import session.UserSession

/**
 * 大图路由跳转使用，
 */
object BigPictureRoute {
    fun navigateToRoute(){
        ApiClient.getDefaultService(MemberApi::class.java).getMemberInfo(UserSession.getMemberId() ?: "").enqueue {
            onResponse { success, response ->
                if (success){
                    UserSession.getMemberStore().saveMember2(response.data)
                }
            }
        }
    }

    fun showBigPicture(route: Route2) {
        val imgUrls = route.getRawParam("image_urls")
        val position: Int = route.getInt("position")
        // Without image_urls nothing opens; a value that is not an ArrayList reaches the fragment
        // as null.
        if (imgUrls != null) {
            @Suppress("UNCHECKED_CAST")
            NavManager.navigate(BigPictureFragment.Companion.newInstance(imgUrls as? java.util.ArrayList<String?>, position))
        }
    }

    fun onRouteReceived(requireRoute: Route2) {
        navigateToRoute()
    }
}
