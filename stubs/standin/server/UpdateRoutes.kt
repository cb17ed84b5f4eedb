// Stand-in server part: the app's releases, as the app's update check (UpdateApi) asks for the latest one.
package standin.server

/** The newest release of the app, if one was published. */
class Releases {
    class Release(val versionNum: String, val name: String?, val desc: String?, val url: String?)

    @Volatile
    var latest: Release? = null

    /** Whether [version] ("3.2.200") is older than the latest release, part by part. */
    fun isNewerThan(version: String?): Boolean {
        val newest = latest?.versionNum ?: return false
        val a = newest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = version.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }
}

object UpdateRoutes {

    fun install(server: StandInServer) {
        // UpdateApi.fetchLatestVersion: the latest release when it is newer than version_num;
        // otherwise a refusal saying the app is up to date.
        server.route("/versions/v1/latest") { request ->
            val release = server.releases.latest
            if (release == null || !server.releases.isNewerThan(request.param("version_num"))) {
                server.fail(1, "已是最新版本")
            } else {
                server.ok(
                    mapOf(
                        "version_num" to release.versionNum,
                        "name" to release.name,
                        "desc" to release.desc,
                        "url" to release.url,
                        "status" to 0,
                    )
                )
            }
        }
    }
}
