/*
 * Builds the login-page register-click event with its title and element content and sends it to
 * MomentTracker, skipping the send when no tracker is registered.
 */
package login2

import app.moment.tracking.MomentTracker
import app.services.ServiceLocator
import app.tracking3.TrackEvent

object LoginTracker {

    /**
     * 登录页 - 注册按钮点击
     */
    fun trackRegisterClick(title: String, element_content: String) {
        val event = TrackEvent("login_register_click")
            .put("\$title", title)
            .put("\$element_content", element_content)

        ServiceLocator.get(MomentTracker::class.java)?.track(event)
    }
}
