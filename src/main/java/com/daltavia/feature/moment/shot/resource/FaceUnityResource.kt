package com.daltavia.feature.moment.shot.resource

import app.coroutine2.Globals.AppContext
import java.io.File

/**
 * The FaceUnity effect bundles the beauty panel needs, kept under the app's files. They come with
 * the FaceUnity SDK, which no registry serves, so none is fetched here and the panel waits for them.
 */
class FaceUnityResource private constructor() {

    private fun directory(): File = File(AppContext.getApplicationContext().filesDir, "faceunity")

    fun isReady(): Boolean = directory().listFiles()?.isNotEmpty() == true

    companion object {
        @JvmStatic
        val instance = FaceUnityResource()

        /** Asks for the bundles: the directory is made ready for them; there is nothing to fetch them from. */
        @JvmStatic
        fun download() {
            instance.directory().mkdirs()
        }
    }
}
