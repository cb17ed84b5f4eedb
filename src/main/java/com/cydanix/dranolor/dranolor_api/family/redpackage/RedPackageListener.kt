/*
 * Callbacks carrying red-packet state codes, progress percentages and time text.
 */
package com.cydanix.dranolor.dranolor_api.family.redpackage

interface RedPackageListener {
    fun onStateChanged(state: Int)
    fun onProgressChanged(progress: Int)
    fun onTimeChanged(timeString: String)
}
