package com.cydanix.svga

/**
 * Playback state of one SVGAMapBean: not started, playing, played to the end, or replaying.
 */
enum class State {
    IDLE,
    PLAYING,
    FINISH,
    REPEAT
}
