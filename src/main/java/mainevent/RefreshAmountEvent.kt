package mainevent

import app.base2.BaseEvent

/**
 * Asks for the balance shown by the enter-app dialogs to be loaded again.
 */
class RefreshAmountEvent : BaseEvent()
