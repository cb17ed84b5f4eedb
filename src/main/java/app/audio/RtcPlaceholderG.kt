/*
 * Declares an empty class, and constructing it takes no arguments and stores nothing.
 */
package app.audio

class RtcPlaceholderG
