/*
 * Callbacks through which a presenter drives the chat guide screen's layout variant, avatar,
 * greeting, animations and closing.
 */
package com.daltavia.feature.login.register.ui

import java.io.File

interface ChatGuideView {
    fun showAbTestUi(version: Int?, channelFrom: Int?)
    fun showLocalAvatar(path: File)
    fun showAvatar(avatar: String?)
    fun showHeartAndOtherView(isMale: Boolean)
    fun closePage()
    fun showHiInfo(msg: String)
}
