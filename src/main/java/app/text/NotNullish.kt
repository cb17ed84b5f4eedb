@file:OptIn(ExperimentalContracts::class)

package app.text

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * The opposite of isNullish; when true the text is known to be non-null.
 */
fun String?.isNotNullish(): Boolean {
    contract { returns(true) implies (this@isNotNullish != null) }
    return !isNullish()
}
