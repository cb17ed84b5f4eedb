/*
 * Shows its argument as a toast unless isNullish is true for it.
 */
package com.cydanix.member.info.frament

import app.text.isNullish
import toast.toast

internal val toastOnNonEmpty: (String) -> Unit = {
    if (!it.isNullish()) {
        toast(it)
    }
}
