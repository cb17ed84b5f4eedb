package roomevent

import app.base2.BaseEvent

/** Asks the visible room screen to open its panel (route "show room panel"). */
class ShowRoomPanelEvent : BaseEvent()
