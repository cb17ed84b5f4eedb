package lib.core.feature.kit.event

/**
 * The photo picker's result (BottomSelectPhotoDialog) as it is posted on the event bus: whether
 * it was cancelled, and the cropped photo's path.
 */
class CallbackEvent(val cancelled: Boolean, val filePath: String?)
