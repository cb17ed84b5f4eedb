/*
 * Contract for reporting a named event whose string parameters a receiver block fills.
 */
package com.opensource.svgaplayer.trace

interface ISvgaTrace {
    fun track(eventName: String, block: (HashMap<String, String>.() -> Unit)? = null)
}
