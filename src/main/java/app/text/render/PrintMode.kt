/*
 * Three print modes: pretty, debug, or none.
 */
package app.text.render

enum class PrintMode {
    PRETTY,
    DEBUG,
    NONE
}
