package app.common.core.event.bus.model

/** Posted on the app's event bus when a user ends a step-by-step guide (WidgetGuideFragment's last step). */
class GuideFinishEvent
