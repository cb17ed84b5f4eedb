/*
 * Builds camera engines: createCamera always returns an MlCamera, and it uses a fresh default
 * CameraConfig when none is given.
 */
package app.media.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import camera.FrameProcessor
import com.daltavia.base.media.camera.camera.CameraConfig
import com.daltavia.base.media.camera.camera.CameraEngine
import com.daltavia.base.media.camera.camera.MlCamera

object CameraFactory {

    /**
     * Java callers see a static method, but they must pass all four arguments.
     */
    @JvmStatic
    fun createCamera(
        context: Context,
        lifecycle: LifecycleOwner? = null,
        processor: FrameProcessor? = null,
        config: CameraConfig = CameraConfig()
    ): CameraEngine {
        return MlCamera(context, lifecycle, processor, config)
    }
}
