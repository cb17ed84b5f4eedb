/*
 * Defines the callbacks a game-loading host gets for its loading overlay and download progress.
 */
package com.cydanix.game.mesh

interface GameLoadingView {

    fun onShowLoadingView()

    fun onHideLoadingView()

    fun downloadProgress(progress: Int)

    fun showError(message: String)

    fun startDownload()

    fun endDownload(success: Boolean)
}
