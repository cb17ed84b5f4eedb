/*
 * When run, removes the user id from the shared collection (an empty string if the id is null),
 * drops this runnable from the fragment's queue and refreshes the friend list dialog.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorSets

class RemoveUserRunnable(
    private val userId: String?,
    private val fragment: PublicLiveFragment
) : Runnable {
    override fun run() {
        DranoLorSets.userIds.remove(userId ?: "")
        fragment.mRunnableQueue.remove(this)
        fragment.refreshFriendListDialog()
    }
}
