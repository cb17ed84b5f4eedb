package contract

/** Told the result of a queued send (the stored message, or the error). */
typealias SendListener = msgsend.SendMsgCallback
