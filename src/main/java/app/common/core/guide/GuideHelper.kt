package app.common.core.guide

/**
 * The guides waiting to be shown, by name; a finished guide clears what is left of them
 * (WidgetGuideFragment's last step).
 */
object GuideHelper {
    val manager: MutableList<String> = mutableListOf()
}
