package com.daltavia.core.base.event.guide

import app.base2.BaseEvent

/**
 * Asks the moment tab pages to show the widget bubble guide once.
 */
class BubbleGuideEvent : BaseEvent()
