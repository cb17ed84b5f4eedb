/*
 * Adapts BubbleResourceLoader to AppInitializer, forwarding user queries with their callback and
 * blacklist checks unchanged.
 */
package app.startup

import chat.bubble.BubbleResourceLoader

internal class RequestBridge : BubbleResourceLoader {
    override fun queryUser(userId: Int, callback: (Boolean) -> Unit) {
        AppInitializer.queryUser(userId, callback)
    }

    override fun isBlacklisted(id: Int): Boolean {
        return AppInitializer.isBlacklisted(id)
    }
}
