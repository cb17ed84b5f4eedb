package event

/** Asks the open moment pages (detail, preview) to close. */
class FinishPageEvent
