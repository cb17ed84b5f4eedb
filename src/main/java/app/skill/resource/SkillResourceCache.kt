package app.skill.resource

import android.content.Context
import org.apache.commons.lang3.StringUtils as StringUtils2
import app.coroutine2.Globals.AppContext
import app.text.isNullish
import java.io.File

object SkillResourceCache {

    var cacheEnabled = false

    var downloadEnabled = true

    // Returns the path below the files directory only if it is a non-empty file, else "".
    @JvmStatic
    fun resolveFilePath(context: Context?, fp: String): String {
        if (context == null || isNullish(fp)) return ""
        val dataDir = context.filesDir.absolutePath
        // A path already under the files directory is used as given; any other path is treated as
        // relative to it.
        val actualPath = if (StringUtils2.startsWith(fp, dataDir)) {
            fp
        } else {
            dataDir + File.separator + fp
        }
        val file = File(actualPath)
        // Missing, directory or zero-length entries all yield "", so callers test for an empty
        // result rather than null.
        return if (file.isFile && file.exists() && file.length() > 0) actualPath else ""
    }

    /**
     * A null id still builds a name, "skill_effect_id_null.mp4", which normally resolves to "".
     */
    fun getSkillEffectVideoPath(skillId: Int?): String {
        return resolveFilePath(
            AppContext.applicationContext,
            "skill_res/skill_effect_id_$skillId.mp4"
        )
    }

    fun getSkillBuffVideoPath(effectId: Int?): String {
        return resolveFilePath(
            AppContext.applicationContext,
            "skill_res/skill_buff_id_$effectId.mp4"
        )
    }

    fun getSkillEffectSvgaPath(skillId: Int?): String {
        return resolveFilePath(
            AppContext.applicationContext,
            "skill_res/skill_effect_id_$skillId.svga"
        )
    }

    fun parseZipName(url: String?): String? {
        // Null in gives null out; the part after the last "/" is kept, then only what precedes
        // ".zip" in it.
        return url?.let { StringUtils2.substringAfterLast(it, "/") }?.let { StringUtils2.substringBefore(it, ".zip") }
    }

}
