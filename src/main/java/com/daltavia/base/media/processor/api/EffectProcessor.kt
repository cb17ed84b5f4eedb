package com.daltavia.base.media.processor.api

import camera.FrameProcessor

/** A processor the camera runs each preview frame through (beauty, background), which can be turned off. */
interface EffectProcessor : FrameProcessor {
    /** The background put behind the person: [type] its kind, [url] the picture. */
    fun setBackground(type: Int, url: String)

    fun setEnabled(enabled: Boolean)
}
