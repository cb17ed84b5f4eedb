/*
 * One-shot task that clears the room id from the shared set, removes itself from the fragment's
 * runnable queue, then refreshes the friend list dialog.
 */
package com.cydanix.dranolor.dranolor_api

import app.live.room.DranoLorSets

internal class RefreshFriendListTask(
    private val roomId: String?,
    private val fragment: PublicLiveFragment
) : Runnable {
    override fun run() {
        DranoLorSets.roomIds.remove(roomId ?: "")
        fragment.mRunnableQueue.remove(this)
        fragment.refreshFriendListDialog()
    }
}
