/*
 * Mutable on/off flag holder whose enable value defaults to true.
 */
package app.config4

class EnableConfig(
    var enable: Boolean = true,
)
