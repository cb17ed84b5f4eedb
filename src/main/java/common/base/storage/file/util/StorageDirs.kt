package common.base.storage.file.util

import app.coroutine2.Globals.AppContext
import java.io.File

/** The folder the camera screens keep their recordings under (the app's files). */
object StorageDirs {
    @JvmStatic
    fun rootDir(): File = AppContext.getApplicationContext().filesDir
}
