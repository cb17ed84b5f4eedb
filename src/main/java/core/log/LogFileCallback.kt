/*
 * Callback contract that receives a File once it is reported ready.
 */
package core.log

import java.io.File

interface LogFileCallback {
    fun onFileReady(file: File)
}
