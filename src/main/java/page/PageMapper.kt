package page

import android.net.Uri

/** The page a web page's address stands for in a report: the address's path, without host or query. */
object PageMapper {
    @JvmStatic
    fun map(url: String?): String? = if (url.isNullOrEmpty()) null else Uri.parse(url).path
}
