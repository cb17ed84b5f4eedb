package event

/**
 * A room event that a room view posts on the EventBus for the room screen, such as
 * LiveEvent("member_info", member) to open a member's card: the room screen's DialogArgs
 * (type, extras), which PublicLiveFragment.onDialogArgs handles.
 */
typealias LiveEvent = app.route.args.DialogArgs
