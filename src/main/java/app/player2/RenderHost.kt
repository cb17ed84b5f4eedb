/*
 * Supplies the view a BaseMediaPlayer renders into, attaches to that player, and applies the
 * video's size, rotation and scale type until it is released.
 */
package app.player2

import android.view.View
import media.player.BaseMediaPlayer

interface RenderHost {
    fun getRenderView(): View
    fun attachToPlayer(player: BaseMediaPlayer)
    fun setVideoSize(width: Int, height: Int)
    fun setVideoRotation(rotation: Int)
    fun setScaleType(scaleType: Int)
    fun release()
}
