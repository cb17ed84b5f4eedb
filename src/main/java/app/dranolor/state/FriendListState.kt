/*
 * Holds nullable ids for the member being invited and the member who declined.
 */
package app.dranolor.state

data class FriendListState (
    /**
     * 正在邀请的人
     */
    val invitingMemberId: String?,
    /**
     * 拒绝邀请的人
     */
    val rejectInviteMemberId: String?
)
