/*
 * Play lifecycle callbacks with empty defaults, so implementers override only some.
 */
package app.listener

import app.marker.Marker

/**
 * 回调Contract
 */
internal interface TypedListener : Marker {

    fun onPlayStart() {}
    fun onPlayEnd() {}
    fun onPlayPause() {}
    fun onPlayStop() {}
}
