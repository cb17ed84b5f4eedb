package popup

/**
 * Where a popup or dialog sits on screen; value is the text sent with popup tracking events.
 */
enum class Alignment(val value: String) {
    TOP("top"),
    CENTER("center"),
}
