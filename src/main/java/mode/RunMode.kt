package mode

/** How the analytics SDK runs: FULL starts it, COMPAT leaves it unstarted. */
enum class RunMode {
    FULL,
    COMPAT,
}
