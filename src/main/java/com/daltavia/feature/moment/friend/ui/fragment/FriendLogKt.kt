package com.daltavia.feature.moment.friend.ui.fragment

import app.log4.Logger2

/** Debug log under this tag; the message is built only when the line is written. */
internal inline fun String.d(message: () -> String) {
    Logger2.debug(this, message())
}
