package app.guide

/**
 * Posted on the event bus to show (isShow true) or hide the mood guide of the moment tab.
 */
class DialogDismissListener(val isShow: Boolean)
