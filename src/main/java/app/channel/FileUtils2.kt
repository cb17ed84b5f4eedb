package app.channel

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the install channel that the package carries (the application's "CHANNEL" meta-data).
 */
object FileUtils2 {

    /** The channel, or null when the package names none. */
    @JvmStatic
    fun getChannel(context: Context): String? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
