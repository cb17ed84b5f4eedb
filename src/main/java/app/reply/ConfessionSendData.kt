package app.reply

/**
 * Sticky event: the reply notifications were read ([unreadCount] left unread); the moment feed
 * takes it once and removes it.
 */
class ConfessionSendData(val unreadCount: Int = 0)
