package com.daltavia.core.rtc.constant

/** Which kind of room the voice engine serves. */
enum class SceneType {
    MASK_LIVE
}
