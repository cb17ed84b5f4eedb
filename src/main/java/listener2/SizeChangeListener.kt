/*
 * Declares one callback that receives a new width and height.
 */
package listener2

/**
 * 尺寸变化回调
 */
interface SizeChangeListener {
    fun onSizeChanged(width: Int, height: Int)
}
