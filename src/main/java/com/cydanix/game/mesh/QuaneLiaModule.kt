/*
 * Prefetches mesh games in the background: after waiting 12 seconds on the IO dispatcher, it
 * fetches the game list and passes it to a new downloader for pre-download.
 */
package com.cydanix.game.mesh

import app.game.mesh.QuaneLiaApi
import app.core2.CoreHolder
import app.coroutine2.launchCoroutine
import app.quanelia.download.QuaneLiaDownloader
import app.network.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

object QuaneLiaModule {
    var gameListStore = QuaneLiaDownloader()

    fun init() {
        // 提前下载游戏
        CoreHolder.generalScope.launchCoroutine(Dispatchers.IO) {
            delay(12000)
            val bean = ApiClient.instance.getDefaultService(QuaneLiaApi::class.java).getGameList()
            QuaneLiaDownloader().preDownloadMeshGames(bean?.data?.quaneLiaList)
        }
    }
}
