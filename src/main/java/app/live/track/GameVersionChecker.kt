/*
 * Decides whether the running app's version reaches a required minimum version string of dotted
 * numbers. The current version is taken from the app name, and the major, minor and patch segments
 * are compared as integers.
 */
package app.live.track

import org.apache.commons.lang3.StringUtils as StringUtils2
import app.coroutine2.Globals
import app.log4.Logger2
import app.text.isNullish

object GameVersionChecker {
    /**
     * 检查当前版本是否支持
     *
     * @param minVersion 游戏支持的最低版本号（如 "4.10.20"）
     * @return 返回当前版本是否 >= minVersion
     */
    fun isVersionSupported(minVersion: String?): Boolean {
        // A null or nullish minimum means there is no requirement, so every version passes.
        if (minVersion.isNullish()) return true

        // 解析最低版本号
        val minVersionSplit = if (minVersion != null) StringUtils2.split(minVersion, ".") else null
        val minSplit0 = minVersionSplit?.get(0)?.toInt() ?: 0
        val minSplit1 = minVersionSplit?.get(1)?.toInt() ?: 0
        val minSplit2 = minVersionSplit?.get(2)?.toInt() ?: 0

        // 获取当前版本号并标准化
        val codeTag = Globals.AppContext.instance.appName ?: return false
        // Anything from the first hyphen on is dropped, so "4.10.20-1" becomes "4.10.20".
        val currentVersion = codeTag.substringBefore("-")

        Logger2.info("GameVersionUtils", "checkCurrentVersionIsSupport::minVersion: $minVersion, codeTag: $codeTag，currentVersion: $currentVersion")

        // A name that starts with a hyphen leaves an empty string and counts as unsupported.
        if (currentVersion.isEmpty()) return false

        // 拆分当前版本号
        val currentVersionSplit = StringUtils2.split(currentVersion, ".")

        val curSplit0 = currentVersionSplit[0].toInt()
        val curSplit1 = currentVersionSplit[1].toInt()
        val currentSplit2Raw = currentVersionSplit[2]
        // 第三段最多取前三位
        val currentSplit2 = currentSplit2Raw.take(3).toInt()

        // 当前版本按段比较低于最低版本时不支持
        return !(
                curSplit0 <= minSplit0 &&
                        (curSplit0 != minSplit0 || curSplit1 <= minSplit1) &&
                        (curSplit0 < minSplit0 || curSplit1 < minSplit1 || currentSplit2 < minSplit2)
                )
    }
}
