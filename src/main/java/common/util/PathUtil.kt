package common.util

import java.io.File

object PathUtil {
    // Returns null for a blank base, the base itself for a blank second part
    @JvmStatic
    fun joinPath(path1: String?, path2: String?): String? {
        // A missing base gives null rather than a relative path built from path2 alone.
        if (path1.isNullOrBlank()) {
            return null;
        }
        // Nothing to append, so the base comes back unchanged, including any trailing slash.
        if (path2.isNullOrBlank()) {
            return path1;
        }
        // Slashes at the join are trimmed on both sides so exactly one separator sits between the
        // parts. For example, "a/" and "/b" become "a" + separator + "b".
        return path1.trimEnd('/') + File.separator + path2.trimStart('/');
    }
}
