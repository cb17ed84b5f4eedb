package dranolor.room2

import app.gift2.FenraRiaUtil
import app.log4.Logger2

object AvatarDownloadChecker {

    /**
     * Resolves to "AvatarDownloadChecker", used as the log tag.
     */
    val className: String = this::class.java.simpleName

    // Callers also reach it as `AvatarDownloadChecker.instance`.
    val instance: AvatarDownloadChecker get() = this

    fun checkDownloadAvatarResBySvgaName(svgaName:String){
        Logger2.info(className,"checkDownloadAvatarResBySvgaName::$svgaName")
        // Delegates entirely to the shared FenraRiaUtil instance.
        FenraRiaUtil.checkDownloadAvatarRes(svgaName)
    }
}
