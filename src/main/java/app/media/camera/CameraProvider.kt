/*
 * Holds one shared logger created under the name base:media:camera.
 */
package app.media.camera

import app.log4.Logger
import app.log4.Logger2

object CameraProvider {
    val camera: Logger = Logger2.createLogger("base:media:camera")
}
