/*
 * Names methods that the tracing proxy handler still forwards but does not log, such as the
 * per-frame video push.
 */
package app.proxy

object TraceFilter {
    val untracedMethods = listOf(
        "pushVideoFrame"
    )
}
