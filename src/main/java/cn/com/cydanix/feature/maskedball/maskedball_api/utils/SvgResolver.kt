package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.content.Context
import java.io.File

/**
 * The room's SVGA animations (avatar frames and the like) in the app's files, by their path under
 * the files folder, and the custom message types whose animations the room plays.
 */
object SvgResolver {
    private val registered = LinkedHashSet<Int>()

    fun register(type: Int) {
        registered.add(type)
    }

    fun isRegistered(type: Int): Boolean = type in registered

    /** The animation's file, or "" when the app has no such file. */
    fun getFilePath(context: Context?, path: String): String =
        context?.let { File(it.filesDir, path).takeIf { file -> file.exists() }?.absolutePath }.orEmpty()

    fun resolvePath(context: Context?, path: String): String = getFilePath(context, path)
}
