package com.daltavia.core.rtc.constant

/** A member's part in the room's voice channel, with the engine's value for it. */
enum class ClientRole(val value: Int) {
    /** Hosts the pushed stream. */
    PRESENT(1),
    /** Speaks on a mic seat. */
    MIC_SPEAKER(2),
    /** Only listens. */
    AUDIENCE(3)
}
