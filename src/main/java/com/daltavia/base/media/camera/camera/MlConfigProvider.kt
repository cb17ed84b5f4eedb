/*
 * Supplies CameraX with a configuration built from the Camera2 defaults, unchanged; @Keep keeps
 * the class from being removed by code shrinking.
 */
package com.daltavia.base.media.camera.camera

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

@Keep
class MlConfigProvider : CameraXConfig.Provider {
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun getCameraXConfig(): CameraXConfig {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .build()
    }
}
