package app.notification

import com.fennevik.R

/** Notification settings of the app: the small icon a notification shows when none is given. */
object AppConfigProvider {
    val DEFAULT_NOTIFICATION_ICON: Int = R.drawable.notification_default_icon
}
