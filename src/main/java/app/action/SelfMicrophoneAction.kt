package app.action

/**
 * The Sud game asks to turn the current user's microphone on or off.
 */
data class SelfMicrophoneAction(val isOn: Boolean?)
