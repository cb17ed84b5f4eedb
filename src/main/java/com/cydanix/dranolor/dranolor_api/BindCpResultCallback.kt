/*
 * Handler set on the CP-binding dialog's result; it discards the Boolean outcome.
 */
package com.cydanix.dranolor.dranolor_api

internal val BindCpResultCallback: (Boolean) -> Unit = { }
