package dialogevent

import app.base2.BaseEvent

/** Posted when the second-degree recommendation popups were asked for and there are none to show. */
class SecondDegreeDialogEmptyEvent : BaseEvent()
