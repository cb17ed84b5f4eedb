package app.scheduling

/**
 * Chooses which thread runs each queued item.
 */
enum class Scheduler {
    /**
     * Execute queue item directly on it's own thread.
     */
    DEFAULT,

    /**
     * Execute queue item on MAIN thread.
     */
    UI,
}
