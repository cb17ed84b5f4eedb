package com.cydanix.game.mesh

import app.coroutine2.launchCoroutine
import app.quanelia.download.QuaneLiaDownloader
import com.cydanix.feature.common.bean.bean.QuaneLiaBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class QuaneLia {

    private var gameView: DefaultQuaneLiaView? = null

    private suspend fun showLoadingView() {
        gameView?.onShowLoadingView()
    }
    private var downloadProgress = 0
    private var isLoaded = false
    private var gameTime = 0
    private var isPause = false

    /**接口**/
    interface QuaneLiaProgressListener {
        fun onProgress(progress: Int){}
        fun onGameTimeOut(){}
    }
    private var quaneLiaProgressListener: QuaneLiaProgressListener? = null


    fun setQuaneLiaProgressListener(quaneLiaProgressListener: QuaneLiaProgressListener?) {
        this.quaneLiaProgressListener = quaneLiaProgressListener
    }

    /**下载游戏**/
    private suspend fun downloadGameTask(scope: CoroutineScope, bean: QuaneLiaBean): Boolean {
        val gamePath = QuaneLiaDownloader.getGameIndexPath(bean)
        log("downloadGame gamePath:$gamePath")
        // An already downloaded game returns true at once, without startDownload or endDownload.
        if (QuaneLiaDownloader.checkGameIsDownload(gamePath)) {
            //已经下载过了
            log("downloadGame checkGameIsDownload == true")
            return true
        }
        //加载游戏
        scope.launchCoroutine(Dispatchers.Main) {
            gameView?.startDownload()
        }
        // Drives a simulated progress counter, one point per tick, until it reaches 98 or the real
        // download sets isLoaded; ticks slow from 500ms to 3000ms as it climbs, so reaching 98
        // takes roughly 25+30+20+24 seconds.
        scope.launchCoroutine(Dispatchers.Default) {
            while (downloadProgress < 98 && !isLoaded) {
                if (downloadProgress < 50) {
                    //小于50%，设置成500ms执行一次
                    delay(500)
                } else if (downloadProgress < 80) {
                    //小于80%，设置成1000ms执行一次
                    delay(1000)
                } else if (downloadProgress < 90) {
                    //小于90%，设置成2000ms执行一次
                    delay(2000)
                } else {
                    //小于98%，设置成3000ms执行一次
                    delay(3000)
                }
                // UI updates are posted to the main thread; the ticker itself runs on Default.
                launchCoroutine(Dispatchers.Main) {
                    downloadProgressAction()
                }
                downloadProgress += 1
            }
        }
        // Runs alongside the ticker, which keeps going while this suspends; on failure it is
        // retried exactly once after one second.
        var downloadSuccess = QuaneLiaModule.gameListStore.downloadGame(bean)
        log("downloadGameIfNeed downloadGame downloadSuccess:$downloadSuccess")
        if (!downloadSuccess) {//延迟一秒再试一次
            delay(1000)
            log("downloadGameIfNeed retry download")
            downloadSuccess = QuaneLiaModule.gameListStore.downloadGame(bean)
        }
        // Only success forces the counter to 100 and sets isLoaded, which stops the ticker; after
        // a failure the ticker keeps climbing toward 98.
        if (downloadSuccess) {
            downloadProgress = 100
            isLoaded = true
        }
        withContext(Dispatchers.Main) {
            // Show 100 for half a second before endDownload so the full bar is visible on success.
            if (downloadSuccess) {
                gameView?.downloadProgress(100)
                delay(500)
            }
            gameView?.endDownload(downloadSuccess)
        }
        return downloadSuccess
    }


}
