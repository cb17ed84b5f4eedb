/*
 * Holds three FileUtils handles built once at object initialization, and mflamf is derived from
 * dkkkj.
 */
package app.sensors

import app.file.FileUtils

object SensorsData {

    val kn: FileUtils.Handle

    init {
        this.kn = FileUtils.Factory.create()
    }

    @JvmField
    val dkkkj: FileUtils.Handle = FileUtils.Factory.create()

    /**
     * Declared after dkkkj, so dkkkj is already set when derive runs.
     */
    @JvmField
    val mflamf: FileUtils.Handle = FileUtils.Factory.derive(dkkkj)

}
