package com.cydanix

import app.moment.im.FriendStateRepository

/**
 * Invoking it triggers a friend-state fetch from the repository.
 */
internal object FriendStateSubscribeAction : () -> Unit {
    override fun invoke() {
        FriendStateRepository.fetchFriendState()
    }
}
