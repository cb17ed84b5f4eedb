// Stand-in for an internal part of the PlayLink H5 game SDK (com.telnolio.playlink; no file of the first commit holds it), written from the SDK code that calls it.
package helper

import android.content.Context
import java.util.Locale

object LocaleUtils {
    /** The device language as a tag such as "zh-CN" or "en". */
    @JvmStatic
    fun getDefaultLanguage(): String = Locale.getDefault().toLanguageTag()

    /** The app's version name, "" when it can't be read. */
    @JvmStatic
    fun appVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
