/*
 * A lambda that does nothing, used as the dialog's negative-button action.
 */
package com.cydanix.member.info.frament

internal val emptyCancelAction: () -> Unit = {
}
