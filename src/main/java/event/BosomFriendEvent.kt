package event

/**
 * The current user's new intimate-friend list, which MemberRalrirelFriendViewModel posts on the event
 * bus as app.event.RalrirelFriendsEvent; RalrirelFriendCache takes the whole list from it.
 */
typealias BosomFriendEvent = app.event.RalrirelFriendsEvent
