// Stand-in for the EnFloatingView library (com.imuxuan.floatingview, not served by the registry): FloatingView's callbacks.
package com.imuxuan.floatingview

interface MagnetViewListener {
    fun onRemove(magnetView: FloatingMagnetView)

    fun onClick(magnetView: FloatingMagnetView)
}
