/*
 * Handler set on the playmate dialog's result; it discards the Boolean outcome.
 */
package com.cydanix.dranolor.dranolor_api

internal val AddPartnerResultCallback: (Boolean) -> Unit = { }
