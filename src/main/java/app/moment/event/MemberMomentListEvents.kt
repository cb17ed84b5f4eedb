package app.moment.event

/** Asks the member moment list to reload (the user's own moments changed). */
class SelfMomentRefreshEvent

/** Asks the member moment list to hide its empty view. */
class HideEmptyEvent

/** Asks the member moment list to make its empty view not clickable. */
class EmptyClickEvent

/** Asks the member moment list to show its empty view if it holds no moments. */
class EmptyDataEvent
