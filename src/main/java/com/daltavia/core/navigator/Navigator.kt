package com.daltavia.core.navigator

import app.live.cpgift.NavManager

/** Page navigation of the camera screens: back pops the page on top (NavManager). */
object Navigator {
    @JvmStatic
    fun back() = NavManager.popBackStack()
}
