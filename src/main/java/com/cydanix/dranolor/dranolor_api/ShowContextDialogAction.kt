/*
 * Asks the system, with the fragment's context, to exempt the app from battery optimizations.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.BatteryOptimizationHelper

internal class ShowContextDialogAction(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() { BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(fragment.getContext()) }
}
