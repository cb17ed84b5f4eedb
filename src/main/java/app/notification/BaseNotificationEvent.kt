package app.notification

/** An in-app notification posted on the EventBus for the page on screen to show. */
open class BaseNotificationEvent
