/*
 * Decides through isSupportVersion whether the running app's tag meets a minimum tag configured
 * per package name. checkCodeTag takes AppContext.getAppName() as the app tag and looks up the
 * configured tag by package name. It strips a per-package prefix and rejects either tag that
 * parses to 0 as one number. It then compares the two part by part with compareCodeTag. A switch
 * that is off, or any missing, empty or unparsable value, gives false.
 */
package com.cydanix.feature.config.bean

import app.config7.ServerConfig
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import com.daltavia.core.common.bean.BaseBean

class ABCpSpaceNative : BaseBean() {
    var app_version_suppert_map: Map<String, String>? = null
    var is_switch_on: Boolean = false

    //内部方法，判断当前版本是否支持
    private fun checkCodeTag(): Boolean{
        // The switch is checked first, so when it is off no context or map lookup happens.
        if (!is_switch_on) return false
        //获取当前版本
        val appCodeTag = AppContext.getAppName() ?: ""
        //获取开关控制版本标签
        val settingCodeTag = app_version_suppert_map?.get(AppContext.applicationContext.packageName)
        // A null map, a package with no entry or an empty app name all return false here.
        if (appCodeTag.isEmpty() || settingCodeTag.isNullOrEmpty()) return false
        //获取codeTag提取前缀
        val codeTagPrefixLambda = {
            val packageNames = AppContext.applicationContext.packageName
            when {
                // Each known package maps to its own tag prefix; any other package falls back to
                // "cydanix-".
                packageNames == ServerConfig.packageNames.cydanix -> "cydanix-"
                packageNames == ServerConfig.packageNames.tianu -> "tianu-"
                packageNames == ServerConfig.packageNames.foru -> "foru-"
                packageNames == ServerConfig.packageNames.jihui -> "jihui-"
                packageNames == ServerConfig.packageNames.maida -> "maida-"
                packageNames == ServerConfig.packageNames.dengban -> "dengban-"
                packageNames == ServerConfig.packageNames.tianpei -> "tianpei-"
                else -> "cydanix-"
            }
        }
        // The prefix is later removed with replace, which strips every occurrence in the tag, not
        // only a leading one.
        val codeTagPrefix = codeTagPrefixLambda.invoke()
        //判断开关后，转数字，比较大小
        val appCodeTagNum =
            appCodeTag.replace(codeTagPrefix, "").replace(".", "").replace("_", "")
                .toIntOrNull() ?: 0
        // The prefix, dots and underscores are stripped before parsing, e.g. "cydanix-1.2.3" gives
        // 123. Unparsable text gives 0.
        val settingCodeTagNum =
            settingCodeTag.replace(codeTagPrefix, "").replace(".", "").replace("_", "")
                .toIntOrNull() ?: 0
        // Logged only once both tags are present, so the earlier false returns leave no log line.
        Logger2.info(
            TAG, "appCodeTag:$appCodeTag,"
                    + "settingCodeTag:$settingCodeTag,"
                    + "codeTagPrefix:$codeTagPrefix,"
                    + "appCodeTagNum:$appCodeTagNum,"
                    + "settingCodeTagNum:$settingCodeTagNum"
        )
        return when {
            // A 0 comes from an empty or unparsable tag or from Int overflow. For example, "1.a"
            // becomes "1a", which fails toIntOrNull, and "1.2.3.4.5.6.7.8.9.10" becomes
            // "12345678910", which exceeds Int.
            appCodeTagNum == 0 || settingCodeTagNum == 0 -> false
            // Support needs the app tag to be at least the configured minimum, compared
            // component by component, e.g. 1.10.0 is below 2.0.0 and above 1.9.0.
            compareCodeTag(appCodeTag, settingCodeTag, codeTagPrefix) < 0 -> false
            else -> true
        }
    }

    /**
     * Returns a negative, zero or positive result like compareTo. Missing or non-numeric parts
     * count as 0, so "1.2" equals "1.2.0". Both '.' and '_' split, so "1_5" equals "1.5".
     */
    private fun compareCodeTag(a: String, b: String, prefix: String): Int {
        val aParts = a.replace(prefix, "").split('.', '_').map { it.toIntOrNull() ?: 0 }
        val bParts = b.replace(prefix, "").split('.', '_').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(aParts.size, bParts.size)) {
            val diff = aParts.getOrElse(i) { 0 }.compareTo(bParts.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    fun isSupportVersion(): Boolean = checkCodeTag()

    companion object {
        private const val TAG = "ABCpSpaceNative"
    }
}
