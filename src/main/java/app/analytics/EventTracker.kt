/*
 * Builds analytics events with fixed event names and property keys, and hands each one to
 * EventDispatcher.track, which forwards it to the tracker service. Most methods chain put calls on
 * a new TrackEvent, while reportEvent fills a TrackEventDetail from its arguments instead.
 * Permission reporting maps a permission name to a type and a grant flag. It then throttles by a
 * per-type timestamp kept in KvStoreManager.notClearStore, so a type is only reported when
 * DateUtils2 says the stored time is on a different day. reportPermissions runs that check for the
 * camera, the microphone and the notification channel.
 */
package app.analytics

import android.Manifest
import android.app.Activity
import app.coroutine2.Globals.DateUtils2
import app.notification.NotificationChannelType
import app.notification.NotificationUtils
import app.permission2.PermissionManager
import app.storage4.KvStoreManager
import app.text.isNullish
import app.trackdetail.TrackEventDetail
import app.tracking3.TrackEvent

object EventTracker {
    /**
     * The title and source default to empty strings, while the nullable popup type and button
     * content are passed to put unchanged.
     */
    fun reportCommonPopupClick(
            title: String = "",
            popupType: String?,
            popupButtonContent: String?,
            popupSource: String = ""
    ) {
        val eventDetail = TrackEvent("common_popup_click")
                .put("\$title", title)
                .put("popup_type", popupType)
                .put("popup_button_content", popupButtonContent)
                .put("popup_source", popupSource)
        EventDispatcher.track(eventDetail)
    }

    /**
     * Uses the same cydanix_page_view event name as reportPageViewWithRefer, which adds
     * common_refer_page.
     */
    fun reportPageView(
            title: String,
            isLoginId: Boolean) {
        val eventDetail = TrackEvent("cydanix_page_view")
                .put("\$title", title)
                .put("\$is_login_id", isLoginId)
        EventDispatcher.track(eventDetail)
    }

    /**
     * 通用埋点
     * @param title 标题
     */
    fun reportEvent(title: String = "", key: String?, value: String?, eventKey: String? = null) {
        // The value, eventKey and key arguments fill the positional constructor slots, and the
        // other slots stay null. The title is then added as $title.
        val trackEventDetail = TrackEventDetail(value, null, null, eventKey, null, key)
        trackEventDetail.put("\$title", title)
        EventDispatcher.track(trackEventDetail)
    }

    fun reportAppClick(title: String,
                       elementContent: String?) {
        val eventDetail = TrackEvent("app_click")
                .put("\$title", title)
                .put("\$element_content", elementContent)
        EventDispatcher.track(eventDetail)
    }

    fun reportCreateMoment(title: String,
                           materialType: String,
                           materialSource: String?,
                           visibleType: String?) {
        val eventDetail = TrackEvent("cydanix_create_moment")
                .put("\$title", title)
                .put("material_type", materialType)
                .put("material_source", materialSource)
                .put("visible_type", visibleType)
        EventDispatcher.track(eventDetail)
    }

    /**
     * The pullEvent argument becomes the event name itself, and the title is always moment_page.
     */
    fun reportMomentPull(pullEvent: String, refreshType: String? = null) {
        val trackEvent = TrackEvent(pullEvent).put("\$title", "moment_page")
        // The refresh_type property is only added when refreshType is not nullish, so the default
        // null leaves it out.
        if (!refreshType.isNullish()) {
            trackEvent.put("refresh_type", refreshType)
        }
        EventDispatcher.track(trackEvent)
    }

    /**
     * 权限状态变更
     */
    fun reportPermissionOperation(activity: Activity, permissionName: String) {
        // The grant flag is computed before the name is matched, so hasPermission also runs for
        // names that fall to else or that replace this flag.
        val isGranted = PermissionManager.getInstance().hasPermission(
                activity,
                permissionName
        )
        // Maps a name to a (type, granted) pair. The notification listener permission and
        // permission_notification both yield notification, so they share one throttle key. The
        // same holds for the microphone group and RECORD_AUDIO.
        val permission = when (permissionName) {
            Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE -> {
                val permissionType = "notification"
                Pair(permissionType, isGranted)
            }
            //父权限
            Manifest.permission_group.STORAGE -> {
                val permissionType = "storage"
                Pair(permissionType, isGranted)
            }
            Manifest.permission_group.MICROPHONE,
            Manifest.permission.RECORD_AUDIO -> {
                val permissionType = "microphone"
                Pair(permissionType, isGranted)
            }
            Manifest.permission.CAMERA -> {
                val permissionType = "camera"
                Pair(permissionType, isGranted)
            }
            "permission_notification" -> {
                val permissionType = "notification"
                // The grant flag here is whether the subscribe channel is enabled, not
                // the result of the permission check above.
                val isGranted = NotificationUtils.isChannelEnabled(NotificationChannelType.SUBSCRIBE_CHANNEL.id)
                Pair(permissionType, isGranted)
            }

            else -> null
        }
        permission?.let {
            // For example, the camera type gives the key permissionEventcamera.
            val sharedPreferencesKey = "permissionEvent" + it.first
            // A type that was never stored reads as 0.
            val lastTime = KvStoreManager.notClearStore.getLong(
                    sharedPreferencesKey,
                    0L
            )
            // Reporting goes on only when isDifferentDay returns true for the stored time.
            // Otherwise the method returns before the timestamp is touched.
            val isInADay = DateUtils2.instance.isDifferentDay(lastTime)
            if (!isInADay) {
                return
            }
            // The timestamp is saved before dispatch, so a later call on the same day is skipped
            // even if no tracker was available to receive this event.
            KvStoreManager.notClearStore.putLong(
                    sharedPreferencesKey,
                    System.currentTimeMillis()
            )
            val eventDetail = TrackEvent("permission_operation")
                    .put("permission_type", it.first)
                    .put("permission_status", if (it.second) "allowed" else "denied")
            EventDispatcher.track(eventDetail)
        }
    }

    /**
     * Mirrors reportCommonPopupClick but without popup_button_content.
     */
    fun reportCommonPopupExpose(
            title: String = "",
            popupType: String?,
            popupSource: String = ""
    ) {
        val eventDetail = TrackEvent("common_popup_expose")
                .put("\$title", title)
                .put("popup_type", popupType)
                .put("popup_source", popupSource)
        EventDispatcher.track(eventDetail)
    }

    fun reportLoginRegisterClick(title: String, elementContent: String) {
        val trackEvent = TrackEvent("login_register_click")
                .put("\$title", title)
                .put("\$element_content", elementContent)
        EventDispatcher.track(trackEvent)
    }

    fun reportPageViewWithRefer(title: String, isLoginId: Boolean, referPage: String?) {
        val eventDetail = TrackEvent("cydanix_page_view")
                .put("\$title", title)
                .put("\$is_login_id", isLoginId)
                .put("common_refer_page", referPage)
        EventDispatcher.track(eventDetail)
    }

    fun reportPermissions(activity: Activity) {
        reportPermissionOperation(activity, Manifest.permission.CAMERA)
        reportPermissionOperation(activity, Manifest.permission_group.MICROPHONE)
        // permission_notification is not an Android permission name. It selects the branch whose
        // flag comes from the subscribe channel state.
        reportPermissionOperation(activity, "permission_notification")
    }
}
