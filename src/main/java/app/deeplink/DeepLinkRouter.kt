package app.deeplink

import android.net.Uri
import com.cydanix.core.common.data.live.LiveParamsBean
import router.Router
import app.text.isNullish

internal object DeepLinkRouter {
    /**
     * Matched as case-insensitive prefixes, so "http" also covers "https".
     */
    private val schemes = arrayListOf("http", "https", "cydanix", "cydanix520")

    fun handleJumpPath(jumpPath: String?, useDialogWeb: Boolean = false): Boolean {
        val raw = jumpPath.orEmpty()
        if (isNullish(raw)) return false
        // 不以已知 scheme 开头时按站内路由处理
        val normalized = if (schemes.any { raw.startsWith(it, true) }) {
            raw
        } else {
            "cydanix://$raw"
        }
        // Any throwable from parsing, query lookup or routing, such as Uri's exception for query
        // access on an opaque URI, becomes false.
        return try {
            val uri = Uri.parse(normalized)
            val scheme = uri.scheme
            uri.host
            uri.port
            val path = uri.path
            uri.query
            val fragment = uri.fragment
            when (scheme) {
                "http", "https" -> openH5Page(normalized, fragment, uri, useDialogWeb)
                "cydanix", "cydanix520" -> handleInternalPath(uri, path, fragment)
                else -> false
            }
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Returns false only for an empty path or a bad room id; every other path ends in execute and
     * true.
     */
    private fun handleInternalPath(uri: Uri?, path: String?, fragment: String?): Boolean {
        val p = path.orEmpty()
        if (isNullish(p)) return false
        when (p) {
            "/live/room/enter" -> {
                val roomId = uri?.getQueryParameter("room_id").orEmpty()
                // A present room_id must parse to a non-zero Int, so "abc" or "0" returns false; a
                // missing one routes with 0.
                val roomIdInt = if (!isNullish(roomId)) {
                    val parsed = roomId.toIntOrNull() ?: 0
                    if (parsed == 0) {
                        return false
                    }
                    parsed
                } else 0
                val roomType = uri?.getQueryParameter("room_type").orEmpty().let { if (isNullish(it)) null else it.toIntOrNull() }
                val enterType = uri?.getQueryParameter("enter_type")
                val comeFrom = uri?.getQueryParameter("come_from").orEmpty().let { if (isNullish(it)) "out_setting_jump" else it }
                Router.build("/friend/live")
                    .addParameter(
                        "live_params",
                        LiveParamsBean().apply {
                            room_id = roomIdInt
                            n_type = 1
                            room_type = roomType
                            this.enter_type = enterType
                            this.come_from = comeFrom
                        }
                    )
                    .execute()
            }
            "/video_live/play_room" -> {
                // Here the key is roomId and any Int, including 0, is accepted; a missing or
                // non-numeric value returns false.
                val roomId = uri?.getQueryParameter("roomId").orEmpty().toIntOrNull() ?: return false
                val comeFrom = uri?.getQueryParameter("come_from").orEmpty().let { if (isNullish(it)) "tt_jump" else it }
                Router.build("/live/join")
                    .addParameter(
                        "live_params",
                        LiveParamsBean().apply {
                            room_id = roomId
                            n_type = 1
                            this.come_from = comeFrom
                        }
                    )
                    .execute()
            }
            else -> {
                // Unlisted paths become the route name and every query parameter is forwarded as a
                // string; for repeated names Uri returns the first value.
                val route = Router.build(p)
                val qNames = uri?.queryParameterNames
                if (uri != null && qNames != null) {
                    for (name in qNames) {
                        route.addParameter(name, uri.getQueryParameter(name))
                    }
                }
                route.execute()
            }
        }
        return true
    }

    /**
     * Passes the whole URL, fragment included, as "url"; a fragment key=value adds at most one
     * option, since the prefixes differ.
     */
    private fun openH5Page(url: String, fragment: String?, uri: Uri, useDialogWeb: Boolean): Boolean {
        if (isNullish(url)) return false
        val showTopBar = uri.getQueryParameter("showTopBar")
        val isShowTopBarZero = showTopBar == "0"
        val route = if (useDialogWeb) {
            Router.build("/webview_dialog")
        } else {
            Router.build("/webview")
        }
        route.addParameter("url", url)
        if (fragment != null) {
            if (fragment.startsWith("h5_title=", true)) {
                route.addParameter("title", fragment.replace("h5_title=", "", true))
            }
            if (fragment.startsWith("h5_js_enable=", true)) {
                val v = fragment.replace("h5_js_enable=", "", true)
                // Only "true" or "false", in any case, add the parameter; other values add
                // nothing.
                if (v.equals("true", true)) route.addParameter("js_enable", true) else if (v.equals("false", true)) route.addParameter("js_enable", false)
            }
            if (fragment.startsWith("h5_show_loading=", true)) {
                val v = fragment.replace("h5_show_loading=", "", true)
                if (v.equals("true", true)) route.addParameter("show_loading", true) else if (v.equals("false", true)) route.addParameter("show_loading", false)
            }
            if (fragment.startsWith("h5_post_data=", true)) {
                route.addParameter("post_data", fragment.replace("h5_post_data=", "", true))
            }
            if (fragment.startsWith("h5_show_title=", true)) {
                val v = fragment.replace("h5_show_title=", "", true)
                if (v.equals("true", true)) route.addParameter("show_title", true) else if (v.equals("false", true)) route.addParameter("show_title", false)
            }
            // A showTopBar=0 query wins over the fragment: with showTopBar=0 and fragment
            // h5_show_title_bar=true, this branch is skipped and the later step sets
            // show_title_bar to false.
            if (!isShowTopBarZero && fragment.startsWith("h5_show_title_bar=", true)) {
                val v = fragment.replace("h5_show_title_bar=", "", true)
                if (v.equals("true", true)) route.addParameter("show_title_bar", true) else if (v.equals("false", true)) route.addParameter("show_title_bar", false)
            }
        }
        if (isShowTopBarZero) {
            route.addParameter("show_title_bar", false)
        }
        route.execute()
        return true
    }
}
