package app.action

/**
 * The Sud game asks to turn the current user's headphone (remote audio) on or off.
 */
data class SelfHeadphoneAction(val isOn: Boolean?)
