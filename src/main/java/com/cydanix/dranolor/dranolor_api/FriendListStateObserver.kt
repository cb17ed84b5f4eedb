/*
 * Forwards friend-list state from the fragment's view model to the fragment. observe suspends
 * while it collects the flow, and each emitted state is logged and its inviting and rejected
 * member ids are passed to refreshFriendListState.
 */
package com.cydanix.dranolor.dranolor_api

import app.log4.Logger2
import kotlinx.coroutines.flow.FlowCollector
import app.dranolor.state.FriendListState

class FriendListStateObserver(
    private val fragment: PublicLiveFragment
) {
    suspend fun observe() {
        // Returns at once when the view model is null, and a null flow also skips collection.
        val mVModel = fragment.mViewModel ?: return
        mVModel.friendListStateFlow()?.collect(FriendListStateCollector(fragment))
    }

    class FriendListStateCollector(
        private val fragment: PublicLiveFragment
    ) : FlowCollector<FriendListState> {
        override suspend fun emit(value: FriendListState) {
            Logger2.info(fragment.TAG, "observeFlowDatas:: friendListState:$value")
            fragment.refreshFriendListState(value.invitingMemberId, value.rejectInviteMemberId)
        }
    }
}
